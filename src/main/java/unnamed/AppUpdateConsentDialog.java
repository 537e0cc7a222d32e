/*
 * Runs a dialog that asks whether to subscribe to app update news for one account and whether
 * updates are automatic. onCreateDialog builds the switches, restoring them from saved state.
 * onCreate starts collecting the view model's state, and each onResume asks the view model to
 * check the subscription for the account whose id is in the arguments. Save is wired in onStart so
 * a tap does not close the dialog by itself. onCheckState shows progress and closes the dialog
 * once saved, and onDismiss reports openingPermission through SettingsUtils.putBundle under
 * appUpdateConsent.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.materialswitch.MaterialSwitch;

import java.util.Iterator;

import social.ree.chudsky.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import androidx.appcompat.app.AlertDialog;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;
import org.koin.viewmodel.GetViewModelKt;

public final class AppUpdateConsentDialog extends BaseDialogFragment {
    /**
     * Set in onCreateDialog and cleared in onDestroyView; onCheckState and onSaveInstanceState
     * check it for null.
     */
    public MultiLayoutBinding2 binding;
    public final Lazy viewModel;
    public final Lazy accountStore;
    public boolean openingPermission;

    public AppUpdateConsentDialog() {
        ConsentDialogLazy lazyInitializer = new ConsentDialogLazy(this, (byte) 1);
        this.viewModel = BaseFragment.lazy(LazyMode.NONE, new ViewModelCreator(this, lazyInitializer, (byte) 27));
        this.accountStore = BaseFragment.lazy(LazyMode.SYNCHRONIZED, new ConsentDialogLazy(this, (byte) 0));
    }

    @Override
    public final Dialog onCreateDialog(Bundle state) {
        MultiLayoutBinding2 inflate = MultiLayoutBinding2.inflate(requireActivity().getLayoutInflater());
        this.binding = inflate;
        ((MaterialSwitch) inflate.actionView).setChecked(state != null ? state.getBoolean("subscribe") : true);
        ((MaterialSwitch) inflate.secondaryView).setChecked(state != null ? state.getBoolean("automatic") : true);
        ((TextView) inflate.detail).setText(getString(R.string.app_updates_subscribe_summary, requireArguments().getString("account")));
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext());
        Drawable loadDrawable = CoroutineUtils.loadDrawable(requireContext(), R.drawable.ic_file_download_black_24dp);
        Drawable icon;
        // mutate gives this dialog its own drawable state, so tinting it with the theme's primary
        // text color leaves other users of the resource untouched; a missing drawable leaves the
        // dialog without an icon.
        if (loadDrawable != null && (icon = loadDrawable.mutate()) != null) {
            icon.setTint(ThemeUtils.getColor(requireContext(), android.R.attr.textColorPrimary));
        } else {
            icon = null;
        }
        builder.setIcon(icon);
        builder.setTitle(R.string.app_updates_welcome);
        // Both buttons get null listeners here; the positive one gets its real listener in
        // onStart, once the dialog's buttons exist.
        return builder.setView(inflate.getRoot())
                .setPositiveButton(R.string.app_updates_save, null)
                .setNegativeButton(R.string.app_updates_skip, null).create();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ChannelFlows.launch(LifecycleOwnerKt.getLifecycleScope(this), null, null, new ResumeJob(this, null, (byte) 1), 3);
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        Bundle bundle = new Bundle();
        // Sent on every dismissal, whether by Save, Skip or cancel, carrying the current
        // openingPermission flag.
        bundle.putBoolean("openingPermission", this.openingPermission);
        SettingsUtils.putBundle(this, "appUpdateConsent", bundle);
    }

    /**
     * Shows the subscription's state (AutoUpdateViewModel, collected while resumed): the progress while it is read or
     * saved, its status, the error line when it failed, and the switches and Save usable only while nothing runs. A
     * finished save closes the dialog.
     */
    public final void onCheckState(ProfileRelationshipState state) {
        MultiLayoutBinding2 binding = this.binding;
        if (binding == null) {
            return;
        }
        boolean busy = state.reading || state.saving;
        binding.tertiaryView.setVisibility(busy ? View.VISIBLE : View.GONE);
        binding.label.setVisibility(state.failed ? View.VISIBLE : View.GONE);
        if (state.failed) {
            binding.label.setText(R.string.app_updates_subscription_failed);
        }
        Relationship relationship = state.relationship;
        // A pending follow request counts as subscribed, the same as an accepted follow.
        boolean followed = relationship != null && (relationship.isFollowing() || relationship.getRequested());
        binding.subtitle.setText(busy ? R.string.app_updates_subscription_checking
                : state.failed ? R.string.app_updates_subscription_failed
                : followed ? R.string.app_updates_subscribed : R.string.app_updates_not_subscribed);
        // After a save the controls stay disabled, so the switches and Save cannot be used again
        // while the dialog closes.
        boolean usable = !busy && !state.saved;
        binding.actionView.setEnabled(usable);
        binding.secondaryView.setEnabled(usable);
        Dialog dialog = getDialog();
        if (dialog instanceof AlertDialog) {
            ((AlertDialog) dialog).getButton(-1).setEnabled(usable);
        }
        if (state.saved) {
            dismiss();
        }
    }

    @Override
    public final void onDestroyView() {
        // Dropping the binding once the view is gone keeps later state updates away from dead
        // views; that is why onCheckState returns early on null.
        this.binding = null;
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        Object next;
        // marks the lifecycle callback as called
        super.onResume();
        // Linear search for the account whose id equals the accountId argument; if none matches,
        // no check starts and the dialog keeps its last state.
        Iterator it = ((AccountManager) this.accountStore.getValue()).accounts.iterator();
        while (true) {
            if (!it.hasNext()) {
                next = null;
                break;
            } else {
                next = it.next();
                if (((Account) next).id == requireArguments().getLong("accountId")) {
                    break;
                }
            }
        }
        Account account = (Account) next;
        if (account != null) {
            ((AutoUpdateViewModel) this.viewModel.getValue()).checkForUpdates(account);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        MultiLayoutBinding2 multiLayoutBinding2 = this.binding;
        // Without a binding nothing is stored, and a restored dialog then reads both switches as
        // off because the keys are missing.
        if (multiLayoutBinding2 != null) {
            outState.putBoolean("subscribe", ((MaterialSwitch) multiLayoutBinding2.actionView).isChecked());
            outState.putBoolean("automatic", ((MaterialSwitch) multiLayoutBinding2.secondaryView).isChecked());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onStart() {
        super.onStart();
        ((AlertDialog) requireDialog()).getButton(-1).setOnClickListener(new ClickDispatcher(this, (byte) 28));
    }
}
