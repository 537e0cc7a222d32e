package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.fenbevex.tusky.MainActivity;
import com.fenbevex.tusky.components.preference.SettingsTransferActivity;
import com.google.android.material.card.MaterialCardView;
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

import social.ree.chudsky.R;

/**
 * StateCollector's kind 23 (its onTransferState), written out here as StateCollector waits on the
 * many screens of its other kinds: shows a state of the settings transfer screen. Its working state
 * is TransferLoading (StateCollector calls it TransferIdle) and its preview PreviewState (there
 * TransferPreview, with the details under preview); ThemeUtils.applyTheme is
 * CompatUtils2.applyThemePreference.
 */
public final class SettingsTransferStateCollector implements FlowCollector {
    public final SettingsTransferActivity activity;

    public SettingsTransferStateCollector(SettingsTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        Object state = value;
        SettingsTransferActivity activity = this.activity;

        TransferLoading idle = TransferLoading.INSTANCE;
        boolean c = Objects2.equalsNullSafe(state, idle);
        boolean z = state instanceof PreviewState;
        Boolean previousPreview = activity.pendingFlag;
        int i1 = 0;
        // The scroll jumps to the top only when the preview flag flips. The first emission has no
        // earlier value to compare with, so it never scrolls.
        int i2 = previousPreview != null && previousPreview.booleanValue() != z ? 1 : 0;
        activity.pendingFlag = z;
        View c1 = (MaterialCardView) activity.getBinding().exportCard.root;
        // While the state is TransferLoading, both cards are disabled, the progress shows, and the
        // intro is hidden.
        boolean z1 = !c;
        c1.setEnabled(z1);
        ((MaterialCardView) activity.getBinding().importCard.root).setEnabled(z1);
        activity.getBinding().introGroup.setVisibility(!c && !z ? 0 : 8);
        activity.getBinding().progress.setVisibility(c ? 0 : 8);
        activity.getBinding().previewTitle.setVisibility(z ? 0 : 8);
        activity.getBinding().previewGroup.setVisibility(z ? 0 : 8);
        if (i2 != 0) {
            activity.getBinding().scroll.scrollTo(0, 0);
        }
        Number number;
        if (Objects2.equalsNullSafe(state, idle)) {
            number = R.string.settings_transfer_working;
        } else if (state instanceof ImportFinished) {
            // A finished import resets the view model and restarts at MainActivity, then finishes
            // this activity. It applies the stored theme, defaulting to "night" when none is set.
            // The early return leaves the status views untouched.
            if (((ImportFinished) state).imported) {
                activity.getViewModel().reset();
                Toast.makeText(activity, R.string.settings_transfer_imported, 0).show();
                SharedPreferences sharedPreferences = activity.getSharedPreferences(
                        PreferenceUtils.getDefaultSharedPreferencesName(activity), 0);
                Intent intent = new Intent(activity, MainActivity.class);
                // 268468224 is 0x10008000, which is FLAG_ACTIVITY_NEW_TASK |
                // FLAG_ACTIVITY_CLEAR_TASK. MainActivity starts in a fresh task and the earlier
                // screens are removed.
                intent.setFlags(268468224);
                activity.startActivity(intent);
                activity.finish();
                CompatUtils2.Companion.applyThemePreference(sharedPreferences.getString("appTheme", "night"));
                return Unit.INSTANCE;
            }
            number = R.string.settings_transfer_exported;
        } else if (state instanceof TransferFailed) {
            // This depends on the declaration order of the problem enum.
            int ordinal = ((TransferFailed) state).problem.ordinal();
            int i3;
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        i3 = R.string.settings_transfer_apply_failed;
                    } else {
                        i3 = R.string.settings_transfer_write_failed;
                    }
                } else {
                    i3 = R.string.settings_transfer_read_failed;
                }
            } else {
                i3 = R.string.settings_transfer_invalid;
            }
            number = i3;
        } else {
            number = null;
        }
        activity.getBinding().statusGroup.setVisibility(number != null ? 0 : 8);
        // The icon is hidden while working. Failures get the error icon and colour, other results
        // get the check.
        activity.getBinding().statusIcon.setVisibility(number != null && !c ? 0 : 8);
        if (!c && number != null) {
            boolean z2 = state instanceof TransferFailed;
            activity.setTintedIcon(activity.getBinding().statusIcon, z2 ? GoogleMaterial.Icon.gmd_error_outline : GoogleMaterial.Icon.gmd_check_circle,
                    z2 ? R.color.admin_status_bad : R.color.settings_domain_translation);
        }
        if (number != null) {
            activity.getBinding().statusText.setText(number.intValue());
        }
        if (z) {
            SettingsTransferPreview preview = ((PreviewState) state).details;
            CountItemBinding appCount = activity.getBinding().appCount;
            int a3 = preview.globalSettingCount;
            ArrayList c2 = preview.skippedAccounts;
            SettingsTransferActivity.bindCountItem(appCount, R.string.settings_transfer_app_count, a3);
            SettingsTransferActivity.bindCountItem(activity.getBinding().accountCount, R.string.settings_transfer_account_count, preview.accountSettingCount);
            SettingsTransferActivity.bindCountItem(activity.getBinding().tabCount, R.string.settings_transfer_tab_count, preview.tabCount);
            View l = activity.getBinding().matchedAccountsGroup;
            ArrayList b1 = preview.matchedAccounts;
            l.setVisibility(!b1.isEmpty() ? 0 : 8);
            // i1 is 0 here, so the skipped group is VISIBLE whenever the list is not empty.
            activity.getBinding().skippedAccountsGroup.setVisibility(c2.isEmpty() ? 8 : i1);
            activity.populateAccountList(activity.getBinding().matchedAccountsList, b1, R.color.settings_domain_account);
            activity.populateAccountList(activity.getBinding().skippedAccountsList, c2, R.color.settings_text_secondary);
        }
        return Unit.INSTANCE;
    }
}
