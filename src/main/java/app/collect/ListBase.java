/*
 * List base whose final size() and remove(int) forward to the abstract computeSize() and
 * removeAt(), so subclasses implement those two plus get.
 */
package app.collect;

import java.util.AbstractList;
import java.util.List;

public abstract class ListBase<T> extends AbstractList<T> implements List<T>, kotlin.jvm.internal.markers.KMutableList {
    protected ListBase() {
    }

    public abstract int computeSize();

    public abstract T removeAt(int p0);

    @Override
    public final T remove(int index) {
        return removeAt(index);
    }

    @Override
    public final int size() {
        return computeSize();
    }
}
