/*
 * Collection base whose final size() returns the abstract computeSize(), so subclasses supply
 * computeSize and an iterator.
 */
package app.collect;

import java.util.AbstractCollection;
import java.util.Collection;

public abstract class CollectionBase<T> extends AbstractCollection<T> implements Collection<T>, kotlin.jvm.internal.markers.KMutableCollection {
    protected CollectionBase() {
    }

    public abstract int computeSize();

    @Override
    public final int size() {
        return computeSize();
    }
}
