/*
 * Handles results returned to AdminFederationActivity from activities it launched, and kind
 * chooses how each result is read. Both branches act only when the result code is -1
 * (Activity.RESULT_OK), and both first ask the view model to reload. Kind 0 reads a restriction
 * editor's outcome, shows its message and may focus the restricted list on one domain. Every other
 * kind reads an imported kind and domain list, selects the matching tab and passes the domains to
 * that tab's list.
 */
package unnamed;

import com.google.android.material.snackbar.Snackbar;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import kotlin.Pair;

import android.content.Intent;

import com.google.android.material.tabs.TabLayout;

import com.fenbevex.tusky.components.admin.ui.common.AdminListLayout;
import com.fenbevex.tusky.components.admin.ui.federation.AdminFederationActivity;
import com.fenbevex.tusky.components.admin.ui.federation.AdminRestrictionEditorActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

/**
 * Registered as an ActivityResultCallback, so onActivityResult receives an ActivityResult typed as
 * Object.
 */
public final class AdminFederationResultHandler implements ActivityResultCallback {
    /**
     * Branch selector: 0 for the restriction editor result, any other value for the import result.
     */
    public final byte kind;
    public final AdminFederationActivity activity;

    public AdminFederationResultHandler(AdminFederationActivity adminFederationActivity, byte kind) {
        this.kind = kind;
        this.activity = adminFederationActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        byte kind = this.kind;
        AdminFederationActivity adminFederationActivity = this.activity;
        ActivityResult outcome = (ActivityResult) obj;
        switch (kind) {
            case 0: {
                int zeroCode = AdminFederationActivity.ZERO_CODE;
                // A null result throws NullPointerException here, before anything else is read.
                outcome.getClass();
                // The data Intent may be null, and each later read of it checks for that.
                Intent intent = outcome.getData();
                if (outcome.getResultCode() == -1) {
                    adminFederationActivity.getViewModel().reload();
                    int defaultFlags = AdminRestrictionEditorActivity.defaultFlags;
                    // Logger2.resultMessage derives an optional message from the result Intent,
                    // and a null return shows no Snackbar.
                    String message = Logger2.resultMessage(adminFederationActivity, intent);
                    if (message != null) {
                        Snackbar.make(adminFederationActivity.getBinding().root, message, 0).show();
                    }
                    // The domain stays null, and no list is refocused, when the Intent or its
                    // restrictionOutcome extra is missing or the outcome is "updated" or "lifted".
                    // Any other outcome keeps the restrictionDomain extra, which may itself be
                    // null.
                    String restrictedDomain = null;
                    if (intent != null) {
                        String restrictionOutcome = intent.getStringExtra("restrictionOutcome");
                        if (restrictionOutcome != null) {
                            String domainExtra = intent.getStringExtra("restrictionDomain");
                            if (!restrictionOutcome.equals("updated")) {
                                if (!restrictionOutcome.equals("lifted")) {
                                    restrictedDomain = domainExtra;
                                }
                            }
                        }
                    }
                    if (restrictedDomain != null) {
                        // The domain goes through LocaleUtil.normalize before it is handed to
                        // FilterMatcher.
                        String domain = LocaleUtil.normalize(restrictedDomain);
                        AdminListLayout adminListLayout = adminFederationActivity.restrictedList;
                        if (adminListLayout != null) {
                            // Re-observes the paging data of restrictionsAdapter with a
                            // FilterMatcher built from the normalized domain.
                            adminListLayout.observePagingData(adminFederationActivity.restrictionsAdapter, new FilterMatcher(domain, (byte) 10));
                            return;
                        } else {
                            // A null restrictedList reaches Objects2.throwUninitialized, and the
                            // throw null after it ends this path with a NullPointerException if
                            // that call ever returns.
                            Objects2.throwUninitialized("restrictedList");
                            throw null;
                        }
                    }
                    return;
                }
                return;
            }
            // Any kind other than 0 is treated as an import result.
            default: {
                int zeroCode = AdminFederationActivity.ZERO_CODE;
                outcome.getClass();
                if (outcome.getResultCode() == -1) {
                    adminFederationActivity.getViewModel().reload();
                    Intent intent = outcome.getData();
                    Object match = null;
                    // A linear search of SyncMode2.getEntries for the entry whose name() equals
                    // the importedKind extra. With no Intent, no extra or no match, match stays
                    // null.
                    Iterator it = SyncMode2.getEntries().iterator();
                    while (true) {
                        Iterator enumIterator = (Iterator) it;
                        if (!enumIterator.hasNext()) {
                            break;
                        }
                        Object next = enumIterator.next();
                        if (Objects2.equalsNullSafe(((SyncMode2) next).name(), intent != null ? intent.getStringExtra("importedKind") : null)) {
                            match = next;
                            break;
                        }
                    }
                    SyncMode2 importedKind = (SyncMode2) match;
                    Pair imported = null;
                    if (importedKind != null) {
                        Collection domains = null;
                        // A missing importedDomains extra becomes EmptySets.INSTANCE rather than
                        // null.
                        ArrayList<String> stringArrayListExtra = intent != null ? intent.getStringArrayListExtra("importedDomains") : null;
                        if (stringArrayListExtra != null) {
                            domains = CollectionUtils2.toSet(stringArrayListExtra);
                        }
                        if (domains == null) {
                            domains = EmptySets.INSTANCE;
                        }
                        // The pair is kept only when the kind matched and at least one domain was
                        // supplied. For example, importedKind "ALLOW" with an empty list ends the
                        // handler right after the reload.
                        imported = new Pair(importedKind, domains);
                        if (domains.isEmpty()) {
                            imported = null;
                        }
                    }
                    if (imported == null) {
                        return;
                    }
                    SyncMode2 syncMode = (SyncMode2) imported.getFirst();
                    Set domainSet = (Set) imported.getSecond();
                    // ALLOW imports go to the allowed list on tab index 1, and every other matched
                    // kind goes to the restricted list on tab index 0.
                    if (syncMode == SyncMode2.ALLOW) {
                        // getTabAt returns null for a missing tab, which skips the selection but
                        // still updates the list.
                        TabLayout.Tab allowedTab = adminFederationActivity.getBinding().tabLayout.getTabAt(1);
                        if (allowedTab != null) {
                            allowedTab.select();
                        }
                        AdminListLayout adminListLayout2 = adminFederationActivity.allowedList;
                        if (adminListLayout2 != null) {
                            // The allowed list is re-observed with an InviteSetUpdate over the
                            // imported domains, tagged 0 here and 1 for the restricted list.
                            adminListLayout2.observePagingData(adminFederationActivity.allowsAdapter, new InviteSetUpdate(domainSet, (byte) 0));
                            return;
                        } else {
                            Objects2.throwUninitialized("allowedList");
                            throw null;
                        }
                    }
                    TabLayout.Tab restrictedTab = adminFederationActivity.getBinding().tabLayout.getTabAt(0);
                    if (restrictedTab != null) {
                        restrictedTab.select();
                    }
                    AdminListLayout adminListLayout3 = adminFederationActivity.restrictedList;
                    if (adminListLayout3 != null) {
                        adminListLayout3.observePagingData(adminFederationActivity.restrictionsAdapter, new InviteSetUpdate(domainSet, (byte) 1));
                        return;
                    } else {
                        Objects2.throwUninitialized("restrictedList");
                        throw null;
                    }
                }
                return;
            }
        }
    }
}
