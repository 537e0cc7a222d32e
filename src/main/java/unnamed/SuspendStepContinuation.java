/*
 * Holds the suspension state of ErrorMappingKt.executeUnitRequest. Resuming stores the result,
 * sets the top bit of label and re-enters that function with this object.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendStepContinuation extends vh1 {
	
	public Object result;
	public int label;
	
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		this.label |= 0x80000000;
		return ErrorMappingKt.executeUnitRequest(null, this);
	}
	
	public SuspendStepContinuation(Continuation resultSource) {
		super(resultSource);
	}
}
