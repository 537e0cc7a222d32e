/*
 * Single-element coroutine context entry that carries a ContinuationInterceptor under Room's
 * TransactionElement key. Combining, lookup and removal are handed to CoroutineFunctions helpers,
 * and fold visits only this element.
 */
package unnamed;

import androidx.room.TransactionElement;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class ContextElementWrapper implements CoroutineContext.Element {
	/**
	 * Because the key is shared with TransactionElement, a context holds either this wrapper or a
	 * TransactionElement under that key, not both.
	 */
	public static final CoroutineContext.Key KEY = TransactionElement.Key;
	public final ContinuationInterceptor element;

	public ContextElementWrapper(ContinuationInterceptor element) {
		this.element = element;
	}

	@Override
	// unnamed.kk1
	public final CoroutineContext plus(CoroutineContext context) {
		return CoroutineFunctions.s(this, context);
	}

	@Override
	// unnamed.kk1
	public final CoroutineContext.Element get(CoroutineContext.Key key) {
		return CoroutineFunctions.h(this, key);
	}

	@Override
	// unnamed.kk1
	public final CoroutineContext.Key getKey() {
		return KEY;
	}

	@Override
	// unnamed.kk1
	public final Object fold(Object initial, Function2 operation) {
		// With a single element, folding is one call of the operation.
		return operation.invoke(initial, this);
	}

	@Override
	// unnamed.kk1
	public final CoroutineContext minusKey(CoroutineContext.Key key) {
		return CoroutineFunctions.r(this, key);
	}
}
