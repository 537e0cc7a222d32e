/*
 * Keeps the suspended state of AdminAccountSource.fetchByName: label records the resume step,
 * savedArg and result carry values across suspension, and u stores the resumed result, sets
 * label's sign bit and re-enters fetchByName with this object.
 */
package unnamed;

@SuspendDebugMetadata(
   c = "com.fenbevex.tusky.components.admin.gotosocial.GoToSocialAccounts",
   f = "GoToSocialAdminAccounts.kt",
   l = {257, 259},
   m = "get",
   v = 2
)
final class FetchByNameContinuation extends vh1 {
	Object result;
	int label;
	Object savedArg;
	final AdminAccountSource repository;

	public FetchByNameContinuation(AdminAccountSource repository, vh1 completion) {
      super(completion);
      this.repository = repository;
	}

	@Override
	public final Object u(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.repository.fetchByName(null, this);
	}
}
