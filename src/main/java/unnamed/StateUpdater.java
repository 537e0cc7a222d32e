/*
 * Form-update function bound to a Subscription: kind 0 ignores the incoming form and rebuilds one
 * from the subscription, while any other kind copies the form and replaces only its fetch
 * password.
 */
package unnamed;

import java.util.List;

public final class StateUpdater implements fz2 {
	public final byte kind;
	public final Subscription source;

	public StateUpdater(Subscription filterSource, byte kind) {
		this.kind = kind;
		this.source = filterSource;
	}

	@Override // unnamed.fz2
	public final Object a(Object obj) {
		byte kind = this.kind;
		Subscription filterSource = this.source;
		switch (kind) {
			case 0:
				SubscriptionForm form = (SubscriptionForm) obj;
				List list = ContentFilterViewModel.SUPPORTED_CONTENT_TYPES;
				return SubscriptionForms.fromSource(filterSource);
			default:
				SubscriptionForm form2 = (SubscriptionForm) obj;
				String label = filterSource.fetchPassword;
				// Mask 511 sets the nine low bits, so the nine leading arguments keep form2's
				// values; a null fetchPassword is stored as an empty string.
				return SubscriptionForm.copy$default(form2, null, null, null, null, null, false, false, false, null, label == null ? "" : label, 511);
		}
	}
}
