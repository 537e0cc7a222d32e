/*
 * Immutable value holder of two nullable Booleans, compared field by field with jl3.c. As
 * declared, both fields are always null, so every instance hashes to 0.
 */
package unnamed;

public final class NoteState {

	private final Boolean isFavorited = null;

	private final Boolean isMutedThread = null;


	public final Boolean getFavorited() {
		return this.isFavorited;
	}


	public final Boolean getMutedThread() {
		return this.isMutedThread;
	}

	@Override
	public final boolean equals(Object o) {
		if (this == o) {
			return true;
		} else if (!(o instanceof NoteState)) {
			return false;
		} else {
            NoteState noteState = (NoteState) o;
			if (jl3.c(this.isFavorited, noteState.isFavorited)) {
				if (jl3.c(this.isMutedThread, noteState.isMutedThread)) {
					return true;
				}
			}

			return false;
		}
	}

	@Override
	public final String toString() {
		return "MkNoteState(" + "isFavorited=" + this.isFavorited + ", isMutedThread=" + this.isMutedThread + ")";
	}

	@Override
	public final int hashCode() {
		int result;
		result = (this.isFavorited == null) ? 0 : this.isFavorited.hashCode();
		// Combines the two fields with a factor of 31, counting null as 0; isFavorited TRUE with
		// isMutedThread null would give 1231 * 31 = 38161.
		return result * 31 + (this.isMutedThread != null ? this.isMutedThread.hashCode() : 0);
	}
}
