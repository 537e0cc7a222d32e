/*
 * Adapter that lets an AdminSignUpsActivity method be passed where a suspending two-argument
 * function is expected. Kind 0 turns an AdminCount into the action-bar title, and any other kind
 * turns a SignUpsMessage into a snackbar. getSource returns a reference naming the matching
 * activity method, and equality and hashing go through that reference rather than through kind.
 */
package unnamed;

import kotlin.jvm.internal.AdaptedFunctionReference;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import com.fenbevex.tusky.components.admin.ui.accounts.AdminSignUpsActivity;
import com.fenbevex.tusky.components.admin.ui.accounts.SignUpsDecisionMessage;
import com.fenbevex.tusky.components.admin.ui.accounts.SignUpsFailureMessage;
import com.fenbevex.tusky.components.admin.ui.accounts.SignUpsMessage;

import java.util.List;

import social.ree.chudsky.R;
import com.google.android.material.snackbar.Snackbar;
import androidx.appcompat.app.ActionBar;

public final class SignUpsCallback implements SuspendFunction2, SourceProvider {
	public final byte kind;
	public final AdminSignUpsActivity activity;

	public SignUpsCallback(AdminSignUpsActivity adminSignUpsActivity, byte kind) {
		this.kind = kind;
		this.activity = adminSignUpsActivity;
	}

	@Override // unnamed.SourceProvider
	public final kotlin.Function getSource() {
		switch (this.kind) {
			case 0:
				return new AdaptedFunctionReference(2, this.activity, AdminSignUpsActivity.class, "showCount", "showCount(Lcom/fenbevex/tusky/components/admin/data/AdminCount;)V", 4);
			default:
				return new AdaptedFunctionReference(2, this.activity, AdminSignUpsActivity.class, "tell", "tell(Lcom/fenbevex/tusky/components/admin/ui/accounts/SignUpsMessage;)V", 4);
		}
	}

	@Override
	public final boolean equals(Object obj) {
		byte kind = this.kind;
		boolean result = false;
		switch (kind) {
			case 0:
				// Equal only to objects implementing both interfaces whose getSource matches this
				// one's under jl3.c.
				if ((obj instanceof SuspendFunction2) && (obj instanceof SourceProvider)) {
					result = jl3.c(getSource(), ((SourceProvider) obj).getSource());
				}
				break;
			default:
				if ((obj instanceof SuspendFunction2) && (obj instanceof SourceProvider)) {
					result = jl3.c(getSource(), ((SourceProvider) obj).getSource());
				}
				break;
		}
		return result;
	}

	@Override
	public final int hashCode() {
		switch (this.kind) {
			case 0:
				return getSource().hashCode();
			default:
				return getSource().hashCode();
		}
	}

	@Override // unnamed.SuspendFunction2
	public final Object invoke(Object obj, Continuation continuation) {
		byte kind = this.kind;
		Unit unit = KotlinUnit.a;
		AdminSignUpsActivity adminSignUpsActivity = this.activity;
		switch (kind) {
			case 0:
				AdminCount adminCount = (AdminCount) obj;
				int flag = AdminSignUpsActivity.DEFAULT_FLAG;
				ActionBar actionBar = adminSignUpsActivity.getSupportActionBar();
				if (actionBar != null) {
					// A null count leaves the plain section title; otherwise the title carries
					// CountFormatter's rendering of the count.
					actionBar.setTitle(adminCount == null ? adminSignUpsActivity.getString(R.string.admin_section_sign_ups) : adminSignUpsActivity.getString(R.string.admin_moderation_sign_ups_count, CountFormatter.formatCount(adminCount)));
				}
				break;
			default:
				SignUpsMessage message = (SignUpsMessage) obj;
				int defaultFlag = AdminSignUpsActivity.DEFAULT_FLAG;
				if (message instanceof SignUpsFailureMessage) {
					List list = ModerationErrors.entries;
					SignUpsFailureMessage failureMessage = (SignUpsFailureMessage) message;
					// When ModerationErrors.describe gives null, no snackbar is shown.
					String errorText = ModerationErrors.describe(adminSignUpsActivity, failureMessage.action, failureMessage.error);
					if (errorText != null) {
						Snackbar.make(adminSignUpsActivity.getBinding().contentLayout, errorText, 0).show();
					}
				} else {
					if (!(message instanceof SignUpsDecisionMessage)) {
						// A message of any other type goes to NoWhenBranchThrower.g, and invoke
						// then returns null rather than the unit value.
						NoWhenBranchThrower.g();
						return null;
					}
					SignUpsDecisionMessage decisionMessage = (SignUpsDecisionMessage) message;
					AdminAction action = decisionMessage.action;
					int failed = decisionMessage.failed;
					int succeeded = decisionMessage.succeeded;
					boolean approved = action == AdminAction.APPROVE;
					// The plural set follows the action: APPROVE picks the approved strings and
					// every other action the rejected ones, with succeeded serving as both the
					// count and the argument.
					String quantityString = adminSignUpsActivity.getResources().getQuantityString(approved ? R.plurals.admin_moderation_approved_many : R.plurals.admin_moderation_rejected_many, succeeded, Integer.valueOf(succeeded));
					quantityString.getClass();
					// Example: APPROVE with 3 succeeded and 1 failed builds the approved text for
					// 3 and the approve-failed text for 1, optionally wrapped with the reason,
					// then joins both through admin_moderation_decided_partly; with 0 succeeded
					// only the failure text is shown, and with 0 failed only the success text.
					if (failed != 0) {
						String failedText = adminSignUpsActivity.getResources().getQuantityString(approved ? R.plurals.admin_moderation_approve_failed : R.plurals.admin_moderation_reject_failed, failed, Integer.valueOf(failed));
						failedText.getClass();
						FailureReason reason = decisionMessage.reason;
						if (reason != null) {
							String reasonText = adminSignUpsActivity.getString(R.string.admin_moderation_failed_because, failedText, reason.text(adminSignUpsActivity));
							// A null result keeps the bare failure text.
							if (reasonText != null) {
								failedText = reasonText;
							}
						}
						if (succeeded == 0) {
							quantityString = failedText;
						} else {
							quantityString = adminSignUpsActivity.getString(R.string.admin_moderation_decided_partly, quantityString, failedText);
							quantityString.getClass();
						}
					}
					// Snackbar duration 0 is LENGTH_LONG.
					Snackbar.make(adminSignUpsActivity.getBinding().contentLayout, quantityString, 0).show();
				}
				break;
		}
		return unit;
	}
}
