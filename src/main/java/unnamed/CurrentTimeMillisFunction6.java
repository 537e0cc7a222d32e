/*
 * Zero-argument function reference to System.currentTimeMillis, shared through the single
 * CURRENT_TIME instance. invoke reads the clock anew on each call and returns the result boxed as
 * a Long.
 */
package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class CurrentTimeMillisFunction6 extends FunctionReferenceImpl implements Provider2 {

	public static final CurrentTimeMillisFunction6 CURRENT_TIME = new CurrentTimeMillisFunction6(0, System.class, "currentTimeMillis", "currentTimeMillis()J", 0);


	public final Object invoke() {
		return Long.valueOf(System.currentTimeMillis());
	}

	public CurrentTimeMillisFunction6(int arity, Class owner, String name, String sig, int flags) {
		super(arity, owner, name, sig, flags);
	}

}
