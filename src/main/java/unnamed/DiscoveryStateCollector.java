/*
 * Renders each paging state the discovery screen emits. It stores the state on the activity,
 * submits the state's items to the adapter, and binds the stored-content banner with a content
 * type picked from the screen's kind. It then sets the progress bar, the message text and the
 * load-more button from the content's loading, error and paging flags. The target is held untyped
 * and cast on every value, and emit returns Unit at once because nothing in it suspends.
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
 * The discovery screen's state (StateCollector's kind 13, DiscoveryActivity.render).
 */
public final class DiscoveryStateCollector implements FlowCollector {
	public final Object target;

	public DiscoveryStateCollector(Object target) {
		this.target = target;
	}

	@Override
	public final Object emit(Object value, Continuation continuation) {
		return onDiscoveryState(continuation, value);
	}

	private final Object onDiscoveryState(Continuation continuation, Object value) {
		// The value must be a PagingState and the target a DiscoveryActivity, or these casts throw
		// ClassCastException.
		PagingState state = (PagingState) value;
		DiscoveryActivity activity = (DiscoveryActivity) this.target;
		ItemCallback diffCallback = DiscoveryActivity.DEFAULT_HELPER;
		StoredContent content = state.content;
		boolean e = state.moreFailed;
		boolean d1 = state.loadingMore;
		List items = (List) content.items;
		activity.filterState = state;
		// Null items are submitted as an empty list, which clears the adapter; DiscoveryCommitTask
		// runs once the list is applied, so the scroll listener checks the new rows.
		activity.adapter.submitList(items == null ? EmptyList.INSTANCE : items, new DiscoveryCommitTask(activity, (byte) 27));
		StoredContentBanner banner = activity.getBinding().storedContentBanner;
		String query = activity.getViewModel().domain;
		StoredContentType type;
		// Maps the screen kind's ordinal to the banner's content type: ordinals 0, 2 and 4 give
		// hashtags, 1 posts, 3 links, 5 and 6 accounts, and 7 edits; any other ordinal goes to
		// Assertions.throwUnsupported.
		switch (activity.kind.ordinal()) {
			case 0: 
			case 2: 
			case 4: 
				type = StoredContentType.HASHTAGS;
				break;
			case 1: 
				type = StoredContentType.POSTS;
				break;
			case 3: 
				type = StoredContentType.LINKS;
				break;
			case 5: 
			case 6: 
				type = StoredContentType.ACCOUNTS;
				break;
			case 7: 
				type = StoredContentType.EDITS;
				break;
			default: 
				Assertions.throwUnsupported();
				return null;
		}
		// The banner state is built from the content together with the view model's domain and the
		// type chosen above.
		banner.bind(content.toBannerState(query, type));
		View loading = activity.getBinding().progressBar;
		boolean c = content.isLoading();
		int i = 8;
		// Visibility 0 is View.VISIBLE and 8 is View.GONE, so the bar shows only while the content
		// reports loading.
		loading.setVisibility(c ? 0 : 8);
		RefreshFailure failure = content.failure;
		boolean b1 = content.hasError();
		int i1 = R.string.action_retry;
		// This branch needs both hasError and a non-null failure; an error flag with no failure
		// object falls to the else branch, which shows the empty or load-more state instead.
		if (b1 && failure != null) {
			activity.getBinding().messageText.setVisibility(0);
			TextView errorText = activity.getBinding().messageText;
			FailureReason status = failure.reason;
			String s;
			// When the failure has a reason, Coroutines.formatStatus builds the text from it and
			// the domain; without a reason the generic error string is shown.
			if (status != null) {
				int defaultFlag = StoredContentBanner.DEFAULT_FLAG;
				s = Coroutines.formatStatus(activity, activity.getViewModel().domain, status);
			} else {
				s = activity.getString(R.string.error_generic);
				s.getClass();
			}
			errorText.setText(s);
			// On error the load-more button becomes a retry button: it is visible, not spinning,
			// labelled retry, and its click handler is DiscoveryClickListener kind 0.
			activity.getBinding().loadMoreButton.setVisibility(0);
			activity.getBinding().loadMoreButton.setLoading(false);
			activity.getBinding().loadMoreButton.setText(R.string.action_retry);
			activity.getBinding().loadMoreButton.setOnClickListener(new DiscoveryClickListener(activity, (byte) 0));
		} else {
			// The message text shows only when ExceptionUtils.isEmptyResult holds for the content,
			// and then it reads the empty-list message.
			activity.getBinding().messageText.setVisibility(ExceptionUtils.isEmptyResult(content) ? 0 : 8);
			activity.getBinding().messageText.setText(R.string.message_empty);
			// The button shows when items exist and a page is loading, has failed or has more to
			// come; with null items it stays gone even when more is set. For example, items
			// present with loadingMore false and moreFailed true give a visible, idle button
			// labelled retry that uses DiscoveryClickListener kind 1.
			activity.getBinding().loadMoreButton.setVisibility(items != null && (d1 || e || state.more) ? 0 : i);
			activity.getBinding().loadMoreButton.setLoading(d1);
			activity.getBinding().loadMoreButton.setText(!e ? R.string.load_more_placeholder_text : i1);
			activity.getBinding().loadMoreButton.setOnClickListener(new DiscoveryClickListener(activity, (byte) 1));
		}
		return Unit.INSTANCE;
	}
}
