package app.collect;

import java.util.Map;

import markers.MappedMarker;

/**
 * A map that also offers lookup, which returns Object and so is not tied to V.
 */
interface LookupMap<K, V> extends Map<K, V>, MappedMarker {
    Object lookup(Object key);
}
