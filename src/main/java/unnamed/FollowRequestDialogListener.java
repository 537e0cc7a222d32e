/*
 * A one-argument callback that, given an Account3, shows a confirmation dialog from the fragment.
 * Mode 0 asks to cancel a follow request; any other mode asks to remove the account from
 * followers, naming its username. The positive button hands fragment, account and 0 or 1 to an
 * AccountDialogListener, and cancel just dismisses. invoke always returns UnitObject.instance.
 */
package unnamed;

import social.ree.chudsky.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class FollowRequestDialogListener implements UnaryFunction {
    public final byte mode;

    public final AccountBlockHandler fragment;

    public FollowRequestDialogListener(final AccountBlockHandler fragment, final byte mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(final Object account) {
        UnitObject unit = UnitObject.instance;
        final var account2 = (Account3) account;

        switch (mode) {
            case 0 -> {
                // A null account throws NullPointerException before any dialog is built.
                account2.getClass();

                final var alertDialogBuilder = new MaterialAlertDialogBuilder(fragment.requireContext());
                alertDialogBuilder.setMessage(R.string.dialog_message_cancel_follow_request);

                alertDialogBuilder.setPositiveButton(android.R.string.ok, new AccountDialogListener(fragment, account2, (byte) 0)).setNegativeButton(android.R.string.cancel, null).show();
            }

            default -> {
                account2.getClass();

                final var alertDialogBuilder = new MaterialAlertDialogBuilder(fragment.requireContext());

                final String message = fragment.getString(R.string.dialog_remove_from_followers, account2.getUsername());
                alertDialogBuilder.setMessage(message);

                // The positive listener gets 1 for every mode other than 0, so
                // AccountDialogListener sees only 0 or 1.
                alertDialogBuilder.setPositiveButton(R.string.action_remove, new AccountDialogListener(fragment, account2, (byte) 1)).setNegativeButton(android.R.string.cancel, null).show();
            }
        }

        return unit;
    }
}
