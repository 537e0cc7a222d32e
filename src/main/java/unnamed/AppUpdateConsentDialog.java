package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.TextView;

import com.google.android.material.materialswitch.MaterialSwitch;

import java.util.Iterator;

import social.ree.chudsky.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import androidx.appcompat.app.AlertDialog;
import kotlin.Lazy;

public final class AppUpdateConsentDialog extends BaseDialogFragment {
    public MultiLayoutBinding2 binding;
    public final Lazy viewModel;
    public final Lazy accountStore;
    public boolean openingPermission;

    public AppUpdateConsentDialog() {
        LazyInitializer lazyInitializer = new LazyInitializer(this, (byte) 1);
        this.viewModel = BaseFragment.lazy(LazyMode.NONE, new ViewModelCreator(this, lazyInitializer, (byte) 27));
        this.accountStore = BaseFragment.lazy(LazyMode.SYNCHRONIZED, new LazyInitializer(this, (byte) 0));
    }

    @Override
    public final Dialog onCreateDialog(Bundle state) {
        MultiLayoutBinding2 inflate = MultiLayoutBinding2.inflate(requireActivity());
        this.binding = inflate;
        ((MaterialSwitch) inflate.actionView).setChecked(state != null ? state.getBoolean("subscribe") : true);
        ((MaterialSwitch) inflate.secondaryView).setChecked(state != null ? state.getBoolean("automatic") : true);
        ((TextView) inflate.detail).setText(getString(R.string.app_updates_subscribe_summary, requireArguments().getString("account")));
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext());
        Drawable loadDrawable = CoroutineUtils.loadDrawable(requireContext(), R.drawable.ic_file_download_black_24dp);
        Drawable icon;
        // Mutate before tinting so the tint lands on this copy and not on the shared drawable.
        if (loadDrawable != null && (icon = loadDrawable.mutate()) != null) {
            icon.setTint(ThemeUtils.getColor(requireContext(), android.R.attr.textColorPrimary));
        } else {
            icon = null;
        }
        builder.setIcon(icon);
        builder.setTitle(R.string.app_updates_welcome);
        // Both buttons get null listeners here. The positive button's click handling is attached
        // in onStart.
        return builder.setView(inflate.getRoot())
                .setPositiveButton(R.string.app_updates_save, null)
                .setNegativeButton(R.string.app_updates_skip, null).create();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ChannelFlows.launch(CoroutineScopes.getLifecycleOwner(this), null, null, new ResumeJob(this, null, (byte) 1), 3);
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        Bundle bundle = new Bundle();
        // The result goes to the caller under "appUpdateConsent" and carries the openingPermission
        // flag as it stands at dismissal.
        bundle.putBoolean("openingPermission", this.openingPermission);
        SettingsUtils.putBundle(this, "appUpdateConsent", bundle);
    }

    @Override
    public final void onDestroyView() {
        // Dropping the binding here is why onSaveInstanceState must check it for null.
        this.binding = null;
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        Object next;
        // marks the lifecycle callback as called
        this.called = true;
        // Find the account whose id matches the accountId argument. If none matches, no update
        // check runs.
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
