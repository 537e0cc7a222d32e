package unnamed;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function4;
import kotlin.coroutines.Continuation;

public final class ToggleContinuation extends ArityFunctionBase implements Function4<Object, Object, Object, Object, Object> {
	public final byte mode;
	/** The list's combined state (combine's three values: loading, refreshing, the failure or null). */
	public Boolean loading;
	public Boolean refreshing;
	public ListFailure error;

	public ToggleContinuation(final int n, final Continuation continuation, final byte mode) {
		super(n, continuation);
		this.mode = mode;
	}

	public ToggleContinuation(final Object loading, final Object refreshing, final Object error) {
		super(3, null);
		this.mode = 0;
		this.loading = (Boolean) loading;
		this.refreshing = (Boolean) refreshing;
		this.error = (ListFailure) error;
	}

	@Override
	public final Object invoke(final Object o, final Object o2, final Object o3, final Object o4) {
		final byte mode = this.mode;
		final UnitObject instance = UnitObject.instance;
		((Boolean) o).getClass();
		((Boolean) o2).getClass();
		final ListFailure failure = (ListFailure) o3;
		final Continuation continuation = (Continuation) o4;
		// Both modes build a fresh continuation holding the three values, run it at once with the
		// unit value and return its result.
		switch (mode) {
			default:
				final ToggleContinuation next1 = new ToggleContinuation(4, continuation, (byte) 1);
				next1.loading = (Boolean) o;
				next1.refreshing = (Boolean) o2;
				next1.error = failure;
				return next1.invokeSuspend(instance);
			case 0:
				final ToggleContinuation next0 = new ToggleContinuation(4, continuation, (byte) 0);
				next0.loading = (Boolean) o;
				next0.refreshing = (Boolean) o2;
				next0.error = failure;
				return next0.invokeSuspend(instance);
		}
	}

	@Override
	public final Object invokeSuspend(final Object o) {
		// Rethrows a failed result; otherwise returns the combined state, whatever the mode.
		switch (mode) {
			default:
				ResultKt.throwOnFailure(o);
				return new ToggleContinuation(loading, refreshing, error);
			case 0:
				ResultKt.throwOnFailure(o);
				return new ToggleContinuation(loading, refreshing, error);
		}
	}
}
