/*
 * Applies each state of the group dialog to its views and is the only place a finished create
 * closes the dialog. Each state is stored on the fragment before anything else. After that, either
 * a created group id ends the dialog with a fragment result, or the saving and failed flags lock
 * or unlock the inputs, cancelling and the save button, and set the error text. It does nothing to
 * the views when the binding is null, and it never suspends.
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
 * The group editor dialog's state (StateCollector's kind 15, GroupEditDialogFragment.update).
 */
public final class GroupEditorStateRenderer implements FlowCollector {
	/**
	 * Held as Object and cast on every state, so anything but a GroupEditDialogFragment fails with
	 * ClassCastException at the first emit.
	 */
	public final Object target;

	public GroupEditorStateRenderer(Object target) {
		this.target = target;
	}

	@Override
	public final Object emit(Object value, Continuation continuation) {
		// Delegates at once and returns Unit, so the flow never waits on this collector.
		return onGroupEditorState(continuation, value);
	}

	private final Object onGroupEditorState(Continuation continuation, Object value) {
		GroupEditState state = (GroupEditState) value;
		GroupEditDialogFragment dialogFragment = (GroupEditDialogFragment) this.target;
		// Stored before the binding check, so the fragment keeps the latest state even while its
		// views are gone.
		dialogFragment.state = state;
		GroupEditorBinding binding = dialogFragment.binding;
		// Without a binding no view is touched, and a created id is not acted on either.
		if (binding != null) {
			TextView errorText = (TextView) binding.errorText;
			String groupId = state.createdGroupId;
			boolean failed = state.failed;
			boolean saving = state.saving;
			// A created id wins over both flags. A state with id "42" puts "groupId" = "42" in a
			// bundle under the result key "group", calls notifySaved, then dismisses, and the
			// saving and failed flags of that state are never applied.
			if (groupId != null) {
				Bundle bundle = new Bundle();
				bundle.putString("groupId", state.createdGroupId);
				// Whatever listens for the request key "group" receives the new group's id.
				androidx.fragment.app.FragmentKt.setFragmentResult(dialogFragment, "group", bundle);
				dialogFragment.notifySaved();
				dialogFragment.dismissFragment(false, false, false);
			} else {
				// The inputs are editable exactly while no save runs. Both the fragment and its
				// current dialog are made non-cancelable, so the dialog cannot be dismissed in the
				// middle of a save.
				boolean editable = !saving;
				dialogFragment.setCancelable(editable);
				Dialog dialog = dialogFragment.getDialog();
				if (dialog != null) {
					dialog.setCancelable(editable);
				}
				((TextInputEditText) binding.titleInput).setEnabled(editable && dialogFragment.isCreateMode());
				((TextInputEditText) binding.descriptionInput).setEnabled(editable);
				// The progress shows only while saving and the error text only after a failed
				// save, so the two can show together only if a state sets both flags.
				ViewUtils.setVisibleOrGone((ProgressBar) binding.progress, saving);
				ViewUtils.setVisibleOrGone(errorText, failed);
				AlertDialog alertDialog = null;
				String s;
				// Picks the text: a failure with a reason formats the "reason" string of the
				// current mode (create or edit) with that reason, a failure without one uses the
				// plain string of that mode, and no failure gives null.
				if (failed) {
					String reason = state.errorReason;
					if (reason != null) {
						s = dialogFragment.getString(dialogFragment.isCreateMode() ? R.string.error_create_group_reason : R.string.error_edit_group_reason, reason);
						if (s == null) {
							s = dialogFragment.getString(dialogFragment.isCreateMode() ? R.string.error_create_group : R.string.error_edit_group);
							s.getClass();
						}
					} else {
						s = dialogFragment.getString(dialogFragment.isCreateMode() ? R.string.error_create_group : R.string.error_edit_group);
						s.getClass();
					}
				} else {
					s = null;
				}
				// Null empties the text, so a message left from an earlier failure is cleared.
				errorText.setText(s);
				// Posted to the scroll so the action runs on a later pass of the main thread,
				// after the text and visibility set above.
				if (failed) {
					((ScrollView) binding.scroll).post(new ViewRunnable(binding, (byte) 9));
				}
				Dialog dialog1 = dialogFragment.getDialog();
				// Only an AlertDialog has a positive button to lock; any other dialog, or none,
				// skips this step.
				if (dialog1 instanceof AlertDialog) {
					alertDialog = (AlertDialog) dialog1;
				}
				if (alertDialog != null) {
					View positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
					if (positiveButton != null) {
						// The positive button follows the same rule as the inputs: it is disabled
						// while a save runs.
						positiveButton.setEnabled(editable);
					}
				}
				// Called last, so it runs after the positive button's enabled flag has been set
				// from the saving state.
				dialogFragment.updateSaveButton();
			}
		}
		return Unit.INSTANCE;
	}
}
