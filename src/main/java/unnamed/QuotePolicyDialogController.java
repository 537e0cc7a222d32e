/*
 * Handles the compose screen's quote-policy action. showQuotePolicyDialog reads the server
 * capabilities and current visibility from the view model. With quote-policy support it shows
 * either a notice for private and direct posts or a single-choice list of four policies. Without
 * that support, and only when a post can be submitted, it disables the send button and launches a
 * coroutine carrying the current visibility. The constructor also attaches a click listener to the
 * language button.
 */
package unnamed;

import android.content.SharedPreferences;

import com.fenbevex.tusky.components.compose.ComposeActivity;
import com.fenbevex.tusky.entity.Status;

import java.util.ArrayList;
import java.util.List;

import social.ree.chudsky.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class QuotePolicyDialogController {
	public QuotePolicyDialogController(
			ComposeActivity $activity,
			ComposeBinding $binding,
			ComposeViewModel $viewModel,
			SharedPreferences $preferences,
			DraftController $composeRepository
	) {
		// Each getClass() call throws NullPointerException on a null argument; activity gets no
		// such check.
		$binding.getClass();
		$viewModel.getClass();
		$preferences.getClass();
		$composeRepository.getClass();
		
		activity = $activity;
		binding = $binding;
		viewModel = $viewModel;
		preferences = $preferences;
		repository = $composeRepository;
		
		$binding.languageButton.setOnClickListener(new LanguageClickListener(this, (byte) 0));
	}
	
	public final void showQuotePolicyDialog() {
		ServerCapabilities serverCapabilities = viewModel.getServerInfo();
		MutableStateFlow visibilityState = viewModel.statusVisibility;
		if (serverCapabilities.supports(Capability.MASTODON_QUOTE_POLICY)) {
			// Private and direct posts get only an informational dialog with an OK button, so no
			// policy can be chosen for them.
			if (AppUtils.listOf(new Status.Visibility[]{Status.Visibility.PRIVATE, Status.Visibility.DIRECT})
					.contains(visibilityState.getValue())) {
				MaterialAlertDialogBuilder dialog =
						new MaterialAlertDialogBuilder(activity, 0);
				dialog.setMessage(R.string.post_policy_private);
				dialog.setPositiveButton(android.R.string.ok, null).show();
			} else {
				String quotePolicy = viewModel.policyName;
				FieldUpdater updater = new FieldUpdater(this, (byte) 0);
				// Parallel to policyLabelIds by index: null is the default entry, then "public",
				// "followers" and "nobody", shown with the default, everyone, followers and author
				// labels.
				List policyValues = AppUtils.listOf(new String[]{null, "public", "followers", "nobody"});
				int[] policyLabelIds =
						{R.string.post_policy_default, R.string.post_policy_everyone, R.string.post_policy_followers,
								R.string.post_policy_author};
				MaterialAlertDialogBuilder dialog =
						new MaterialAlertDialogBuilder(activity, 0);
				dialog.setTitle(R.string.post_policy_quotes);
				ArrayList policyLabels = new ArrayList<>(4);
				
				for (int i = 0; i < 4; ++i) {
					int policyLabelId = policyLabelIds[i];
					policyLabels.add(activity.getString(policyLabelId));
				}
				
				// indexOf picks the checked item: a null policyName matches the default at 0,
				// "followers" gives 2, and a value not in the list gives -1, which leaves nothing
				// checked.
				dialog.setSingleChoiceItems((CharSequence[]) policyLabels.toArray(new String[0])
						, policyValues.indexOf(quotePolicy),
						new ActionClickListener5(updater, policyValues, (byte) 23));
				dialog.setNegativeButton(android.R.string.cancel, null).show();
			}
		} else if (viewModel.canSubmitPost()) {
			// Visibility is captured now, so later changes to statusVisibility do not reach this
			// coroutine.
			Status.Visibility visibility = (Status.Visibility) visibilityState.getValue();
			// Disabled before the launch, so the button is already off when the coroutine starts.
			binding.sendButton.setEnabled(false);
			Coroutines.launch(Utils.lifecycleScope(activity), null, null, new VisibilityUpdateCoroutine(this, visibility, null), 3);
		}
	}
	
	public final ComposeActivity activity;
	public final ComposeBinding binding;
	public final ComposeViewModel viewModel;
	public final SharedPreferences preferences;
	public final DraftController repository;
}
