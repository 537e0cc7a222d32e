/*
 * Coroutine continuation frame for InstanceRoutingApi.load. On resume, u stores the result, sets
 * the sign bit of state to mark the call as a resumption, and calls load again with this frame so
 * the suspended call carries on.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ServiceContinuation extends vh1 {
    public Object result;
    public int state;
    public final InstanceRoutingApi api;

    public ServiceContinuation(InstanceRoutingApi instanceRoutingApi, Continuation continuation) {
        super(continuation);
        this.api = instanceRoutingApi;
    }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.api.load(null, this);
    }
}
