/*
 * Holds the paused state of a settingsOf call: label, result, an int and four saved objects. u
 * records the resumed value, sets the sign bit of label, and calls the owner's buildUpdates again
 * with null and this object.
 */
package unnamed;

@SuspendDebugMetadata(c = "com.fenbevex.tusky.components.admin.gotosocial.GoToSocialSettings", f = "GoToSocialAdminServer.kt", l = 366, m = "settingsOf", v = 2)
final class SettingsOfContinuation extends vh1 {
	int label;

	Object result;

	int stateInt;

	Object stateA;

	Object stateB;

	Object stateC;

	Object stateD;

	final AdminRestrictionsUpdater owner;

	public SettingsOfContinuation(AdminRestrictionsUpdater settings, vh1 continuation) {
		super(continuation);
		this.owner = settings;
	}

	@Override
	public final Object u(Object obj) {
		this.result = obj;
		this.label |= Integer.MIN_VALUE;
		AdminRestrictionsUpdater goToSocialSettings = this.owner;
		int titleLength = AdminRestrictionsUpdater.TITLE_LENGTH;
		return goToSocialSettings.buildUpdates(null, this);
	}
}
