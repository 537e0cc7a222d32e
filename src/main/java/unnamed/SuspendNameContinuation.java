/*
 * Keeps the paused state of unmuteInstance, saving a name and a Mutex; u stores the resumed value,
 * sets label's sign bit and calls unmuteInstance again with null and itself.
 */
package unnamed;

import kotlinx.coroutines.sync.Mutex;

import kotlin.coroutines.Continuation;

public final class SuspendNameContinuation extends vh1 {
	public Object result;

	public int label;

	public final RelationshipRepository owner;

	public String name;

	public Mutex nextStep;

	public SuspendNameContinuation(RelationshipRepository repository, Continuation source) {
		super(source);
		this.owner = repository;
	}

	@Override
	public final Object u(Object obj) {
		this.result = obj;
		this.label |= Integer.MIN_VALUE;
		RelationshipRepository relationshipRepository = this.owner;
		return relationshipRepository.unmuteInstance(null, this);
	}
}
