/*
 * Turns each message the admin instance pane emits into a snackbar on the fragment's coordinator.
 * emit dispatches on the message's type: the note-saved object and the allowed and disallowed
 * domain messages get fixed texts, while started and failed action messages pick a string resource
 * by the action's enum ordinal and fill in the formatted domain. An action with no text for that
 * message type shows nothing. The most recent snackbar is kept in a field.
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
import kotlin.reflect.KProperty;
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
 * The admin instance pane's messages told in a snackbar (StateCollector's kind 5, AdminInstanceFragment.showMessage).
 */
public final class InstanceMessageCollector implements FlowCollector, FunctionAdapter {
	/**
	 * The AdminInstanceFragment whose strings and coordinator emit uses; held as Object and cast
	 * on each use.
	 */
	public final Object target;
	/** The last message, held here: one that waits for the one before it to go is only weakly held by SnackbarManager. */
	private Snackbar shown;

	public InstanceMessageCollector(Object target) {
		this.target = target;
	}

	/**
	 * Describes this collector as an adapted reference to the fragment's showMessage; the target
	 * is cast, so a target of another type fails with ClassCastException.
	 */
	@Override
	public final Function getFunctionDelegate() {
		Object target = this.target;
		return new AdaptedFunctionReference(2, (AdminInstanceFragment) target, AdminInstanceFragment.class, "showMessage", 
					"showMessage(Lcom/fenbevex/tusky/components/admin/ui/federation/InstanceMessage;)V", 4);
	}

	/**
	 * Builds the text first, leaving it null where the message has none, and makes a snackbar only
	 * at the end; it never suspends.
	 */
	@Override
	public final Object emit(Object value, Continuation continuation) {
		Unit unit = Unit.INSTANCE;
		Object target = this.target;
		InstanceMessage message = (InstanceMessage) value;
		AdminInstanceFragment fragment = (AdminInstanceFragment) target;
		KProperty[] keys = AdminInstanceFragment.delegatedProperties;
		String s;
		// Type checks run started, then failed, then the remaining kinds; the first match decides
		// the text.
		if (!(message instanceof ActionStartedMessage)) {
			if (!(message instanceof ActionFailedMessage)) {
				// NoteSaved is a single object, so it is matched by equality rather than by type;
				// its text takes no domain.
				if (Objects2.equalsNullSafe(message, NoteSaved.INSTANCE)) {
					s = fragment.getString(R.string.admin_federation_instance_note_saved);
				} else if (message instanceof AllowedDomain) {
					// The allowed and disallowed texts insert the domain after
					// DomainFormatter.format, as every text with a domain does here.
					s = fragment.getString(R.string.admin_federation_allowed, DomainFormatter.format(((AllowedDomain) message).domain));
				} else {
					// A message of any other type goes to Assertions.throwUnsupported and no
					// snackbar is made.
					if (!(message instanceof DisallowedDomain)) {
						Assertions.throwUnsupported();
						return null;
					}
					s = fragment.getString(R.string.admin_federation_disallowed, DomainFormatter.format(((DisallowedDomain) message).domain));
				}
			} else {
				ActionFailedMessage failed = (ActionFailedMessage) message;
				Number number;
				// The switch keys on the enum's declaration position, so reordering
				// FederationActionType changes which text each action gets. For example, an action
				// at ordinal 5 on a domain gives admin_federation_action_clear_errors_done with
				// that domain filled in.
				switch (failed.action.ordinal()) {
					case 0: {
						number = R.string.admin_federation_action_stop_delivery_done;
						break;
					}
					case 1: {
						number = R.string.admin_federation_action_resume_delivery_done;
						break;
					}
					// Positions 2, 3, 4 and 6 have no text for this message; they are the ones the
					// started branch below does name.
					case 2: 
					case 3: 
					case 4: 
					case 6: {
						number = null;
						break;
					}
					case 5: {
						number = R.string.admin_federation_action_clear_errors_done;
						break;
					}
					case 7: {
						number = R.string.admin_federation_action_mark_sensitive_done;
						break;
					}
					case 8: {
						number = R.string.admin_federation_action_unmark_sensitive_done;
						break;
					}
					case 9: {
						number = R.string.admin_federation_action_reject_reports_done;
						break;
					}
					case 10: {
						number = R.string.admin_federation_action_accept_reports_done;
						break;
					}
					case 11: {
						number = R.string.admin_federation_action_reject_quotes_done;
						break;
					}
					case 12: {
						number = R.string.admin_federation_action_accept_quotes_done;
						break;
					}
					// An ordinal past 12 goes to Assertions.throwUnsupported instead of giving a
					// text.
					default: {
						Assertions.throwUnsupported();
						return null;
					}
				}
				// The resource id is boxed in a Number so that null can mean no text for this
				// action.
				if (number != null) {
					s = fragment.getString(number.intValue(), DomainFormatter.format(failed.domain));
				} else {
					s = null;
				}
			}
		} else {
			ActionStartedMessage started = (ActionStartedMessage) message;
			int ordinal = started.action.ordinal();
			Number number;
			// Only positions 2, 3, 4 and 6 have a started text; an action at ordinal 3 gives
			// admin_federation_action_purge_media_started, ordinal 6 the expire-keys text, and any
			// other ordinal leaves the text null.
			if (ordinal != 2) {
				if (ordinal != 3) {
					if (ordinal != 4) {
						if (ordinal != 6) {
							number = null;
						} else {
							number = R.string.admin_federation_action_expire_keys_started;
						}
					} else {
						number = R.string.admin_federation_action_purge_all_started;
					}
				} else {
					number = R.string.admin_federation_action_purge_media_started;
				}
			} else {
				number = R.string.admin_federation_action_refresh_started;
			}
			if (number != null) {
				s = fragment.getString(number.intValue(), DomainFormatter.format(started.domain));
			} else {
				s = null;
			}
		}
		// A null text, such as a started message at ordinal 0, shows nothing; duration 0 is
		// Snackbar.LENGTH_LONG, and the new snackbar is kept in shown.
		if (s != null) {
			(shown = Snackbar.make(fragment.getBinding().coordinator, s, 0)).show();
		}
		return unit;
	}
}
