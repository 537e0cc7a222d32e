/*
 * Holds the state of a suspended PostRetryHandler.send call: the public fields keep its working
 * values across suspension points, and label records where to resume.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ImportContinuation3 extends ContinuationImpl {
    public String url;
    public Object body;
    public RequestOptions options;
    public BinaryOperation response;
    public Attempt attempt;
    public RetryJournal journal;
    public Object result;
    public Object payload;
    public long config;
    public Object input;
    public int label;
    public final PostRetryHandler this0;

    public ImportContinuation3(PostRetryHandler handler, ContinuationImpl completion) {
        super(completion);
        this.this0 = handler;
    }

    // Stores the resumed result and re-enters the suspended call.
    @Override 
    public final Object invokeSuspend(Object input) {
        this.input = input;
        // Setting the sign bit marks this as a resumption of an existing call rather than a fresh
        // one.
        this.label |= 0x80000000;
        return this.this0.send(null, null, null, null, null, this);
    }
}
