/*
 * Resumption state for NotificationClient.collectPaged, built on Kotlin's ContinuationImpl: the
 * fields keep values across suspension points, and label records where to resume.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;
import kotlin.coroutines.Continuation;

public final class ContinuationWithFields extends ContinuationImpl {
    public int I$0;
    public int I$1;
    public int I$2;
    public int I$3;
    public String L$0;
    public String L$1;
    public UnaryFunction L$2;
    public PageCursor L$3;
    public List L$4;
    public Object L$5;
    public int label;
    public Object result;
    public final NotificationClient this$0;

    public ContinuationWithFields(NotificationClient client, Continuation completion) {
        super(completion);
        this.this$0 = client;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit of label flags a resume; the null arguments are placeholders, since
        // collectPaged receives this object and its fields.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.collectPaged(null, null, null, null, this);
    }
}
