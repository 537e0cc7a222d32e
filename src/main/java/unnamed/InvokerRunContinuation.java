/*
 * Continuation object used while SuspendingInvoker.run is suspended, holding its resume value and
 * progress label.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class InvokerRunContinuation extends vh1 {
	public Object result;
	public int label;
	public final SuspendingInvoker invoker;

	public InvokerRunContinuation(SuspendingInvoker suspendingInvoker, Continuation continuation) {
		super(continuation);
		this.invoker = suspendingInvoker;
	}

	@Override
	public final Object u(Object obj) {
		this.result = obj;
		// Setting the sign bit marks this continuation as being resumed before run is re-entered
		// with it.
		this.label |= Integer.MIN_VALUE;
		return this.invoker.run(null, this);
	}
}
