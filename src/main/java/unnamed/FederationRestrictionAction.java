/*
 * Runs one of several federation restriction editor actions, chosen by a byte code fixed at
 * construction, and returns the unit instance in every case. Code 0 lifts the selected restriction
 * through the view model, codes 1 to 4 save the filter, 5 starts loading, and any other code
 * validates the form and decides which confirmation dialog, if any, comes before saving. Each
 * dialog's confirm callback is a new instance with a code from 1 to 4, so confirming re-enters
 * invoke and saves. The dialog that was built is stored on the activity.
 */
package unnamed;

import com.fenbevex.tusky.components.admin.ui.federation.AdminRestrictionEditorActivity;

import social.ree.chudsky.R;
import androidx.appcompat.app.AlertDialog;
import kotlinx.coroutines.flow.StateFlow;

public final class FederationRestrictionAction implements Provider2 {
    /**
     * Selects the branch of invoke; any value outside 0 to 5 takes the validate-and-confirm path.
     */
    public final byte actionId;
    public final AdminRestrictionEditorActivity activity;

    public FederationRestrictionAction(AdminRestrictionEditorActivity adminRestrictionEditorActivity, byte b) {
        this.actionId = b;
        this.activity = adminRestrictionEditorActivity;
    }

    @Override
    public final Object invoke() {
        UnitObject unitObject = UnitObject.instance;
        AdminRestrictionEditorActivity adminRestrictionEditorActivity = this.activity;
        byte b = this.actionId;
        AlertDialog dialog = null;
        switch (b) {
            case 0:
                int i = AdminRestrictionEditorActivity.defaultFlags;
                FilterEditViewModel viewModel = adminRestrictionEditorActivity.getViewModel();
                // The selection is read once from the current state value; with no selection
                // nothing is lifted.
                InstanceBlock selectedEntry = ((EditState) viewModel.stateFlow.getValue()).selected;
                if (selectedEntry != null) {
                    viewModel.performAction("lift", new RestrictionTask((byte) 20, null, viewModel, selectedEntry));
                }
                return unitObject;
            // Codes 1 to 4 behave the same; each is the confirm callback of a different dialog
            // built below.
            case 1:
                int i2 = AdminRestrictionEditorActivity.defaultFlags;
                adminRestrictionEditorActivity.getViewModel().saveFilter();
                return unitObject;
            case 2:
                int i3 = AdminRestrictionEditorActivity.defaultFlags;
                adminRestrictionEditorActivity.getViewModel().saveFilter();
                return unitObject;
            case 3:
                int i4 = AdminRestrictionEditorActivity.defaultFlags;
                adminRestrictionEditorActivity.getViewModel().saveFilter();
                return unitObject;
            case 4:
                int i5 = AdminRestrictionEditorActivity.defaultFlags;
                adminRestrictionEditorActivity.getViewModel().saveFilter();
                return unitObject;
            case 5:
                int i6 = AdminRestrictionEditorActivity.defaultFlags;
                adminRestrictionEditorActivity.getViewModel().startLoading();
                return unitObject;
            default:
                int i7 = AdminRestrictionEditorActivity.defaultFlags;
                // Only a null result from validate lets the flow continue; any other result, or
                // missing domain info, ends with no dialog, no save and the activity's dialog left
                // untouched.
                if (adminRestrictionEditorActivity.getViewModel().validate() == null) {
                    EditState editState = (EditState) ((StateFlow) adminRestrictionEditorActivity.getViewModel().stateFlow).getValue();
                    DomainInfo domainInfo = editState.domainInfo;
                    if (domainInfo != null) {
                        AdminApiScope adminApiScope = domainInfo.scope;
                        CertificateEntry buildFilter = adminRestrictionEditorActivity.getViewModel().buildFilter();
                        // A null filter also ends the flow here, before any dialog is built or
                        // stored.
                        if (buildFilter == null) {
                            return unitObject;
                        }
                        InstanceBlock certificateEntry = editState.selected;
                        String format = DomainFormatter.format(buildFilter.domain);
                        // An existing entry that cannot be edited has to be recreated
                        boolean needsRecreate = (certificateEntry == null || domainInfo.annotations.contains(ComposeAnnotationType.EDIT)) ? false : true;
                        // The note is appended to the block and lift messages and is the whole
                        // body of the recreate dialog, but only when recreation is needed.
                        String string = adminRestrictionEditorActivity.getString(R.string.admin_federation_recreate_note);
                        if (!needsRecreate) {
                            string = null;
                        }
                        Severity severity = buildFilter.severity;
                        Severity severity2 = Severity.SUSPEND;
                        // Example: a new SUSPEND severity over a selected entry at another
                        // severity, or with no selection, sets becomesSuspended; a selected
                        // SUSPEND entry changed to anything else sets liftsSuspension. Both need
                        // opposite new severities, so they are never true together.
                        boolean becomesSuspended = severity == severity2 && (certificateEntry != null ? certificateEntry.severity : null) != severity2;
                        boolean liftsSuspension = (certificateEntry != null ? certificateEntry.severity : null) == severity2 && severity != severity2;
                        AdminApiScope adminApiScope2 = AdminApiScope.MASTODON;
                        AdminApiScope adminApiScope3 = AdminApiScope.GOTOSOCIAL;
                        if (becomesSuspended) {
                            // A null scope maps to -1 and keeps the generic consequence text;
                            // indexes 1 to 4 pick a platform-specific text, and any other index
                            // also keeps the generic one.
                            int scopeIndex = adminApiScope == null ? -1 : SoftwareMappings.$SwitchMap$unnamed$uo[adminApiScope.ordinal()];
                            int consequenceRes = R.string.admin_federation_block_consequence_other;
                            if (scopeIndex != -1) {
                                if (scopeIndex == 1) {
                                    consequenceRes = R.string.admin_federation_block_consequence_gotosocial;
                                } else if (scopeIndex == 2) {
                                    consequenceRes = R.string.admin_federation_block_consequence_misskey;
                                } else if (scopeIndex == 3) {
                                    consequenceRes = R.string.admin_federation_block_consequence_pleroma;
                                } else if (scopeIndex == 4) {
                                    consequenceRes = R.string.admin_federation_block_consequence_mastodon;
                                }
                            }
                            // The consequence text and the recreate note are joined with a blank
                            // line between them.
                            String join = CollectionUtils.join(ArrayUtils.listOfNotNull(new String[]{adminRestrictionEditorActivity.getString(consequenceRes, format), string}), "\n\n", null, null, null, 62);
                            String string2 = adminRestrictionEditorActivity.getString(R.string.admin_federation_block_title, format);
                            // getClass() here throws a NullPointerException if getString returned
                            // null, so a missing string fails before the dialog is built.
                            string2.getClass();
                            String string3 = adminRestrictionEditorActivity.getString(R.string.admin_federation_block);
                            string3.getClass();
                            // Mastodon and GoToSocial scopes get the irreversible-action dialog,
                            // which confirms with code 1; all other scopes get a plain
                            // confirmation that confirms with code 2.
                            if (adminApiScope == adminApiScope2 || adminApiScope == adminApiScope3) {
                                dialog = MiscHelpers.createIrreversibleDialog(adminRestrictionEditorActivity, string2, join, string3, null, adminRestrictionEditorActivity.getString(R.string.admin_federation_block_irreversible), new FederationRestrictionAction(adminRestrictionEditorActivity, (byte) 1), 16);
                            } else {
                                dialog = MiscHelpers.createConfirmDialog(adminRestrictionEditorActivity, string2, join, string3, true, new FederationRestrictionAction(adminRestrictionEditorActivity, (byte) 2));
                            }
                        } else if (liftsSuspension) {
                            String unblockTitle = adminRestrictionEditorActivity.getString(R.string.admin_federation_unblock_title, format);
                            unblockTitle.getClass();
                            // Mastodon and GoToSocial scopes use the lift-block consequence text;
                            // other scopes use the generic lift text.
                            String unblockMessage = CollectionUtils.join(ArrayUtils.listOfNotNull(new String[]{adminRestrictionEditorActivity.getString((adminApiScope == adminApiScope2 || adminApiScope == adminApiScope3) ? R.string.admin_federation_lift_block_consequence : R.string.admin_federation_lift_consequence, format), string}), "\n\n", null, null, null, 62);
                            String liftLabel = adminRestrictionEditorActivity.getString(R.string.admin_federation_lift_block);
                            liftLabel.getClass();
                            dialog = MiscHelpers.createConfirmDialog(adminRestrictionEditorActivity, unblockTitle, unblockMessage, liftLabel, true, new FederationRestrictionAction(adminRestrictionEditorActivity, (byte) 3));
                        } else if (needsRecreate) {
                            String recreateTitle = adminRestrictionEditorActivity.getString(R.string.admin_federation_recreate_title, format);
                            recreateTitle.getClass();
                            String saveLabel = adminRestrictionEditorActivity.getString(R.string.admin_save);
                            saveLabel.getClass();
                            // The recreate dialog uses the note alone as its body, and its confirm
                            // runs code 4.
                            dialog = MiscHelpers.createConfirmDialog(adminRestrictionEditorActivity, recreateTitle, string, saveLabel, false, new FederationRestrictionAction(adminRestrictionEditorActivity, (byte) 4));
                        } else {
                            // With nothing to confirm, the filter is saved at once and dialog
                            // stays null.
                            adminRestrictionEditorActivity.getViewModel().saveFilter();
                        }
                        // The dialog is stored even when it is null, which replaces any earlier
                        // reference held by the activity.
                        adminRestrictionEditorActivity.dialog = dialog;
                        if (dialog != null) {
                            dialog.show();
                        }
                    }
                }
                return unitObject;
        }
    }
}
