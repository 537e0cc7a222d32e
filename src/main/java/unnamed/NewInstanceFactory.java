/*
 * Function reference whose invoke creates a fresh FederatedEmojiSettingsFragment on every call;
 * the shared INSTANCE names the fragment's no-argument constructor as its target.
 */
package unnamed;

public final class NewInstanceFactory extends FunctionReferenceBase implements Provider2 {
	public static final NewInstanceFactory INSTANCE = new NewInstanceFactory(0, FederatedEmojiSettingsFragment.class, "<init>", "<init>()V", 0);

	@Override // unnamed.Provider2
	public final Object invoke() {
		return new FederatedEmojiSettingsFragment();
	}

	public NewInstanceFactory(int arity, Class owner, String name, String signature, int flags) {
		super(arity, owner, name, signature, flags);
	}
}
