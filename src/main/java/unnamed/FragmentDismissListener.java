package unnamed;

import android.content.DialogInterface;

/** Kind 0: the account settings page's follows-import dialog is gone, so a later import may show one. */
public final class FragmentDismissListener implements DialogInterface.OnDismissListener {
    public final AccountSettingsFragment fragment;
    public final byte kind;

    public FragmentDismissListener(AccountSettingsFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        fragment.importDialog = null;
    }
}
