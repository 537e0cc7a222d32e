/*
 * Records a failed alias change as its direction flag plus the ErrorResult, with value equality
 * over both fields.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class AliasChangeFailure {

	/** Whether the failed change was an add (`true`) or a remove (`false`). */
	public final boolean adding;

	@NotNull public final ErrorResult failure;

	public AliasChangeFailure(boolean adding, @NotNull ErrorResult failure) {
		this.adding = adding;
		this.failure = failure;
	}

	@Override
	public int hashCode() {
		// Uses the same two fields as equals with the usual 31 multiplier, so equal objects hash
		// alike.
		int result = Boolean.hashCode(adding);
		result = 31 * result + failure.hashCode();
		return result;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof AliasChangeFailure))
			return false;
		AliasChangeFailure aliasChangeFailure = (AliasChangeFailure) other;
		return adding == aliasChangeFailure.adding
			&& DrawerUtils.equalsNullSafe(failure, aliasChangeFailure.failure);
	}

	@Override
	public @NotNull String toString() {
		// Output such as AliasChangeFailure(adding=true, failure=...) relies on
		// ErrorResult.toString for the second part.
		return "AliasChangeFailure(adding=" + adding + ", failure=" + failure + ")";
	}
}
