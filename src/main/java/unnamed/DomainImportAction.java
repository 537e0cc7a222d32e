/*
 * Callback for the domain-import screen, where the type byte picks one action on the activity's
 * view model. Type 0 builds the confirmation dialog. It counts entries in state NEW and, among
 * them, those whose block has SUSPEND severity. It then picks a dialog by sync mode and server
 * software and stores it in activity.confirmDialog. Each dialog it builds gets a new instance of
 * this class (type 2, 3 or 4) as its confirm action, and all three of those call sendNewImports.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import com.fenbevex.tusky.components.admin.ui.federation.AdminDomainImportActivity;

import java.util.ArrayList;
import java.util.Collection;

import social.ree.chudsky.R;
import androidx.appcompat.app.AlertDialog;

// type: 0 = confirm the import, 1 = dismiss, 2 to 4 = run the import after a confirmation dialog
public final class DomainImportAction implements Function0 {
    public final byte type;
    public final AdminDomainImportActivity activity;

    public DomainImportAction(AdminDomainImportActivity activity, byte type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        byte type = this.type;
        final AdminDomainImportActivity activity = this.activity;
        Unit unit = UnitValue.instance;
        switch (type) {
        case 0: {
            DomainInfo server = activity.getViewModel().uiState.getValue().getInfo();
            // With no server info yet, nothing is built and Unit is returned.
            if (server != null) {
                AdminApiScope software = server.apiType;
                boolean hasErrors = activity.getViewModel().isValid();
                int suspendCount = 0;
                // When isValid() returns true, the list is scrolled to its top and no dialog is
                // built.
                if (hasErrors) {
                    activity.getBinding().list.scrollToPosition(0);
                } else {
                    Iterable entries = (Iterable) activity.getViewModel().filtersFlow.getValue();
                    ItemState newStatus = ItemState.NEW;
                    int newCount;
                    // An empty collection short-cuts to 0. Other iterables are walked, counting
                    // items whose state is NEW. If the count wraps negative past
                    // Integer.MAX_VALUE, AppUtils.throwCountOverflow is called and the branch ends
                    // in a throw.
                    if (entries instanceof Collection && ((Collection) entries).isEmpty()) {
                        newCount = 0;
                    } else {
                        newCount = 0;
                        for (ImportItem entry : (Iterable<ImportItem>) entries) {
                            if (entry.state == newStatus && ++newCount < 0) {
                                AppUtils.throwCountOverflow();
                                throw null;
                            }
                        }
                    }
                    // The NEW entries are collected from a second read of filtersFlow, so that
                    // their blocks can be inspected one by one.
                    Iterable allEntries = (Iterable) activity.getViewModel().filtersFlow.getValue();
                    ArrayList newEntries = new ArrayList<>();
                    for (Object item : allEntries) {
                        if (((ImportItem) item).state == newStatus) {
                            newEntries.add(item);
                        }
                    }
                    if (!newEntries.isEmpty()) {
                        int size = newEntries.size();
                        int index = 0;
                        while (index < size) {
                            Object item = newEntries.get(index);
                            index++;
                            InstanceBlock existingBlock = ((ImportItem) item).block;
                            // Entries without a block never count. For example, entries NEW, NEW
                            // and another state, where one NEW entry's block is at SUSPEND, give
                            // newCount 2 and suspendCount 1.
                            if ((existingBlock != null ? existingBlock.severity : null) == Severity.SUSPEND && ++suspendCount < 0) {
                                AppUtils.throwCountOverflow();
                                throw null;
                            }
                        }
                    }
                    // The plural form of the title follows newCount, which is also its format
                    // argument.
                    String title = activity.getResources()
                            .getQuantityString(R.plurals.admin_federation_import_confirm_title, newCount, Integer.valueOf(newCount));
                    // Only RESTRICT mode with at least one suspend-level block warns about block
                    // consequences. With suspendCount 1 and software MASTODON, the irreversible
                    // dialog below is chosen.
                    if (activity.getViewModel().kindState.getValue() == SyncMode2.RESTRICT && suspendCount > 0) {
                        String consequence = activity.getResources()
                                .getQuantityString(R.plurals.admin_federation_import_block_consequence, suspendCount,
                                        Integer.valueOf(suspendCount));
                        AlertDialog dialog;
                        // Any software other than MASTODON and GOTOSOCIAL, including a null
                        // software value, gets the plain confirm dialog, whose confirm action is
                        // type 3.
                        if (software != AdminApiScope.MASTODON && software != AdminApiScope.GOTOSOCIAL) {
                            String confirm = activity.getString(R.string.admin_federation_import_confirm);
                            dialog = ExceptionUtils.createConfirmDialog(activity, title, consequence, confirm, true, new DomainImportAction(activity, (byte) 3));
                        } else {
                            // Blocks on these servers cannot be undone, so the dialog asks for an extra acknowledgement.
                            String message = CollectionUtils2.joinToString(CollectionUtils.listOf(new String[]{consequence,
                                    activity.getString(R.string.admin_federation_import_block_irreversible)}), "\n\n",
                                    null, null, null, 62);
                            String confirm = activity.getString(R.string.admin_federation_import_confirm);
                            dialog = MiscHelpers.createIrreversibleDialog(activity, title, message, confirm, null,
                                    activity.getString(R.string.admin_federation_block_irreversible),
                                    new DomainImportAction(activity, (byte) 2), 16);
                            // This dialog is shown here before being stored; its confirm action is
                            // type 2.
                            dialog.show();
                        }
                        // Either dialog ends up in activity.confirmDialog, replacing whatever the
                        // field held before.
                        activity.confirmDialog = dialog;
                    } else {
                        int messageId;
                        // ALLOW mode picks a message per server software. A null software value
                        // and any value not listed fall back to the MASTODON text.
                        if (activity.getViewModel().kindState.getValue() == SyncMode2.ALLOW) {
                            if (software == null) {
                                messageId = R.string.admin_federation_allows_mastodon;
                            } else {
                                switch (software) {
                                case GOTOSOCIAL:
                                    messageId = R.string.admin_federation_allows_gotosocial;
                                    break;
                                case MISSKEY:
                                    messageId = R.string.admin_federation_allows_misskey;
                                    break;
                                case PLEROMA:
                                    messageId = R.string.admin_federation_allows_pleroma;
                                    break;
                                default:
                                    messageId = R.string.admin_federation_allows_mastodon;
                                    break;
                                }
                            }
                        } else {
                            // Every mode other than ALLOW, including RESTRICT with no
                            // suspend-level blocks, uses the restrict consequence text.
                            messageId = R.string.admin_federation_import_restrict_consequence;
                        }
                        String message = activity.getString(messageId);
                        String confirm = activity.getString(R.string.admin_federation_import_confirm);
                        // This confirm dialog passes false where the warning dialog above passes
                        // true, and it confirms with type 4.
                        activity.confirmDialog = ExceptionUtils.createConfirmDialog(activity, title, message, confirm, false, new DomainImportAction(activity, (byte) 4));
                    }
                }
            }
            return unit;
        }
        case 1: {
            activity.getViewModel().dismiss();
            return unit;
        }
        // Types 2, 3 and 4 lead to the same call; the default branch also catches any other byte
        // value.
        case 2: {
            activity.getViewModel().sendNewImports();
            return unit;
        }
        case 3: {
            activity.getViewModel().sendNewImports();
            return unit;
        }
        default: {
            activity.getViewModel().sendNewImports();
            return unit;
        }
        }
    }
}
