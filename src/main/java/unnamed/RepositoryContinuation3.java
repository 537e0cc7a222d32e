/*
 * Keeps the suspended state of parseNext on its parser context: an int slot, the resume flags and
 * the value delivered on resume.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryContinuation3 extends ContinuationImpl {
    public final ParserContext parserContext;
    public int i;
    public int labelFlags;
    public Object value;

    public RepositoryContinuation3(ParserContext parserContext, Continuation continuation) {
        super(continuation);
        this.parserContext = parserContext;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // The sign bit marks a resume, so parseNext continues from this frame rather than
        // allocating a new one.
        this.labelFlags |= Integer.MIN_VALUE;
        return this.parserContext.parseNext(null, this);
    }
}
