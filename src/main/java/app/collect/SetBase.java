/*
 * Set base whose final size() returns the abstract computeSize(); subclasses also supply
 * iterator().
 */
package app.collect;

import java.util.AbstractSet;
import java.util.Set;

public abstract class SetBase<T> extends AbstractSet<T> implements Set<T>, kotlin.jvm.internal.markers.KMutableSet {
    protected SetBase() {
    }

    public abstract int computeSize();

    @Override
    public final int size() {
        return computeSize();
    }
}
