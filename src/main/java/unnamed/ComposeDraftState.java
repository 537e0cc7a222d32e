package unnamed;

/** What ChatAttachmentsSuspendLambda kind 0 applies to the chat's compose bar: content, the most characters a message may have. */
public final class ComposeDraftState {
    public final int content;

    public ComposeDraftState(int content) {
        this.content = content;
    }
}
