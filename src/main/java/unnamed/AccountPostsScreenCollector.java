/*
 * Applies each AccountPostsScreen from the admin account posts state flow to its
 * AdminAccountPostsActivity. It passes the filters to the activity's adapter and redraws every row
 * only when the filters changed. It shows or hides the notice view. It rebuilds the list layout's
 * filter chips only when the notice flag differs from the one last stored in the activity's
 * pendingFlag. As a FunctionAdapter, it presents itself as a reference to the activity's show
 * method.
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
 * The admin account posts screen's state (StateCollector's kind 3, AdminAccountPostsActivity.show): the rows' filters and the notice with its filter chips.
 */
public final class AccountPostsScreenCollector implements FlowCollector, FunctionAdapter {
	/**
	 * Held as Object and cast to AdminAccountPostsActivity in both methods.
	 */
	public final Object target;

	public AccountPostsScreenCollector(Object target) {
		this.target = target;
	}

	@Override
	public final Function getFunctionDelegate() {
		Object target = this.target;
		// Names the activity's show method by name and JVM signature; emit performs the same work
		// inline rather than calling it.
		return new AdaptedFunctionReference(2, (AdminAccountPostsActivity) target, AdminAccountPostsActivity.class, "show", 
					"show(Lcom/fenbevex/tusky/components/admin/ui/accounts/AccountPostsScreen;)V", 4);
	}

	@Override
	public final Object emit(Object value, Continuation continuation) {
		Unit unit = Unit.INSTANCE;
		Object target = this.target;
		Unit result = unit;
		AccountPostsScreen screen = (AccountPostsScreen) value;
		AdminAccountPostsActivity activity = (AdminAccountPostsActivity) target;
		int unusedCode = AdminAccountPostsActivity.UNUSED_CODE;
		// The adapter must be set before the flow is collected. Otherwise throwUninitialized
		// raises an error naming "adapter".
		AdminStatusAdapter adapter = activity.adapter;
		if (adapter == null) {
			Objects2.throwUninitialized("adapter");
			throw null;
		}
		Map filters = screen.filters;
		boolean a2 = screen.showNotice;
		filters.getClass();
		// A repeat emission with equal filters leaves the list alone. A change replaces the
		// filters and rebinds the whole range; with 20 rows, for example,
		// notifyItemRangeChanged(0, 20) rebinds all 20.
		if (!Objects2.equalsNullSafe(adapter.filters, filters)) {
			adapter.filters = filters;
			adapter.notifyItemRangeChanged(0, adapter.getItemCount());
		}
		// Like the adapter, the notice view must be set before the first emission.
		View view = activity.noticeLayout;
		if (view == null) {
			Objects2.throwUninitialized("notice");
			throw null;
		}
		// 0 is View.VISIBLE and 8 is View.GONE, so a hidden notice takes no space in the layout.
		view.setVisibility(a2 ? 0 : 8);
		// The chips are rebuilt only when the flag differs from the stored one, so later emissions
		// that change only the filters do not recreate them. The new flag is stored first, so the
		// next equal flag is skipped.
		if (!Objects2.equalsNullSafe(activity.pendingFlag, a2)) {
			activity.pendingFlag = a2;
			AdminListLayout listLayout = activity.getBinding().listLayout;
			// The choices offered are false then true. They go to showFilters with
			// AdminAccountPostsFilter handlers of kinds 0 and 1 and the current flag.
			List list = CollectionUtils.listOf(new Boolean[]{Boolean.FALSE, Boolean.TRUE});
			AdminAccountPostsFilter first = new AdminAccountPostsFilter(activity, (byte) 0);
			Boolean b = a2;
			listLayout.showFilters(first, new AdminAccountPostsFilter(activity, (byte) 1), b, list);
		}
		// Returns Unit.INSTANCE once the screen is applied; emit never suspends.
		return result;
	}
}
