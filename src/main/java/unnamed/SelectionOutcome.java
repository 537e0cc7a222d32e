/*
 * Possible results of a selection attempt, in declaration order.
 */
package unnamed;

public enum SelectionOutcome {
	SUCCESSFUL,
	REREGISTER,
	CANCELLED,
	ALREADY_SELECTED;

	SelectionOutcome() {
	}
}
