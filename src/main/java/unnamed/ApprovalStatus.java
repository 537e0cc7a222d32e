/*
 * Lists three approval states, with ordinals in declaration order from APPROVING to HANDLED.
 */
package unnamed;

public enum ApprovalStatus {
    APPROVING,
    APPROVED,
    HANDLED
}
