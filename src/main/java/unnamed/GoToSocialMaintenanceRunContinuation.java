/*
 * Holds the suspension state of AdminTaskExecutor.execute. spilled keeps a value across
 * suspension, and u stores the incoming result before re-entering execute with this object.
 */
package unnamed;

@DebugInfo(c = "com.fenbevex.tusky.components.admin.gotosocial.GoToSocialMaintenance", f = "GoToSocialAdminServer.kt", l = {442,
		445, 448, 450, 451}, m = "run", v = 2)
final class GoToSocialMaintenanceRunContinuation extends vh1 {
	
	Object spilled;
	final AdminTaskExecutor owner;
	int label;
	Object result;
	
	
	@Override
	public final Object u(Object result) {
		this.result = result;
		// The top bit of label tells execute that it is resuming.
		label |= 0x80000000;
		return owner.execute(null, this);
	}
	
	
	public GoToSocialMaintenanceRunContinuation(AdminTaskExecutor executor, vh1 continuation) {
		super(continuation);
		owner = executor;
	}
}
