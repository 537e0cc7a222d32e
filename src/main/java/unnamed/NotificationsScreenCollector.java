/*
 * Applies each emitted notifications screen state to the fragment's layout. A spinner shows for
 * loading, and the background message shows for the empty and failed states. Pull-to-refresh is
 * enabled only when the list is shown or empty. emit hands each value to onNotificationsScreen,
 * which works on the fragment held in target. getFunctionDelegate describes the same collector as
 * a bound reference to ActionSink.show. Nothing changes while the fragment's layoutBinding is
 * null.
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
 * The notifications tab's screen state (StateCollector's kind 18, ActionSink.show): the pane's load shown as a
 * spinner, the empty or failed message, or the list.
 */
public final class NotificationsScreenCollector implements FlowCollector, FunctionAdapter {
	public final Object target;

	public NotificationsScreenCollector(Object target) {
		this.target = target;
	}

	@Override
	public final Function getFunctionDelegate() {
		Object target = this.target;
		// Describes this collector as ActionSink.show bound to the target, for code that asks
		// which function the adapter stands for.
		return new AdaptedFunctionReference(2, (ActionSink) target, ActionSink.class, "show", 
					"show(Lcom/fenbevex/tusky/components/notifications/NotificationsViewModel$Screen;)V", 4);
	}

	@Override
	public final Object emit(Object value, Continuation continuation) {
		// The handler returns a value instead of suspending, so each emission is finished before
		// emit returns.
		return onNotificationsScreen(continuation, value);
	}

	private final Object onNotificationsScreen(Continuation continuation, Object value) {
		NotificationsScreen screen = (NotificationsScreen) value;
		ActionSink fragment = (ActionSink) this.target;
		RowDiffCallback diffCallback = ActionSink.DIFF_CALLBACK;
		EmptyScreen emptyScreen = EmptyScreen.INSTANCE;
		ShownScreen shownScreen = ShownScreen.INSTANCE;
		// When the binding is null this state is dropped. A later emission still sets the spinner,
		// the message view and the swipe layout in full, because every handled state writes all
		// three.
		MultiLayoutBinding binding = fragment.layoutBinding;
		if (binding != null) {
			// Records on the fragment whether this state is a failure; the same assignment fills
			// the local used below.
			boolean failed = fragment.failed = screen instanceof FailedScreen;
			View progress = (ProgressBar) binding.progressBar;
			LoadingScreen loadingScreen = LoadingScreen.INSTANCE;
			boolean loading = Objects2.equalsNullSafe(screen, loadingScreen);
			boolean z1 = false;
			// 0 is View.VISIBLE and 8 is View.GONE, so the spinner shows only for the loading
			// state.
			progress.setVisibility(loading ? 0 : 8);
			// Only the empty and failed states reach this branch; loading and shown hide the
			// message view instead.
			if (!Objects2.equalsNullSafe(screen, loadingScreen) && !Objects2.equalsNullSafe(screen, shownScreen)) {
				boolean isEmpty = Objects2.equalsNullSafe(screen, emptyScreen);
				String s = null;
				if (isEmpty) {
					((BackgroundMessageView) binding.statusView).setVisibility(0);
					((BackgroundMessageView) binding.statusView).setup(R.drawable.elephant_friend_empty, R.string.message_empty, null);
				} else {
					// A state that is none of loading, shown, empty or failed goes to
					// Assertions.throwUnsupported, and null is returned without touching the swipe
					// layout.
					if (!failed) {
						Assertions.throwUnsupported();
						return null;
					}
					((BackgroundMessageView) binding.statusView).setVisibility(0);
					// The active account's domain is handed to the error banner. With no active
					// account, or a null domain, an empty string is passed.
					Account account = ((AccountManager) fragment.accountManager.getValue()).activeAccount;
					if (account != null) {
						s = account.domain;
					}
					String domain = s == null ? "" : s;
					// The banner gets a NotificationsRetryAction, whose b() calls the fragment's
					// onRefresh.
					CoroutineFlowUtils.showErrorBanner((BackgroundMessageView) binding.statusView, ((FailedScreen) screen).error, domain, new NotificationsRetryAction(fragment, (byte) 1));
				}
			} else {
				((BackgroundMessageView) binding.statusView).setVisibility(8);
			}
			((SwipeRefreshLayout) binding.swipeRefreshLayout).setEnabled(Objects2.equalsNullSafe(screen, shownScreen) || Objects2.equalsNullSafe(screen, emptyScreen) ? true : z1);
			// Called last for every handled state, after the spinner, the message view and the
			// swipe layout's enabled flag are set.
			fragment.updateRefreshState();
		}
		return Unit.INSTANCE;
	}
}
