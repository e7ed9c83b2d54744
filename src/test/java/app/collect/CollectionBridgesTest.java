/*
 * Unit tests of the collection base classes in app.collect. A ListBase or SetBase subclass
 * supplies computeSize and element access, and the base class builds size, remove, contains and
 * iteration on top of them. StateIterator turns a computeNext that calls setNext or endOfData into
 * hasNext and next; the tests trace its ready, done and failed states by counting computeNext
 * calls. LookupMap and ArrayLists.asList are checked from a caller's side.
 */
package app.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import org.junit.Test;

public class CollectionBridgesTest {

	/** A list over an ArrayList, written as a caller writes a ListBase. */
	static class NameList extends ListBase<String> {
		final List<String> items = new ArrayList<>();
		/**
		 * Counts removeAt calls, which shows that both kinds of remove reach the subclass through
		 * that one method.
		 */
		int removals;

		@Override
		public int computeSize() {
			return items.size();
		}

		@Override
		public String removeAt(int index) {
			removals++;
			return items.remove(index);
		}

		@Override
		public String get(int index) {
			return items.get(index);
		}

		@Override
		public void add(int index, String element) {
			items.add(index, element);
		}
	}

	/** A read-only set over an array whose iterator is a StateIterator. */
	static class ArraySet extends SetBase<String> {
		final String[] items;
		/**
		 * Counts computeNext calls across all iterators of this set, so the tests can see when
		 * StateIterator asks for the next element.
		 */
		int computed;

		ArraySet(String... items) {
			this.items = items;
		}

		@Override
		public int computeSize() {
			return items.length;
		}

		@Override
		public Iterator<String> iterator() {
			return new StateIterator<String>() {
				int index;

				@Override
				protected void computeNext() {
					computed++;
					// Sets the next element while any remain, then ends the data: one call per
					// element plus a final one for the end.
					if (index < items.length)
						setNext(items[index++]);
					else
						endOfData();
				}
			};
		}
	}

	/** A map answering a default for absent keys, written as a caller writes a LookupMap. */
	static class DefaultingMap extends HashMap<String, Integer> implements LookupMap<String, Integer> {
		@Override
		public Object lookup(Object key) {
			// Absent keys answer -1, so lookup, unlike get, never gives null for a missing key.
			return containsKey(key) ? get(key) : Integer.valueOf(-1);
		}
	}

	@Test
	public void listBaseSizesAndRemovesThroughTheSubclass() {
		NameList list = new NameList();
		list.addAll(Arrays.asList("a", "b", "c", "d"));

		assertEquals(4, list.size());
		// remove(1) goes to removeAt, the first counted removal.
		assertEquals("b", list.remove(1));
		// Removing by value goes through the list iterator, which removes by index as well.
		assertTrue(list.remove("d"));
		assertEquals(2, list.removals);
		assertEquals(Arrays.asList("a", "c"), list);
		assertEquals(2, list.size());
	}

	@Test
	public void setBaseIteratesThroughStateIteratorStates() {
		ArraySet set = new ArraySet("x", "y");
		assertEquals(2, set.size());
		assertTrue(set.contains("y"));

		// Reset because contains above has already run computeNext through an earlier iterator.
		set.computed = 0;
		Iterator<String> it = set.iterator();
		assertTrue(it.hasNext());
		assertTrue(it.hasNext());
		assertEquals(1, set.computed); // READY: a second hasNext computes nothing
		assertEquals("x", it.next());
		assertEquals("y", it.next()); // next without hasNext computes the element itself
		// The third computeNext call finds no element left and calls endOfData.
		assertFalse(it.hasNext());
		assertFalse(it.hasNext());
		assertEquals(3, set.computed); // DONE: computeNext is not called again
		try {
			it.next();
			fail();
		} catch (NoSuchElementException expected) {
		}
		try {
			it.remove();
			fail();
		} catch (UnsupportedOperationException expected) {
		}
	}

	@Test
	public void stateIteratorStaysFailedWhenComputeNextSetsNothing() {
		StateIterator<String> it = new StateIterator<String>() {
			int calls;

			@Override
			protected void computeNext() {
				// The first call neither sets an element nor ends the data; only a later call
				// would set "late".
				if (calls++ > 0)
					setNext("late");
			}
		};

		// A computeNext that neither sets nor ends makes hasNext answer false, after which next
		// and hasNext both throw, so the later "late" is never reached.
		assertFalse(it.hasNext());
		try {
			it.next();
			fail("a failed iterator must not recover");
		} catch (IllegalArgumentException expected) {
		}
		try {
			it.hasNext();
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}

	@Test
	public void lookupMapAndArrayListsServeTheirCallers() {
		DefaultingMap map = new DefaultingMap();
		map.put("one", 1);
		assertEquals(1, map.lookup("one"));
		assertEquals(-1, map.lookup("two"));

		String[] backing = { "p", "q" };
		// The list writes through to the array and keeps a fixed size.
		List<String> view = ArrayLists.asList(backing);
		view.set(0, "r");
		assertEquals("r", backing[0]);
		try {
			view.add("s");
			fail();
		} catch (UnsupportedOperationException expected) {
		}
	}
}
