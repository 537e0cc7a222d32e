/*
 * Holds the cpu part of the server-info reply as Gson fills it. Either field stays null when the
 * reply lacks it.
 */
package unnamed;

/** The cpu part of Misskey's admin/server-info (MkCpu): its model and core count, set by Gson. */
public final class CpuUsage {
	private final String model = null;
	private final Integer cores = null;

	public final String getModel() {
		return this.model;
	}

	public final Integer getCores() {
		return this.cores;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof CpuUsage)) {
			return false;
		}
		CpuUsage other = (CpuUsage) obj;
		return jl3.c(this.model, other.model) && jl3.c(this.cores, other.cores);
	}

	@Override
	public final int hashCode() {
		String model = this.model;
		// Mixes the fields as a data class does: the model's hash (0 for null) times 31, plus the
		// cores' hash. For example, a null model with 4 cores gives 0 * 31 + 4 = 4.
		int hashCode = (model == null ? 0 : model.hashCode()) * 31;
		Integer cores = this.cores;
		return hashCode + (cores != null ? cores.hashCode() : 0);
	}

	@Override
	public final String toString() {
		return "MkCpu(model=" + this.model + ", cores=" + this.cores + ")";
	}
}
