/*
 * Renders each emitted StoredContent onto the AnnouncementsActivity held in target. When the
 * content carries items, they replace the adapter's list. The progress bar, pull-to-refresh
 * spinner, stored-content banner and message view are then set from the same value. Every emit
 * redraws this whole state, so nothing carries over between emissions except the adapter's list
 * when items is null. The message view has three exclusive branches: an error wins over an empty
 * result, and otherwise the view is hidden. target is typed Object and cast on each emit, so it
 * must be an AnnouncementsActivity.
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
 * The announcements screen's stored content (StateCollector's kind 10, AnnouncementsActivity.render).
 */
public final class AnnouncementsContentCollector implements FlowCollector {
	public final Object target;

	public AnnouncementsContentCollector(Object target) {
		this.target = target;
	}

	@Override
	public final Object emit(Object value, Continuation continuation) {
		// Nothing in the handler suspends, and the continuation is passed along but never used, so
		// emit returns Unit at once.
		return onAnnouncementsLoaded(continuation, value);
	}

	private final Object onAnnouncementsLoaded(Continuation continuation, Object value) {
		StoredContent content = (StoredContent) value;
		AnnouncementsActivity activity = (AnnouncementsActivity) this.target;
		
		int stability = AnnouncementsActivity.STABILITY;
		
		List items = (List) content.items;
		// When items is null, the adapter keeps what it already showed. Loading, banner and
		// message state are still applied below.
		if (items != null) {
			AnnouncementHolder adapter = activity.adapter;
			if (adapter == null) {
				// throwUninitialized reports the unset adapter. The throw null after it makes sure
				// the branch can never go on with a null adapter.
				Objects2.throwUninitialized("adapter");
				throw null;
			}
			// The whole list is swapped by reference, and notifyDataSetChanged rebinds every row,
			// with no per-item diff.
			adapter.items = items;
			adapter.notifyDataSetChanged();
		}
		ViewUtils.setVisibleOrGone(activity.getBinding().progressBar, content.isLoading());
		// The spinner shows only while refreshing over a list that exists. With items null it
		// stays off even when refreshing is true.
		activity.getBinding().swipeRefreshLayout.setRefreshing(content.refreshing && items != null);
		// The banner is built from the same content, together with the view model's domain and the
		// ANNOUNCEMENTS type.
		activity.getBinding().storedContentBanner.bind(content.toBannerState(activity.getViewModel().domain, StoredContentType.ANNOUNCEMENTS));
		RefreshFailure failure = content.failure;
		// failure is checked for null as well, so the error banner always gets a non-null value.
		// Its retry action, kind 2, runs the click handler's onRetry to fetch again.
		if (content.hasError() && failure != null) {
			CoroutineFlowUtils.showErrorBannerFromState(activity.getBinding().messageView, failure, activity.getViewModel().domain, new AnnouncementsRetryAction(activity, (byte) 2));
			// The value 0 is View.VISIBLE, and the 8 further down is View.GONE.
			activity.getBinding().messageView.setVisibility(0);
		} else if (ExceptionUtils.isEmptyResult(content)) {
			BackgroundMessageView banner = activity.getBinding().messageView;
			int stability1 = BackgroundMessageView.STABILITY;
			// This branch is reached only without a shown error, and sets the empty-list picture
			// and text.
			banner.setup(R.drawable.elephant_friend_empty, R.string.no_announcements, null);
			activity.getBinding().messageView.setVisibility(0);
		} else {
			activity.getBinding().messageView.setVisibility(8);
		}
		return Unit.INSTANCE;
	}
}
