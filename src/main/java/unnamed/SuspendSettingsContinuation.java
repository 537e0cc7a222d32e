/*
 * Keeps the paused state of DraftRequest.load, saving an iterator, a record, a serializable value,
 * an offset and a settings holder; u stores the resumed value, sets label's sign bit and re-enters
 * load with 0 and itself.
 */
package unnamed;

import kotlin.jvm.internal.Ref;

import java.io.Serializable;
import java.util.Iterator;

public final class SuspendSettingsContinuation extends vh1 {
	public Object result;

	public int label;

	public final DraftRequest owner;

	public Iterator iterator;

	public FederationRecord nextStep;

	public Serializable serializedState;

	public long offset;

	public Ref.ObjectRef settingsHolder;

	public SuspendSettingsContinuation(DraftRequest request, vh1 continuation) {
		super(continuation);
		this.owner = request;
	}

	@Override
	public final Object u(Object obj) {
		this.result = obj;
		this.label |= Integer.MIN_VALUE;
		DraftRequest draftRequest = this.owner;
		return draftRequest.load(0L, this);
	}
}
