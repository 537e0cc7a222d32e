/*
 * Flow operator base that collects an upstream flow into a downstream collector and switches
 * coroutine context only when needed. When capacity is -3, collect merges the operator's context
 * into the caller's. If that leaves the caller's context unchanged, it runs transform directly. If
 * only the interceptor is unchanged, it runs transform under the merged context through
 * runSuspendWithScope. Otherwise it defers to the superclass collect. collectTo feeds transform
 * through a SendChannelAdapter. Each path returns the suspension marker as it is and maps any
 * other result to the Unit instance.
 */
package unnamed;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public abstract class FlowTransformOperator extends ChannelFlow2 {
    /**
     * Upstream flow. transform collects it by default, and toString prints it before the
     * superclass description.
     */
    public final Flow collector;

    public FlowTransformOperator(int capacity, BufferOverflow onBufferOverflow, SuspendFlow context, Flow flow) {
        super(context, capacity, onBufferOverflow);
        this.collector = flow;
    }

    @Override
    public final Object collect(SuspendFunction2 scope, Continuation cont) {
        CoroutineState state = CoroutineState.COROUTINE_SUSPENDED;
        // The shortcuts are tried only for capacity -3; any other capacity goes straight to
        // super.collect.
        if (this.capacity == -3) {
            SuspendFlow context = cont.getSource();
            Boolean initial = Boolean.FALSE;
            ServiceDefinitionLambda folder = new ServiceDefinitionLambda((byte) 13);
            SuspendFlow ownContext = this.context;
            SuspendFlow combined;
            // Contexts are merged by plus unless the fold reports elements that need copying
            if (!(Boolean) ownContext.fold(initial, folder)) {
                combined = context.plus(ownContext);
            } else {
                combined = CoroutineContexts.foldCopies(context, ownContext, false);
            }
            if (DrawerUtils.equalsNullSafe(combined, context)) {
                Object object = transform(scope, cont);
                return object == state ? object : UnitObject.instance;
            }
            ContinuationInterceptor.Key key = ContinuationInterceptor.Key;
            // Same interceptor but other elements differ: the block runs in the merged context,
            // with the downstream wrapped against the caller's own context.
            if (DrawerUtils.equalsNullSafe(combined.get(key), context.get(key))) {
                Object object = AppHelpers.runSuspendWithScope(combined, AppHelpers.wrapFlow(scope, cont.getSource()), new ContextSwitchBlock((byte) 8, null, this), cont);
                return object == state ? object : UnitObject.instance;
            }
        }
        Object object = super.collect(scope, cont);
        return object == state ? object : UnitObject.instance;
    }

    @Override
    public final Object collectTo(DeferredWrapper scope, Continuation cont) {
        Object object = transform(new SendChannelAdapter(scope), cont);
        CoroutineState state = CoroutineState.COROUTINE_SUSPENDED;
        return object == state ? object : UnitObject.instance;
    }

    /**
     * Overridable. The default forwards every upstream value to the given collector.
     */
    public Object transform(SuspendFunction2 scope, Continuation cont) {
        Object object = this.collector.collect(scope, cont);
        CoroutineState state = CoroutineState.COROUTINE_SUSPENDED;
        return object == state ? object : UnitObject.instance;
    }

    @Override
    public final String toString() {
        return this.collector + " -> " + super.toString();
    }
}
