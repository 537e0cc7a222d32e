/*
 * Connects an account-settings screen's state and event streams to its fragment: kind 0 instances
 * render each AccountManagementState, and any other kind handles each one-shot
 * AccountManagementEvent. Rendering walks fragment.preferencesByAction to enable, title and
 * summarise each preference, and opens the follow-import confirmation dialog, with
 * fragment.importDialog acting as the guard. Event handling shows a Snackbar for a success or a
 * failure, or, on AccountDeleted, logs out, shows a toast and starts the login screen or
 * MainActivity. getSource, equals and hashCode describe each collector as a reference to
 * fragment.render or fragment.show, so two collectors over the same fragment and kind compare
 * equal.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.Toast;

import androidx.preference.Preference;

import com.fenbevex.tusky.MainActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;

import kotlin.jvm.internal.AdaptedFunctionReference;

import java.util.Map;
import java.util.Set;

import social.ree.chudsky.R;
import kotlin.coroutines.Continuation;

public final class AccountManagementCollector implements SuspendFunction2, SourceProvider {
    /**
     * 0 selects the state renderer (render); every other value selects the event handler (show).
     */
    public final byte kind;
    public final AccountSettingsFragment fragment;

    public AccountManagementCollector(AccountSettingsFragment accountSettingsFragment, byte kind) {
        this.kind = kind;
        this.fragment = accountSettingsFragment;
    }

    /**
     * Returns the fragment method this collector stands for, as a Kotlin function reference of
     * arity 2 built from the method's name and JVM signature; equals and hashCode are derived from
     * it.
     */
    @Override // unnamed.SourceProvider
    public final kotlin.Function getSource() {
        switch (this.kind) {
            case 0:
                return new AdaptedFunctionReference(2, this.fragment, AccountSettingsFragment.class, "render", "render(Lcom/fenbevex/tusky/components/accountsettings/AccountManagementState;)V", 4);
            default:
                return new AdaptedFunctionReference(2, this.fragment, AccountSettingsFragment.class, "show", "show(Lcom/fenbevex/tusky/components/accountsettings/AccountManagementEvent;)V", 4);
        }
    }

    /**
     * Equal when the other object is also a SuspendFunction2 and SourceProvider whose source
     * equals this one, so the fragment and the chosen method must match, not the object identity.
     */
    @Override // java.lang.Object
    public final boolean equals(Object other) {
        switch (this.kind) {
            case 0:
                return (other instanceof SuspendFunction2) && (other instanceof SourceProvider) && ThreadPriorities.equalsNullSafe(getSource(), ((SourceProvider) other).getSource());
            default:
                return (other instanceof SuspendFunction2) && (other instanceof SourceProvider) && ThreadPriorities.equalsNullSafe(getSource(), ((SourceProvider) other).getSource());
        }
    }

    /**
     * Hashes the source, which keeps the hash consistent with equals.
     */
    @Override // java.lang.Object
    public final int hashCode() {
        switch (this.kind) {
            case 0:
                return getSource().hashCode();
            default:
                return getSource().hashCode();
        }
    }

    /**
     * Receives each emitted value and returns UnitValue.INSTANCE when it is handled, or null after
     * TypeDispatcher.noWhenBranchMatched for an enum ordinal or event type this code does not
     * cover.
     */
    @Override // unnamed.SuspendFunction2
    public final Object invoke(Object value, Continuation resultSource) {
        AccountSettingsFragment fragment = this.fragment;
        switch (this.kind) {
            case 0: {
                AccountManagementState state = (AccountManagementState) value;
                for (Map.Entry entry : (Set<Map.Entry>) fragment.preferencesByAction.entrySet()) {
                    AccountOperation action = (AccountOperation) entry.getKey();
                    Preference preference = (Preference) entry.getValue();
                    // only one action may run at a time
                    preference.setEnabled(state.runningOperation == null);
                    String summary;
                    // The running action's row shows the running text in place of its usual
                    // summary; the reference comparison works because AccountOperation values are
                    // enum constants.
                    if (state.runningOperation == action) {
                        summary = fragment.getString(R.string.account_settings_running);
                    } else {
                        // Summaries are matched by AccountOperation declaration order, so reordering
                        // that enum changes which text each row gets.
                        switch (action.ordinal()) {
                            case 0:
                                // hasPassword is a nullable Boolean, and only an explicit FALSE
                                // shows the set-password hint; TRUE or null leaves the summary
                                // null, so the row shows no summary.
                                summary = ThreadPriorities.equalsNullSafe(state.hasPassword, Boolean.FALSE)
                                        ? fragment.getString(R.string.account_settings_set_password_summary)
                                        : null;
                                break;
                            case 1:
                                summary = fragment.getString(R.string.account_settings_move_followers_summary);
                                break;
                            case 2:
                                summary = fragment.getString(R.string.account_settings_export_follows_summary);
                                break;
                            case 3:
                                summary = fragment.getString(R.string.account_settings_export_followers_summary);
                                break;
                            case 4:
                                summary = fragment.getString(R.string.account_settings_import_follows_summary);
                                break;
                            case 5: {
                                // The delete summary names the active account; with no active
                                // account, or a null full name, an empty string is formatted in,
                                // so the template never receives null.
                                Account account = fragment.getAccountManager().activeAccount;
                                String accountName;
                                if (account != null) {
                                    accountName = account.getFullName();
                                } else {
                                    accountName = null;
                                }
                                if (accountName == null) {
                                    accountName = "";
                                }
                                summary = fragment.getFormattedString(R.string.account_settings_delete_account_summary, accountName);
                                break;
                            }
                            default:
                                TypeDispatcher.noWhenBranchMatched();
                                return null;
                        }
                    }
                    // Applied on every render, so each row's text is recomputed whenever a new
                    // state arrives.
                    preference.setSummary(summary);
                }
                // Only the CHANGE_PASSWORD row changes its title: it reads "set password" when
                // hasPassword is exactly FALSE and "change password" otherwise; a missing row is
                // skipped.
                Preference passwordPreference = (Preference) fragment.preferencesByAction.get(AccountOperation.CHANGE_PASSWORD);
                if (passwordPreference != null) {
                    passwordPreference.setTitle(ThreadPriorities.equalsNullSafe(state.hasPassword, Boolean.FALSE)
                            ? R.string.account_settings_set_password
                            : R.string.account_settings_change_password);
                }
                ImportFollowsInfo pendingImport = state.pendingImport;
                // The dialog opens only while an import is pending and no dialog is already held,
                // so later emissions of the same state do not open a second dialog on top of the
                // first.
                if (pendingImport != null && fragment.importDialog == null) {
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(fragment.requireContext());
                    Resources resources = fragment.getResources();
                    int followCount = pendingImport.followCount;
                    // followCount both selects the plural form and fills the number into the
                    // message.
                    String confirmMessage = resources.getQuantityString(R.plurals.account_settings_import_follows_confirm,
                            followCount, followCount);
                    builder.setMessage(confirmMessage);
                    // Follow and cancel each get an ImportDialogClickListener, told apart by kind
                    // 0 and 1, along with separate cancel and dismiss listeners; the dialog
                    // returned by show() is stored as the guard.
                    fragment.importDialog = builder
                            .setPositiveButton(R.string.account_settings_action_follow, new ImportDialogClickListener(fragment, (byte) 0))
                            .setNegativeButton(android.R.string.cancel, new ImportDialogClickListener(fragment, (byte) 1))
                            .setOnCancelListener(new ImportCancelListener(fragment))
                            .setOnDismissListener(new FragmentDismissListener(fragment, (byte) 0))
                            .show();
                }
                return UnitValue.INSTANCE;
            }
            default: {
                AccountManagementEvent event = (AccountManagementEvent) value;
                // Success messages are chosen by the action's ordinal, in the same declaration
                // order that the summaries use.
                if (event instanceof ActionSucceeded) {
                    ActionSucceeded succeeded = (ActionSucceeded) event;
                    int count = succeeded.count;
                    String message;
                    switch (succeeded.action.ordinal()) {
                        case 0:
                            message = fragment.getString(R.string.account_settings_password_saved);
                            break;
                        case 1:
                            // Moving followers names the move target carried by the event.
                            message = fragment.getFormattedString(R.string.account_settings_followers_moving, succeeded.target);
                            break;
                        case 2:
                        // Both export actions share one plural message filled with the exported
                        // count; a count of 3 selects the plural form for 3 and prints 3.
                        case 3:
                            message = fragment.getResources()
                                    .getQuantityString(R.plurals.account_settings_exported, count, Integer.valueOf(count));
                            break;
                        case 4:
                            message = fragment.getResources()
                                    .getQuantityString(R.plurals.account_settings_importing, count, Integer.valueOf(count));
                            break;
                        case 5:
                            // A successful delete returns without a Snackbar; the AccountDeleted
                            // branch below does the post-delete work.
                            return UnitValue.INSTANCE;
                        default:
                            TypeDispatcher.noWhenBranchMatched();
                            return null;
                    }
                    View view = fragment.getView();
                    // getView is null when the fragment has no view, and the message is then
                    // dropped instead of shown.
                    if (view != null) {
                        Snackbar.make(view, message, 0).show();
                    }
                } else if (event instanceof ActionFailed) {
                    ActionFailed failed = (ActionFailed) event;
                    int messageRes;
                    // Failures pick a template resource per action, with both exports sharing one.
                    switch (failed.action.ordinal()) {
                        case 0:
                            messageRes = R.string.account_settings_password_failed;
                            break;
                        case 1:
                            messageRes = R.string.account_settings_move_failed;
                            break;
                        case 2:
                        case 3:
                            messageRes = R.string.account_settings_export_failed;
                            break;
                        case 4:
                            messageRes = R.string.account_settings_import_failed;
                            break;
                        case 5:
                            messageRes = R.string.account_settings_delete_failed;
                            break;
                        default:
                            TypeDispatcher.noWhenBranchMatched();
                            return null;
                    }
                    // The failure is resolved into text with the current context and formatted
                    // into the chosen template.
                    String message = fragment.getFormattedString(messageRes, failed.failure.resolve(fragment.requireContext()));
                    View view = fragment.getView();
                    if (view != null) {
                        Snackbar.make(view, message, 0).show();
                    }
                } else {
                    // Any event that is none of the three handled types ends with null after
                    // noWhenBranchMatched.
                    if (!(event instanceof AccountDeleted)) {
                        TypeDispatcher.noWhenBranchMatched();
                        return null;
                    }
                    AccountDeleted deleted = (AccountDeleted) event;
                    // Logout runs on the account that is active at this moment, before any screen
                    // change is made.
                    Context context = fragment.requireContext();
                    ((LogoutUseCase) fragment.serviceLazy.getValue()).logout(fragment.getAccountManager().activeAccount);
                    Toast.makeText(context, R.string.account_settings_account_deleted, 1).show();
                    Intent intent;
                    // With no next account the login screen is started; otherwise MainActivity is
                    // started.
                    if (deleted.nextAccount == null) {
                        intent = SettingsUtils.loginIntent(context, false);
                    } else {
                        intent = new Intent(context, MainActivity.class);
                    }
                    // start a fresh task so the deleted account's screens are gone
                    intent.addFlags(268468224);
                    // After the new screen starts, the hosting activity is finished so the
                    // settings screen does not remain behind it.
                    fragment.startActivity(intent, null);
                    fragment.requireActivity().finish();
                }
                return UnitValue.INSTANCE;
            }
        }
    }
}
