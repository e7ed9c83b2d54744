/*
 * Maps datatransport Priority values to small integer codes and back. The static block fills the
 * forward map first, then builds the reverse SparseArray from it, so both directions agree. Only
 * DEFAULT, VERY_LOW and HIGHEST are mapped.
 */
package priority;

import com.google.android.datatransport.Priority;

import android.util.SparseArray;

import java.util.HashMap;

public abstract class PriorityMapping {
  private static HashMap<Priority, Integer> valueByPriority;
  private static SparseArray<Priority> priorityByValue;

  static {
    priorityByValue = new SparseArray<Priority>();
    valueByPriority = new HashMap<Priority, Integer>();

    valueByPriority.put(Priority.DEFAULT, 0);
    valueByPriority.put(Priority.VERY_LOW, 1);
    valueByPriority.put(Priority.HIGHEST, 2);

    for(Priority priority: valueByPriority.keySet()) {
      // HashMap iteration order is arbitrary, but SparseArray.append falls back to an ordered
      // insert when a key is not above the last one, so lookups still work.
      priorityByValue.append(valueByPriority.get(priority), priority);
    }
  }

  public static int valueOf(Priority priority) {
    Integer value = valueByPriority.get(priority);

    if (value == null) {
      // Any Priority not put in the static block fails here.
      throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
    } else {
      return value;
    }
  }

  public static Priority priorityOf(int value) {
    Priority priority = priorityByValue.get(value);

    if (priority == null) {
      // For example, 1 gives VERY_LOW, while 3 throws.
      throw new IllegalArgumentException("Unknown Priority for value " + value);
    } else {
      return priority;
    }
  }

}
