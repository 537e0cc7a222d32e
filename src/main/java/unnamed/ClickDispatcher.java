/*
 * Routes clicks from many screens through one View.OnClickListener: the kind chosen at
 * construction picks a branch in onClick, and that branch casts target to the one screen, fragment
 * or view-holder type it acts on. Most branches make a single call on the target, such as
 * finishing an activity, reloading a view model, opening a dialog or running a retry callback. The
 * tab branch also gives visual feedback, and the dialog branch also looks up an account before it
 * acts. Nothing is shared between instances, and a kind with no branch makes the click a no-op.
 */
package unnamed;

import kotlin.reflect.KProperty;
import com.google.android.material.tabs.TabLayout;

import kotlin.jvm.internal.Ref;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;
import com.fenbevex.tusky.FiltersActivity;
import com.fenbevex.tusky.ListsActivity;
import com.fenbevex.tusky.components.drafts.OutboxActivity;
import com.fenbevex.tusky.components.handoff.HandoffActivity;
import com.fenbevex.tusky.entity.Status;
import com.fenbevex.tusky.view.CustomEmojiTextView;

import java.util.Date;
import java.util.HashMap;

import social.ree.chudsky.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.Job;
import androidx.media3.common.Player;

/**
 * One click listener shared by many screens. The kind picks the branch, and target must be the
 * type that branch casts to.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the onClick branch; only 5, 6, 7, 9, 18, 22, 25 and 28 do anything, and any other
     * value makes the click do nothing.
     */
    public final byte kind;
    /**
     * Cast to a different type in each branch, so it must match the kind; a mismatch throws
     * ClassCastException only when the view is clicked, not at construction.
     */
    public final Object target;

    public ClickDispatcher(final Object target, final byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        {
            // There is no default case, so an unknown kind returns silently rather than failing.
            switch (this.kind) {
                case 5: {
                    final ThemedBaseActivity activity = (HandoffActivity) this.target;
                    final int stable = HandoffActivity.$stable;
                    activity.finish();
                    break;
                }
                case 6: {
                    final InstanceListFragment fragment = (InstanceListFragment) this.target;
                    final KProperty[] properties = InstanceListFragment.delegatedProperties;
                    fragment.getViewModel().reload();
                    break;
                }
                case 7: {
                    final ListsActivity instance2 = (ListsActivity) this.target;
                    final int stable = ListsActivity.$stable;
                    instance2.showCreateListDialog(null);
                    break;
                }
                case 9:
                    ((NetworkStateViewHolder) this.target).retryCallback.invoke();
                    break;
                case 18: {
                    final ProfileStatsController holder = (ProfileStatsController) this.target;
                    // The tab layout must already hold at least one tab, because getTabAt(0)
                    // returns null otherwise and select() would then throw.
                    final TabLayout.Tab tab = holder.getBinding().tabLayout.getTabAt(0);
                    tab.select();
                    final View childAt = holder.getBinding().tabLayout.getChildAt(0);
                    // A TabLayout's first child is its tab strip, and the strip's first child is
                    // the view of tab 0, so this reaches the visible tab to mark it pressed.
                    final View tabView = ((ViewGroup) childAt).getChildAt(0);
                    tabView.setPressed(true);
                    // The pressed state set above lasts until the runnable posted here runs about
                    // 300 ms later, which gives a brief tap highlight even though the click came
                    // from elsewhere.
                    holder.getBinding().tabLayout.postDelayed(new ResetPressedRunnable(tabView, (byte) 3), 300L);
                    break;
                }
                case 22: {
                    final SearchFragment fragment = (SearchFragment) this.target;
                    // Drops the stored error snackbar reference, then refreshes the footer adapter
                    // when one exists and the main adapter otherwise.
                    fragment.errorSnackbar = null;
                    ((fragment.footerAdapter == null) ? fragment.getAdapter() : fragment.footerAdapter).refresh();
                    break;
                }
                case 25:
                    ((ItemActionListener) this.target).onItemAction(null, 0);
                    break;
                case 28: {
                    final AppUpdateConsentDialog consentDialog = (AppUpdateConsentDialog) this.target;
                    Object found = null;
                    // Linear search for the account whose id equals the "accountId" argument, and
                    // the first match wins; if the argument is absent, Bundle.getLong yields 0 and
                    // the search looks for id 0.
                    for (final Object element : ((AccountManager) consentDialog.accountStore.getValue()).accounts) {
                        if (((Account) element).id == consentDialog.getArguments().getLong("accountId")) {
                            found = element;
                            break;
                        }
                    }
                    final Account account = (Account) found;

                    final MultiLayoutBinding2 binding2 = consentDialog.binding;
                    // A null binding means the dialog's views are gone, and then the click is
                    // ignored.
                    if (binding2 != null) {
                        // If no account matched, the dialog is dismissed with all three flags
                        // false; otherwise the two switch states are saved as that account's
                        // auto-update settings.
                        if (account == null) {
                            consentDialog.dismissFragment(false, false, false);
                        } else {
                            ((AutoUpdateViewModel) consentDialog.viewModel.getValue()).setAutoUpdates(
                                account,
                                ((MaterialSwitch) binding2.actionView).isChecked(),
                                ((MaterialSwitch) binding2.secondaryView).isChecked()
                            );
                        }
                    }

                    break;
                }
            }
        }
    }
}
