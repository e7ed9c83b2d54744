package app.collect;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Skeletal implementation of a read-only {@code Iterator}. Subclasses implement
 * {@link #computeNext()}, which either calls {@link #setNext(Object)} with the next element or
 * {@link #endOfData()} when the iteration is over.
 */
public abstract class StateIterator<T> implements Iterator<T>, KMappedMarker {
    /**
     * States indicate state between hasNext() and/or next() calls.
     */
    private enum StateIteratorState {
        /**
         * We have computed the next element and haven't returned it yet.
         */
        READY,

        /** We haven't yet computed or have already returned the element. */
        NOT_READY,

        /** We have reached the end of the data and are finished. */
        DONE,

        /** computeNext() threw or returned without setting an element or ending the data. */
        FAILED,
    }

    private StateIteratorState state = StateIteratorState.NOT_READY;

    /**
     * Holds the element only while state is READY; it is not cleared after being returned.
     */
    private T next;

    /**
     * Computes the next element. The implementation must call either {@link #setNext(Object)} or
     * {@link #endOfData()}.
     */
    protected abstract void computeNext();

    /**
     * Marks the end of the iteration.
     */
    protected final void endOfData() {
        state = StateIteratorState.DONE;
    }

    /**
     * Stores the next element to be returned by this iterator.
     *
     * @param element the next element to be returned when {@link #next} is called
     */
    protected final void setNext(T element) {
        next = element;
        state = StateIteratorState.READY;
    }

    @Override
    public boolean hasNext() {
        // The element is computed lazily on the first hasNext or next call, so repeated hasNext
        // calls call computeNext at most once per element.
        if (state == StateIteratorState.NOT_READY) {
            return tryComputeNext();
        }
        if (state == StateIteratorState.READY) {
            return true;
        }
        if (state == StateIteratorState.DONE) {
            return false;
        }
        // Reached only in FAILED, meaning an earlier computeNext threw or set nothing; the
        // iterator cannot recover from this.
        throw new IllegalArgumentException("hasNext called when the iterator is in the FAILED state.");
    }

    private boolean tryComputeNext() {
        // If computeNext throws or returns without calling setNext or endOfData, the state stays
        // FAILED and every later call fails.
        state = StateIteratorState.FAILED; // temporary pessimism
        computeNext();
        return state == StateIteratorState.READY;
    }

    @Override
    public T next() {
        if (state == StateIteratorState.READY) {
            // Resetting to NOT_READY before returning makes the following hasNext or next compute
            // a fresh element.
            state = StateIteratorState.NOT_READY;
            return next;
        }
        // Once DONE, computeNext is never called again; once FAILED, hasNext throws.
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        state = StateIteratorState.NOT_READY;
        return next;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
