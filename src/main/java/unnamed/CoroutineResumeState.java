/*
 * Holds resume state for a suspended updateRoles call: u stores the resumed value, sets the top
 * bit of result, and re-enters runner.updateRoles with itself.
 */
package unnamed;

public final class CoroutineResumeState extends vh1 {
	public final ModerationViewModel2 runner;
	public ReadyState saved;
	public Object value;
	public int result;

	public CoroutineResumeState(final ModerationViewModel2 runner, final vh1 continuation) {
		super(continuation);
		this.runner = runner;
	}

	@Override
	public final Object u(final Object result) {
		value = result;
		this.result |= Integer.MIN_VALUE;

		return runner.updateRoles(null, null, this);
	}
}
