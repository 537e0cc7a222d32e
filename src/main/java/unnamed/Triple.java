/*
 * Immutable, serializable holder of three objects with value equality, a matching hash and a
 * printed form; any of the three may be null.
 */
package unnamed;

import java.io.Serializable;

/**
 * Representation of a triple, comprising three objects.
 */
public final class Triple implements Serializable {
	public final Object first;
	public final Object second;
	public final Object third;
	
	public Triple(final Object first,
				  final Object second,
				  final Object third) {
		this.first = first;
		this.second = second;
		this.third = third;
	}
	
	@Override
	public final boolean equals(final Object o) {
		// The class is final, so instanceof matches only Triple. Fields are compared in order with
		// null-safe equality, stopping at the first mismatch.
		if (this == o) return true;
		
		if (!(o instanceof Triple)) return false;
		
		final Triple f = (Triple) o;
		
		if (!ObjectChecks.equalsNullSafe(first, f.first)) return false;
		if (!ObjectChecks.equalsNullSafe(second, f.second)) return false;
		if (!ObjectChecks.equalsNullSafe(third, f.third)) return false;
		
		return true;
	}
	
	@Override
	public final int hashCode() {
		// Null fields hash as 0. For example, (null, null, x) gives x.hashCode(), because 31 * (31
		// * 0 + 0) is 0.
		int result = first == null ? 0 : first.hashCode();
		result = 31 * result + (second == null ? 0 : second.hashCode());
		result = 31 * result + (third == null ? 0 : third.hashCode());
		return result;
	}
	
	@Override
	public final String toString() {
		// Prints, for example, "(a, null, 3)"; string concatenation shows null fields as null.
		return "(" + first + ", " + second + ", " + third + ")";
	}
}
