/*
 * Suspension frame for InstanceRoutingApi.resolveAndCache: its fields keep the operation, invoker,
 * cache, values and label across suspensions. invokeSuspend resumes by calling resolveAndCache
 * again, with null arguments and this frame.
 */
package unnamed;

import kotlin.jvm.functions.Function4;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class FetchContinuation2 extends ContinuationImpl {
    public BinaryOperation operation;
    public Function4 invoker;
    public Long firstValue;
    public CheckedAccountEntry bitSet;
    public CacheRepository cache;
    public Object value;
    public Long secondValue;
    public long longValue;
    public final InstanceRoutingApi api;
    public Object result;
    public int label;

    public FetchContinuation2(InstanceRoutingApi instanceRoutingApi, Continuation resultSource) {
        super(resultSource);
        this.api = instanceRoutingApi;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label before resolveAndCache is re-entered.
        this.label |= Integer.MIN_VALUE;
        return this.api.resolveAndCache(null, null, null, this);
    }
}
