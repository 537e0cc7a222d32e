package unnamed;

public final class ContextElementWrapper implements ik1 {
	/**
	 * Every instance returns this same static KEY.
	 */
	public static final ho6 KEY = new ho6((byte) 20);
	public final mk1 element;

	public ContextElementWrapper(mk1 element) {
		this.element = element;
	}

	@Override
	// unnamed.kk1
	public final kk1 H(kk1 context) {
		return x88.s(this, context);
	}

	@Override
	// unnamed.kk1
	public final ik1 K(jk1 key) {
		return x88.h(this, key);
	}

	@Override
	// unnamed.kk1
	public final jk1 getKey() {
		return KEY;
	}

	@Override
	// unnamed.kk1
	public final Object u(Object initial, tz2 operation) {
		// Applies operation exactly once, to initial and this element.
		return operation.n(initial, this);
	}

	@Override
	// unnamed.kk1
	public final kk1 v(jk1 key) {
		return x88.r(this, key);
	}
}
