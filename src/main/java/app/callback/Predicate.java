/*
 * Callback that tests one value of type T and returns true or false.
 */
package app.callback;

public interface Predicate<T> {
    boolean test(T item);
}
