/*
 * Returns a fixed-size List view that writes through to the given array.
 */
package app.collect;

import java.util.Arrays;
import java.util.List;

abstract class ArrayLists {
    static <E> List<E> asList(E[] backingArray) {
        return Arrays.asList(backingArray);
    }
}
