/*
 * Holds state for a suspended PostRepository.publishStatus call. On resume, u records the input,
 * sets the sign bit of resumeFlags and calls publishStatus again with itself, returning that
 * call's result.
 */
package unnamed;

public final class ProcessingContinuation2 extends vh1 {

    public final PostRepository processor;
    public NewStatusBody handle;

    public InstanceRoutingApi sink;

    public StatusOutboxRequest sharedState;

    public Account collector;

    public boolean isDone;

    public Object lastInput;

    public int resumeFlags;

    public ProcessingContinuation2(PostRepository processor, vh1 completion) {
        super(completion);
        this.processor = processor;
    }

    @Override
    public final Object u(Object lastInput) {
        this.lastInput = lastInput;
        this.resumeFlags |= Integer.MIN_VALUE;
        return this.processor.publishStatus(null, null, false, this);
    }
}
