/*
 * Turns a severity filter choice into its label on the federation screen. Null is the "all"
 * filter. Otherwise the severity's ordinal picks the label, and for ordinal 2 the label also
 * depends on the admin API scope in the view model's current server info.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.fenbevex.tusky.components.admin.ui.federation.AdminFederationActivity;
import com.fenbevex.tusky.components.admin.ui.federation.AdminInstancesActivity;
import com.fenbevex.tusky.components.admin.ui.federation.AdminRelaysActivity;
import com.fenbevex.tusky.components.admin.ui.reports.AdminReportsActivity;
import com.fenbevex.tusky.entity.Status;
import com.fenbevex.tusky.service.StreamingService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import social.ree.chudsky.R;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * A severity filter's label on the federation screen (FunctionAdapter's kind 0): all, blocked, limited or media silenced by the server's API.
 */
public final class FederationSeverityLabel extends FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {

    public FederationSeverityLabel(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object obj) {
        Severity severity = (Severity) obj;
        AdminFederationActivity adminFederationActivity = (AdminFederationActivity) this.receiver;
        int i = AdminFederationActivity.ZERO_CODE;
        if (severity == null) {
            return adminFederationActivity.getString(R.string.admin_federation_filter_all);
        }
        // Reads the state flow's current value; before the server info is loaded it is null, which
        // leaves the scope null.
        DomainInfo domainInfo = (DomainInfo) ((StateFlow) adminFederationActivity.getViewModel().serverInfo.hidden).getValue();
        AdminApiScope adminApiScope = domainInfo != null ? domainInfo.scope : null;
        // The limited label serves both ordinal 1 and ordinal 2 when the scope maps to 1.
        Integer num2 = R.string.admin_federation_badge_limited;
        Integer num = null;
        int ordinal = severity.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    WhenErrors.noBranchMatched();
                    return null;
                }
                // A null scope becomes -1, so it matches neither mapped case and num stays null.
                int mapped = adminApiScope == null ? -1 : FederationWhenMappings.$SwitchMap$unnamed$AdminApiScope[adminApiScope.ordinal()];
                if (mapped == 1) {
                    num = num2;
                } else if (mapped == 2) {
                    num = R.string.admin_federation_badge_media_silenced;
                }
            } else {
                num = num2;
            }
        } else {
            num = R.string.admin_federation_badge_blocked;
        }
        // A null num falls back to the "other" label: for example, ordinal 2 with no server info
        // loaded yet.
        return adminFederationActivity.getString(num != null ? num.intValue() : R.string.admin_federation_filter_other);
    }
}
