package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public abstract class SetUtils extends ug5 {
	public static Set plus(Set set, Object element) {
		return kotlin.collections.SetsKt.plus(set, element);
	}

	/** The set without element when it holds it, else with it. */
	public static Set toggled(Set set, Object element) {
		return set.contains(element) ? kotlin.collections.SetsKt.minus(set, element) : kotlin.collections.SetsKt.plus(set, element);
	}

	
	// Drops only the first element equal to value.
	public static LinkedHashSet minusElement(Set set, Object value) {
		set.getClass();
		// Presized from the source size so the copy does not grow while filling. Insertion order
		// is kept.
		var linkedHashSet = new LinkedHashSet<>(MapUtils.mapCapacity(set.size()));
		Iterator iterator = set.iterator();
		int found = 0;
		while(iterator.hasNext()) {
			Object obj = iterator.next();
			int keep = 1;
			// Once a match is found, later elements are kept without being compared.
			if(found == 0 && DrawerUtils.equalsNullSafe(obj, value)) {
				found = 1;
				keep = 0;
			}
			if(keep != 0) {
				linkedHashSet.add(obj);
			}
		}
		return linkedHashSet;
	}
	
	/**
	 * Returns a new set in every branch, so the input is never modified.
	 */
	public static Set minusAll(Set set, Iterable iterable) {
		set.getClass();
		iterable.getClass();
		Collection collection = ListHelpers.asCollection(iterable);
		// Nothing to remove, so this returns a plain copy.
		if(collection.isEmpty()) {
			return CollectionUtils.toSet(set);
		}
		// For a Set argument, each element is tested with contains() and kept only if absent.
		if(collection instanceof Set) {
			var filtered = new LinkedHashSet<>();
			for(Object obj : set) {
				if(!((Set) collection).contains(obj)) {
					filtered.add(obj);
				}
			}
			return filtered;
		}
		var setEq = new LinkedHashSet<>(set);
		setEq.removeAll(collection);
		return setEq;
	}
	
	/**
	 * Result keeps the original elements first, then new ones in iteration order. Duplicates are
	 * not added twice.
	 */
	public static LinkedHashSet plusAll(Set set, Iterable iterable) {
		set.getClass();
		iterable.getClass();
		Integer num;
		if(iterable instanceof Collection) {
			num = ((Collection) iterable).size();
		} else {
			num = null;
		}
		int capacity;
		// Example: a set of 3 and a list of 5 give a capacity of 8. A non-Collection iterable has
		// unknown size, so twice the set size is used.
		if(num != null) {
			int intValue = num.intValue();
			capacity = set.size() + intValue;
		} else {
			capacity = set.size() * 2;
		}
		int capacity2 = MapUtils.mapCapacity(capacity);
		var linkedHashSet = new LinkedHashSet<>(capacity2);
		linkedHashSet.addAll(set);
		ListHelpers.addAll(linkedHashSet, iterable);
		return linkedHashSet;
	}
	
	public static LinkedHashSet plusElement(Set set, Object obj) {
		set.getClass();
		var linkedHashSet = new LinkedHashSet<>(MapUtils.mapCapacity(set.size() + 1));
		linkedHashSet.addAll(set);
		linkedHashSet.add(obj);
		return linkedHashSet;
	}
	
	/**
	 * Null arguments are skipped. Repeated values collapse to their first position.
	 */
	public static Set setOfNotNull(Object... elements) {
		var set = new LinkedHashSet<>();
		for(Object obj : elements) {
			if(obj != null) {
				set.add(obj);
			}
		}
		return set;
	}

	public static Set minus(Set set, Object element) {
		return minusElement(set, element);
	}

	public static Set minus(Set set, Iterable elements) {
		return minusAll(set, elements);
	}
}
