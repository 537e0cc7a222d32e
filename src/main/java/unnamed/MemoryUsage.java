/*
 * Compares, hashes and prints a pair of nullable Long values, total and used. Two instances are
 * equal when both pairs match, with null equal to null.
 */
package unnamed;

public final class MemoryUsage {
	private final Long total = null;
	private final Long used = null;

	public final Long getTotal() {
		return this.total;
	}

	public final Long getUsed() {
		return this.used;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this != obj) {
			if (!(obj instanceof MemoryUsage)) {
				return false;
			}
			MemoryUsage other = (MemoryUsage) obj;
			if (!jl3.c(this.total, other.total)) {
				return false;
			}
			return jl3.c(this.used, other.used);
		}
		return true;
	}

	@Override
	public final int hashCode() {
		Long total = this.total;
		// total is weighted by 31 before used is added; for example, total 5 and used null give
		// 155.
		int hashCode = (total == null ? 0 : total.hashCode()) * 31;
		Long used = this.used;
		return hashCode + (used != null ? used.hashCode() : 0);
	}

	@Override
	public final String toString() {
		// Prints, for example, "MkMemory(total=5, used=null)".
		StringBuilder sb = new StringBuilder("MkMemory(total=");
		sb.append(this.total);
		sb.append(", used=");
		sb.append(this.used);
		sb.append(")");
		return sb.toString();
	}
}
