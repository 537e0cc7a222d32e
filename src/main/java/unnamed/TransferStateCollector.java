/*
 * Renders each settings transfer state the activity's flow emits onto that activity's views. emit
 * hands the value and the activity held in target to onTransferState. onTransferState first sets
 * the cards', intro's, progress bar's and preview's visibility, then picks a status text, icon and
 * tint, and finally binds the preview's counts and account lists. The activity's pendingFlag
 * remembers whether the last state was a preview, so the scroll view jumps to the top only when
 * that changes. A successful import instead restarts MainActivity and applies the theme, skipping
 * all status binding.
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
 * The settings transfer screen's state (StateCollector's kind 23, SettingsTransferActivity.show).
 */
public final class TransferStateCollector implements FlowCollector {
	/**
	 * The SettingsTransferActivity whose views are bound; held as Object and cast on each
	 * emission.
	 */
	public final Object target;

	public TransferStateCollector(Object target) {
		this.target = target;
	}

	@Override
	public final Object emit(Object value, Continuation continuation) {
		// Binding happens inline and returns Unit, so collecting a state never suspends.
		return onTransferState(continuation, value);
	}

	private final Object onTransferState(Continuation continuation, Object value) {
		SettingsTransferState state = (SettingsTransferState) value;
		SettingsTransferActivity activity = (SettingsTransferActivity) this.target;
		
		int i = SettingsTransferActivity.$stable;
		
		TransferLoading idle = TransferLoading.INSTANCE;
		// c is true only while loading: the export and import cards are disabled, and only the
		// progress bar and the working text show.
		boolean c = Objects2.equalsNullSafe(state, idle);
		boolean z = state instanceof PreviewState;
		Boolean previousPreview = activity.pendingFlag;
		int i1 = 0;
		// Scroll to the top only when the preview flag flips between two known values, for example
		// preview then loading; the first emission, with pendingFlag still null, never scrolls.
		int i2 = previousPreview != null && previousPreview.booleanValue() != z ? 1 : 0;
		activity.pendingFlag = z;
		View c1 = (MaterialCardView) activity.getBinding().exportCard.root;
		boolean z1 = !c;
		c1.setEnabled(z1);
		((MaterialCardView) activity.getBinding().importCard.root).setEnabled(z1);
		// 0 shows and 8 hides (View.VISIBLE and View.GONE); the intro shows only when the state is
		// neither loading nor a preview.
		activity.getBinding().introGroup.setVisibility(!c && !z ? 0 : 8);
		activity.getBinding().progress.setVisibility(c ? 0 : 8);
		activity.getBinding().previewTitle.setVisibility(z ? 0 : 8);
		activity.getBinding().previewGroup.setVisibility(z ? 0 : 8);
		if (i2 != 0) {
			activity.getBinding().scroll.scrollTo(0, 0);
		}
		Number number;
		// number ends as the status text's string id, or null for a state with no status line,
		// such as a preview, which hides the whole status group.
		if (Objects2.equalsNullSafe(state, idle)) {
			number = R.string.settings_transfer_working;
		} else if (state instanceof ImportFinished) {
			// A successful import leaves the screen: it resets the view model, shows a toast,
			// restarts MainActivity and applies the theme read from the default preferences (night
			// when unset), then returns before any status binding.
			if (((ImportFinished) state).imported) {
				activity.getViewModel().reset();
				Toast.makeText(activity, R.string.settings_transfer_imported, 0).show();
				SharedPreferences sharedPreferences = activity.getSharedPreferences(
						PreferenceUtils.getDefaultSharedPreferencesName(activity), 0);
				Intent intent = new Intent(activity, MainActivity.class);
				intent.setFlags(268468224);
				activity.startActivity(intent);
				activity.finish();
				CompatUtils2.Companion.applyThemePreference(sharedPreferences.getString("appTheme", "night"));
				return Unit.INSTANCE;
			}
			// An ImportFinished that did not import is reported with the exported text.
			number = R.string.settings_transfer_exported;
		} else if (state instanceof TransferFailed) {
			// The ordinal follows TransferProblem's declaration order; for example WRITE has
			// ordinal 2 and gives the write failure text.
			int ordinal = ((TransferFailed) state).problem.ordinal();
			int i3;
			if (ordinal != 0) {
				if (ordinal != 1) {
					if (ordinal != 2) {
						if (ordinal != 3) {
							Assertions.throwUnsupported();
							return null;
						}
						i3 = R.string.settings_transfer_apply_failed;
					} else {
						i3 = R.string.settings_transfer_write_failed;
					}
				} else {
					i3 = R.string.settings_transfer_read_failed;
				}
			} else {
				i3 = R.string.settings_transfer_invalid;
			}
			number = i3;
		} else {
			number = null;
		}
		activity.getBinding().statusGroup.setVisibility(number != null ? 0 : 8);
		// While loading, the working text shows without an icon.
		activity.getBinding().statusIcon.setVisibility(number != null && !c ? 0 : 8);
		if (!c && number != null) {
			// A failure gets the error outline in the bad status colour; an export gets the check
			// circle in the domain translation colour.
			boolean z2 = state instanceof TransferFailed;
			activity.setTintedIcon(activity.getBinding().statusIcon, z2 ? GoogleMaterial.Icon.gmd_error_outline : GoogleMaterial.Icon.gmd_check_circle,
					z2 ? R.color.admin_status_bad : R.color.settings_domain_translation);
		}
		if (number != null) {
			activity.getBinding().statusText.setText(number.intValue());
		}
		// A preview binds its three counts, then shows each account group only when its list is
		// non-empty; with no skipped accounts, for example, the skipped group stays hidden.
		if (z) {
			SettingsTransferPreview preview = ((PreviewState) state).details;
			CountItemBinding appCount = activity.getBinding().appCount;
			int a3 = preview.globalSettingCount;
			ArrayList c2 = preview.skippedAccounts;
			SettingsTransferActivity.bindCountItem(appCount, R.string.settings_transfer_app_count, a3);
			SettingsTransferActivity.bindCountItem(activity.getBinding().accountCount, R.string.settings_transfer_account_count, preview.accountSettingCount);
			SettingsTransferActivity.bindCountItem(activity.getBinding().tabCount, R.string.settings_transfer_tab_count, preview.tabCount);
			View l = activity.getBinding().matchedAccountsGroup;
			ArrayList b1 = preview.matchedAccounts;
			l.setVisibility(!b1.isEmpty() ? 0 : 8);
			activity.getBinding().skippedAccountsGroup.setVisibility(c2.isEmpty() ? 8 : i1);
			activity.populateAccountList(activity.getBinding().matchedAccountsList, b1, R.color.settings_domain_account);
			activity.populateAccountList(activity.getBinding().skippedAccountsList, c2, R.color.settings_text_secondary);
		}
		return Unit.INSTANCE;
	}
}
