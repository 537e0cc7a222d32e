/*
 * Receives each new list of restrictions for the admin instances list and hands it to the
 * activity's InstancesAdapter together with the current instance statuses. An emission equal to
 * what the adapter already holds changes nothing; a different one replaces the adapter's
 * restrictions, takes a snapshot of the view model's status map and redraws every row. The
 * collector is also presented as a reference to the activity's showRestrictions.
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
 * The admin instances list's restrictions (StateCollector's kind 6, AdminInstancesActivity.showRestrictions).
 */
public final class InstanceRestrictionsCollector implements FlowCollector, FunctionAdapter {
	/**
	 * The AdminInstancesActivity this collector feeds; typed Object and cast on each use, so a
	 * target of another type fails with ClassCastException.
	 */
	public final Object target;

	public InstanceRestrictionsCollector(Object target) {
		this.target = target;
	}

	/**
	 * Describes this collector as an adapted reference to showRestrictions on the target activity,
	 * naming its List parameter in the signature.
	 */
	@Override
	public final Function getFunctionDelegate() {
		Object target = this.target;
		return new AdaptedFunctionReference(2, (AdminInstancesActivity) target, AdminInstancesActivity.class, "showRestrictions", 
					"showRestrictions(Ljava/util/List;)V", 4);
	}

	/**
	 * Runs to the end on the calling coroutine without suspending and returns Unit.
	 */
	@Override
	public final Object emit(Object value, Continuation continuation) {
		Unit unit = Unit.INSTANCE;
		Object target = this.target;
		List list = (List) value;
		AdminInstancesActivity activity = (AdminInstancesActivity) target;
		int h0 = AdminInstancesActivity.INITIAL_STATE;
		// The adapter is read without a null check, so it must exist when the first list arrives,
		// since its fields are written directly.
		InstancesAdapter adapter = activity.adapter;
		// Skipping an equal list avoids a full redraw when restrictions equal to the held ones
		// arrive again.
		if (!Objects2.equalsNullSafe(adapter.restrictions, list)) {
			// Dereferencing the list makes a null emission fail here, before the adapter is
			// changed.
			list.getClass();
			adapter.restrictions = list;
			// The statuses are read at this moment from the view model's state flow and cast to a
			// Map, so rows drawn now pair the new restrictions with the latest statuses; a later
			// status change alone is not picked up by this collector.
			adapter.statuses = (Map) ((StateFlow) activity.getViewModel().instanceStatuses.state).getValue();
			// notifyDataSetChanged rebinds every visible row, since the whole list may have
			// changed.
			adapter.notifyDataSetChanged();
		}
		return unit;
	}
}
