/*
 * Map type that adds lookup(Object), which returns an untyped Object rather than V.
 */
package app.collect;

import java.util.Map;

import kotlin.jvm.internal.markers.KMappedMarker;

interface LookupMap<K, V> extends Map<K, V>, KMappedMarker {
    Object lookup(Object key);
}
