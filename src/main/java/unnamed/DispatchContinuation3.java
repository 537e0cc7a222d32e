/*
 * Continuation frame for NoteCreator.createNote: it keeps the suspended call's locals and state
 * label, and on resume stores the result, flags the label and calls createNote again with itself,
 * so the method carries on from this frame.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class DispatchContinuation3 extends vh1 {
    public MisskeyNote target;
    public EditedStatus source;
    public String key;
    public Object result;
    public int label;
    public final NoteCreator owner;

    public DispatchContinuation3(NoteCreator typedHolder, Continuation resultSource) {
        super(resultSource);
        this.owner = typedHolder;
    }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        // The sign bit marks the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return this.owner.createNote(null, null, this);
    }
}
