/*
 * Receives each AccountState the page's DomainStateViewModel emits and redraws the aliases page
 * from it. The busy flag drives the add-alias row, and the list then shows either the load error
 * with a retry or rows built from the declared aliases and verified sources. The page's fields are
 * set in onCreatePreferences, so a state arriving before then stops at the first unset field.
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
 * The account settings' aliases page (StateCollector's kind 9, AliasSource.render): the add-alias row enabled while no alias job runs, and the aliases and their sources listed, or the failed load with its retry.
 */
public final class AliasesStateCollector implements FlowCollector, FunctionAdapter {
	/**
	 * The AliasSource page, held as Object and cast on each use, so a target of any other type
	 * fails with ClassCastException at the first emit or delegate call.
	 */
	public final Object target;

	public AliasesStateCollector(Object target) {
		this.target = target;
	}

	@Override
	public final Function getFunctionDelegate() {
		Object target = this.target;
		return new AdaptedFunctionReference(2, (AliasSource) target, AliasSource.class, "render", 
					"render(Lcom/fenbevex/tusky/components/accountsettings/AliasesState;)V", 4);
	}

	@Override
	public final Object emit(Object value, Continuation continuation) {
		// Each value is handled at once without suspending, so the continuation is passed along
		// but never resumed later.
		return onAliasesState(continuation, value);
	}


	private final Object onAliasesState(Continuation continuation, Object value) {
		AccountState state = (AccountState) value;
		AliasSource fragment = (AliasSource) this.target;
		Preference preference = fragment.addAliasPreference;
		// If the row is unset, Objects2.throwUninitialized is called with its name and the method
		// goes no further.
		if (preference == null) {
			Objects2.throwUninitialized("addAlias");
			throw null;
		}
		// While busy, the row is disabled so no second add starts, and its summary shows the
		// running text; once busy clears, the row is enabled and the summary is set back to null.
		preference.setEnabled(!state.busy);
		Preference preference1 = fragment.addAliasPreference;
		if (preference1 == null) {
			Objects2.throwUninitialized("addAlias");
			throw null;
		}
		preference1.setSummary(state.busy ? fragment.getString(R.string.account_settings_running) : null);
		AliasesResult result = state.result;
		// A null result means there are no aliases to show, so the list shows state.message in
		// place of rows.
		if (result == null) {
			StatefulPreferenceList aliasList = fragment.aliasList;
			if (aliasList == null) {
				Objects2.throwUninitialized("list");
				throw null;
			}
			// The retry is an ActionFunction of kind 24 bound to fetchDomain on the page's view
			// model, so tapping it asks for the aliases again.
			aliasList.showError(state.message, new ActionFunction(0, (DomainStateViewModel) fragment.viewModel.getValue(), DomainStateViewModel.class, "fetchDomain", "fetchDomain()V", 0, (byte) 24));
		} else {
			Context context = fragment.requireContext();
			List list = result.aliases();
			// A list the server left out becomes the empty list, so AliasPreferenceTask never
			// receives null: with declared null and two verified accounts it gets an empty list
			// and a list of two.
			List empty = EmptyList.INSTANCE;
			if (list == null) {
				list = empty;
			}
			List list1 = result.sources();
			List list2 = list1 == null ? empty : list1;
			StatefulPreferenceList aliasList = fragment.aliasList;
			if (aliasList == null) {
				Objects2.throwUninitialized("list");
				throw null;
			}
			// requireContext above throws if the page is detached; the task also gets the page and
			// the whole state besides the two lists.
			aliasList.showContent(new AliasPreferenceTask(context, list, fragment, list2, state));
		}
		// Returning Unit rather than the suspended marker tells the flow this value is fully
		// consumed.
		return Unit.INSTANCE;
	}
}
