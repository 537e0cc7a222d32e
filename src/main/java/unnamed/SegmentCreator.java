/*
 * Function-reference object for createSegment, used as a BinaryOperation: combine takes a segment
 * id and a previous segment and returns a new PermitSegment linked to them. FUNCTION is the single
 * shared instance.
 */
package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class SegmentCreator extends FunctionReferenceImpl implements BinaryOperation {

	public static final SegmentCreator FUNCTION;

	static {
		// Arity 2, matching the two arguments combine takes, with createSegment's JVM signature as
		// the descriptor.
		FUNCTION = new SegmentCreator(2, SegmentStore.class, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);
	}

	@Override
	public final Object combine(Object a, Object b) {
		// a must be a Number and b a PermitSegment, or the casts throw ClassCastException.
		final long invoke = ((Number) a).longValue();
		final PermitSegment segment = (PermitSegment) b;
		PermitSegment segment2;
		// the value is unused; reading it loads SegmentStore
		int segmentSize = SegmentStore.SEGMENT_SIZE;
		// The id is narrowed to a long and the new segment starts with 0 as its third argument.
		segment2 = new PermitSegment(invoke, segment, 0);
		return segment2;
	}

	public SegmentCreator(final int n, final Class clazz, final String s, final String s2, final int n2) {
		super(n, clazz, s, s2, n2);
	}
	
}
