/*
 * Turns each event from the admin report pane's view model into UI on the AdminReportFragment held
 * as the target. A resource message becomes a snackbar. A finished account action shows its
 * description as a snackbar and, when one can be built, a dialog for the action's result. A
 * rules-loaded event opens a multi-choice dialog of the rules, pre-checking those the current
 * report already cites, and its save button hands the picks to ReportDialogClickListener. Any
 * other event goes to Assertions.throwUnsupported.
 */
package unnamed;

import kotlin.reflect.KProperty;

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
 * The report pane's events (StateCollector's kind 8): a message, an action's outcome, the rules dialog.
 */
public final class ReportEventCollector implements FlowCollector {
	/**
	 * Kept as Object and cast to AdminReportFragment on every event, so any other target fails
	 * with a ClassCastException at the first emit.
	 */
	public final Object target;

	public ReportEventCollector(Object target) {
		this.target = target;
	}

	@Override
	public final Object emit(Object value, Continuation continuation) {
		// The handler never suspends: it returns Unit.INSTANCE once the UI is updated, or null
		// after an unsupported event, and the continuation goes unused.
		return onModerationEvent(continuation, value);
	}

	private final Object onModerationEvent(Continuation continuation, Object value) {
		Object event = value;
		AdminReportFragment fragment = (AdminReportFragment) this.target;
		
		KProperty[] keys = AdminReportFragment.delegatedProperties;
		
		if (event instanceof ResourceMessage) {
			String s = fragment.getString(((ResourceMessage) event).resId);
			s.getClass();
			fragment.showSnackbar(s);
		} else if (event instanceof AccountMessageAction) {
			List allActions = ModerationActions.allModerationActions;
			Context context = fragment.requireContext();
			AccountMessageAction completed = (AccountMessageAction) event;
			Account2 account = completed.account;
			// The description can be null, in which case no snackbar is shown, but the result
			// dialog below is still tried.
			String s = ModerationActions.getDidDescription(context, account, completed.action);
			if (s != null) {
				fragment.showSnackbar(s);
			}
			// The helper decides from the account and the action's result whether a dialog is
			// needed; the fragment only gets one to add when it is non-null.
			AlertDialog dialog = AppHelpers.createSecretDialog(fragment.requireContext(), account, completed.result);
			if (dialog != null) {
				fragment.addDialog(dialog);
			}
		} else {
			if (!(event instanceof RulesLoadedEvent)) {
				Assertions.throwUnsupported();
				return null;
			}
			RulesLoadedEvent loaded = (RulesLoadedEvent) event;
			String category = loaded.category;
			List rules = loaded.rules;
			// Reads the state's current value once, as a snapshot. With no report loaded, or a
			// report without rules, the fallback to an empty list leaves every box unchecked.
			AdminReport report = ((ReportsState) ((StateFlow) fragment.getViewModel().getState()).getValue()).report;
			Iterable existing;
			if (report != null) {
				existing = report.rules;
			} else {
				existing = null;
			}
			if (existing == null) {
				existing = EmptyList.INSTANCE;
			}
			// Collects the ids of the rules the report already cites, so they can be matched by id
			// rather than by object against the freshly loaded rules.
			ArrayList list = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(existing, 10));
			for (RuleFilter rule : (Iterable<RuleFilter>) existing) {
				list.add(rule.getId());
			}
			Set set = CollectionUtils2.toSet(list);
			int size = rules.size();
			// For example, if the report cites rules with ids 2 and 5 and the loaded rules have
			// ids 1, 2 and 3, checked becomes false, true, false.
			boolean[] checked = new boolean[size];
			for (int i = 0; i < size; i++) {
				checked[i] = set.contains(((RuleFilter) rules.get(i)).getId());
			}
			MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(fragment.requireContext());
			builder.setTitle(R.string.admin_moderation_rules_title);
			// Labels are built in the same order as rules, so label i, checked[i] and rules.get(i)
			// all describe the same rule; reordering either list would save the wrong choices.
			ArrayList list1 = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(rules, 10));
			Iterator iterator = rules.iterator();
			while (iterator.hasNext()) {
				list1.add(((RuleFilter) iterator.next()).getText());
			}
			// The same checked array goes to MultiChoiceClickListener and to the save listener, so
			// the toggles it records are what the save reads; passing a copy to either would lose
			// the user's changes.
			builder.setMultiChoiceItems((CharSequence[]) list1.toArray(new String[0]), checked, new MultiChoiceClickListener(checked));
			// The category from the event travels with the save so the chosen rules are applied
			// under it; cancel has no listener and only dismisses the dialog.
			fragment.showDialog(builder.setPositiveButton(R.string.admin_moderation_save, 
					new ReportDialogClickListener(fragment, category, rules, checked, (byte) 0))
					.setNegativeButton(android.R.string.cancel, null).create());
		}
		return Unit.INSTANCE;
	}
}
