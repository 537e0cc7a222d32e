/*
 * A bound function reference on the admin federation activity. When invoked, it builds the
 * confirmation dialog for enabling federation and stores it in the activity's lookupDialog field,
 * so the activity holds the open dialog.
 */
package unnamed;

import kotlin.reflect.KProperty;

import android.content.Context;
import android.content.Intent;

import com.fenbevex.tusky.components.admin.ui.access.AdminAccessBlocksActivity;
import com.fenbevex.tusky.components.admin.ui.accounts.AdminAccountPostsActivity;
import com.fenbevex.tusky.components.admin.ui.accounts.AdminAccountsActivity;
import com.fenbevex.tusky.components.admin.ui.federation.AdminDomainSubscriptionsActivity;
import com.fenbevex.tusky.components.admin.ui.federation.AdminFederationActivity;
import com.fenbevex.tusky.components.admin.ui.federation.AdminInstancePostsActivity;
import com.fenbevex.tusky.components.admin.ui.federation.AdminInstancesActivity;
import com.fenbevex.tusky.components.admin.ui.hub.AdminActivity;
import com.fenbevex.tusky.components.admin.ui.server.announcements.AdminAnnouncementsActivity;
import com.fenbevex.tusky.components.admin.ui.server.emojis.AdminEmojisActivity;
import com.fenbevex.tusky.components.preference.PreferencesActivity;
import com.fenbevex.tusky.components.search.SearchActivity;

import java.util.Set;

import social.ree.chudsky.R;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * AdminActivityFunctionReference's kind 22, moved out of that merged reference: the federation screen's "enable" step: asks for confirmation and keeps the dialog in lookupDialog.
 */
public final class FederationEnableConfirmReference extends FunctionReferenceImpl implements Provider2 {
    /**
     * Passes arity, receiver, owner, name, signature and flags unchanged to FunctionReferenceImpl.
     */
    public FederationEnableConfirmReference(int i, Object receiver, Class owner, String name, String signature, int i2) {
        super(i, receiver, owner, name, signature, i2);
    }

    @Override
    public final Object invoke() {
        // The receiver must be the bound activity; any other type fails with ClassCastException.
        AdminFederationActivity adminFederationActivity = (AdminFederationActivity) this.receiver;
        int federationMarker = AdminFederationActivity.ZERO_CODE;
        // The title, consequence text and button label all come from the activity's resources.
        String string4 = adminFederationActivity.getString(R.string.admin_federation_enable_title);
        string4.getClass();
        String string5 = adminFederationActivity.getString(R.string.admin_federation_enable_consequence);
        String string6 = adminFederationActivity.getString(R.string.admin_federation_not_applied_action);
        string6.getClass();
        // Hands the dialog the activity, the three texts, false and a DispatchTask of kind 5 on
        // the same activity.
        adminFederationActivity.lookupDialog = MiscHelpers.createConfirmDialog(adminFederationActivity, string4, string5, string6, false, new DispatchTask(adminFederationActivity, (byte) 5));
        // Function0 must return a value, so it returns the Unit instance.
        return UnitObject.instance;
    }
}
