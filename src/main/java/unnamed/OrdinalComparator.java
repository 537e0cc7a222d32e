/*
 * Orders AdminMetric objects by the declaration order of their key enum; any other argument type
 * fails with ClassCastException.
 */
package unnamed;

import java.util.Comparator;

public final class OrdinalComparator<T> implements Comparator {
	@Override
	// java.util.Comparator
	public final int compare(Object obj, Object obj2) {
		return Integer.valueOf(((AdminMetric) obj).key.ordinal()).compareTo(Integer.valueOf(((AdminMetric) obj2).key.ordinal()));
	}
}
