/*
 * Renders each StoredContent emitted by the scheduled-posts flow onto ScheduledTootActivity. The
 * adapter gets the items, and the progress bar and swipe refresh follow the load. The
 * stored-content banner is bound from the same state. The message view then shows an error with a
 * retry, an empty-list notice, or is hidden, and the error case is tested first.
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
 * The scheduled posts screen's stored content (StateCollector's kind 20, ScheduledTootActivity.render).
 */
public final class ScheduledContentCollector implements FlowCollector {
	/**
	 * The activity being rendered; it is held as Object and cast to ScheduledTootActivity on every
	 * emission.
	 */
	public final Object target;

	public ScheduledContentCollector(Object target) {
		this.target = target;
	}

	@Override
	public final Object emit(Object value, Continuation continuation) {
		// The work runs without suspending and returns Unit, so the continuation is only passed
		// along.
		return onScheduledState(continuation, value);
	}

	private final Object onScheduledState(Continuation continuation, Object value) {
		StoredContent content = (StoredContent) value;
		ScheduledTootActivity activity = (ScheduledTootActivity) this.target;
		int stability = ScheduledTootActivity.$stable;
		List items = (List) content.items;
		((ScheduledTootAdapter) activity.adapter$delegate.getValue()).submitList(items == null ? EmptyList.INSTANCE : items);
		ViewUtils.setVisibleOrGone(activity.getBinding().progressBar, content.isLoading());
		// The pull-to-refresh spinner runs only when a refresh is flagged and items are present;
		// with no items yet it stays off even while refreshing is true.
		activity.getBinding().swipeRefreshLayout.setRefreshing(content.refreshing && items != null);
		// The banner's state comes from this content, the view model's domain and the SCHEDULED
		// type.
		activity.getBinding().storedContentBanner.bind(content.toBannerState(activity.getViewModel().domain, StoredContentType.SCHEDULED));
		RefreshFailure failure = content.failure;
		// An error needs both hasError() and a non-null failure; an error without a recorded
		// failure falls through to the empty check.
		if (content.hasError() && failure != null) {
			// The retry action (ScheduledRetryAction, kind 3) calls the pager's refresh(false), so
			// a retry reloads the list without the user-refresh mark.
			CoroutineFlowUtils.showErrorBannerFromState(activity.getBinding().messageView, failure, activity.getViewModel().domain, new ScheduledRetryAction(activity, (byte) 3));
			// 0 is View.VISIBLE.
			activity.getBinding().messageView.setVisibility(0);
		} else if (ExceptionUtils.isEmptyResult(content)) {
			BackgroundMessageView banner = activity.getBinding().messageView;
			int stability1 = BackgroundMessageView.STABILITY;
			// The null third argument gives the notice no retry action.
			banner.setup(R.drawable.elephant_friend_empty, R.string.no_scheduled_status, null);
			activity.getBinding().messageView.setVisibility(0);
		} else {
			// 8 is View.GONE, which hides the message view when there is neither an error nor an
			// empty list.
			activity.getBinding().messageView.setVisibility(8);
		}
		return Unit.INSTANCE;
	}
}
