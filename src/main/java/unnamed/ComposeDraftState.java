package unnamed;

/** What ChatAttachmentsSuspendLambda kind 0 applies to the chat's compose bar: content, the most characters a message may have. */
public final class ComposeDraftState {
    public final int content;

    /** The compose screen's part: whether the draft has a poll, may be scheduled, may change its visibility, and the post formats the server takes (PostFormat). */
    public boolean hasPoll;
    public boolean schedulingAllowed = true;
    public boolean visibilityEditable = true;
    public java.util.List formats = java.util.Collections.emptyList();

    public ComposeDraftState(int content) {
        this.content = content;
    }
}
