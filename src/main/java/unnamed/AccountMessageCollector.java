/*
 * Turns each message from the account moderation pane into something the user sees on the
 * ModerationFragment held in target. A text or a blocked IP becomes a snackbar. An action's
 * outcome becomes either a long toast followed by the activity's onFinished, or a snackbar plus an
 * optional dialog. A roles list becomes a single-choice dialog, or a snackbar when the list is
 * empty. emit does its work at once and returns Unit, so collection continues without suspending.
 */
package unnamed;

import com.google.android.material.snackbar.Snackbar;
import kotlin.Pair;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.BaseRequestOptions;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.textfield.TextInputEditText;
import com.fenbevex.tusky.ListsActivity;
import com.fenbevex.tusky.MainActivity;
import com.fenbevex.tusky.components.admin.ui.accounts.AdminAccountPostsActivity;
import com.fenbevex.tusky.components.admin.ui.common.AdminBarLayout;
import com.fenbevex.tusky.components.admin.ui.common.AdminListLayout;
import com.fenbevex.tusky.components.admin.ui.common.AdminSectionTitle;
import com.fenbevex.tusky.components.admin.ui.federation.AdminDomainImportActivity;
import com.fenbevex.tusky.components.admin.ui.federation.AdminInstancesActivity;
import com.fenbevex.tusky.components.admin.ui.federation.AdminRelaysActivity;
import com.fenbevex.tusky.components.announcements.AnnouncementsActivity;
import com.fenbevex.tusky.components.conversation.direct.DirectConversationActivity;
import com.fenbevex.tusky.components.discovery.DiscoveryActivity;
import com.fenbevex.tusky.components.groups.GroupsActivity;
import com.fenbevex.tusky.components.preference.SettingsTransferActivity;
import com.fenbevex.tusky.components.scheduled.ScheduledTootActivity;
import com.fenbevex.tusky.view.BackgroundMessageView;
import com.fenbevex.tusky.view.StoredContentBanner;

import java.text.Format;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kotlin.Function;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.AdaptedFunctionReference;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlinx.coroutines.flow.FlowCollector;

import social.ree.chudsky.R;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import androidx.appcompat.app.AlertDialog;
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial;

/**
 * What the account moderation pane tells (StateCollector's kind 2, ModerationFragment.tell): a message, an action's outcome with its dialog, the roles to give, an IP blocked.
 */
public final class AccountMessageCollector implements FlowCollector {
	/**
	 * Kept as Object and cast to ModerationFragment on every emit, so a holder of any other type
	 * fails with ClassCastException on the first message.
	 */
	public final Object target;

	public AccountMessageCollector(Object target) {
		this.target = target;
	}

	@Override
	public final Object emit(Object value, Continuation continuation) {
		Unit unit = Unit.INSTANCE;
		Object target = this.target;
		Unit result = unit;
		// Any value that is not an AccountMessage fails this cast before any branch runs.
		AccountMessage message = (AccountMessage) value;
		ModerationFragment moderation = (ModerationFragment) target;
		kotlin.reflect.KProperty[] keys = ModerationFragment.delegatedProperties;
		if (message instanceof AccountMessageText) {
			String s = moderation.getString(((AccountMessageText) message).resId);
			s.getClass();
			moderation.showSnackbar(s);
		} else if (message instanceof AccountMessageAction) {
			List allActions = ModerationActions.allModerationActions;
			Context context = moderation.requireContext();
			AccountMessageAction action = (AccountMessageAction) message;
			AccountActionResult actionResult = action.result;
			Account2 account = action.account;
			// The description of what the action did may be null, and each branch below treats
			// null differently.
			String s = ModerationActions.getDidDescription(context, account, action.action);
			// A result without an account closes the pane. The description, or the "account is
			// gone" text when there is none, shows as a toast (1 is Toast.LENGTH_LONG). A toast is
			// used because it outlives the finishing screen. The host activity must implement
			// Subscriber, or the cast throws.
			if (actionResult.account == null) {
				if (s == null) {
					s = moderation.getString(R.string.admin_moderation_account_is_gone);
					s.getClass();
				}
				Toast.makeText(moderation.requireContext(), s, 1).show();
				((Subscriber) moderation.requireActivity()).onFinished();
			} else {
				// While the account still exists, the description is optional, and no snackbar
				// shows without one.
				if (s != null) {
					moderation.showSnackbar(s);
				}
				// createSecretDialog may return null for this account and result; then only the
				// snackbar, if any, appears.
				AlertDialog dialog = AppHelpers.createSecretDialog(moderation.requireContext(), account, actionResult);
				if (dialog != null) {
					moderation.showDialog(dialog);
				}
			}
		} else if (message instanceof RolesMessage) {
			ArrayList roles = ((RolesMessage) message).roles;
			// With no role left to give, a snackbar says so instead of opening an empty choice
			// dialog.
			if (roles.isEmpty()) {
				String s = moderation.getString(R.string.admin_moderation_roles_none_to_give);
				s.getClass();
				moderation.showSnackbar(s);
			} else {
				Context context = moderation.requireContext();
				String s = moderation.getString(R.string.admin_moderation_role_add);
				s.getClass();
				// Two ModerationActions2 handlers on the same fragment, kinds 2 and 3, become the
				// dialog's callbacks; what each one does lives in ModerationActions2.
				ModerationActions2 first = new ModerationActions2(moderation, (byte) 2);
				String s1 = moderation.getString(R.string.admin_moderation_role_give);
				s1.getClass();
				// Arguments in order: the title, the roles as choices, the first handler, null,
				// the give-button label, then the second handler.
				moderation.showDialog(ExceptionUtils.createSingleChoiceDialog(context, s, roles, first, null, s1, new ModerationActions2(moderation, (byte) 3)));
			}
		} else {
			// Only the four AccountMessage types above are handled; anything else goes to
			// Assertions.throwUnsupported.
			if (!(message instanceof IpBlockedMessage)) {
				Assertions.throwUnsupported();
				return null;
			}
			// The blocked address is formatted into the string resource, and the result is shown
			// as a snackbar.
			String s = moderation.getString(R.string.admin_moderation_ip_did_block, ((IpBlockedMessage) message).block.ip);
			s.getClass();
			moderation.showSnackbar(s);
		}
		// Every handled message ends here with Unit.INSTANCE.
		return result;
	}
}
