/*
 * Lets one Kotlin function-reference object stand for several bound callbacks of the admin
 * screens: invoke switches on kind, casts its argument and receiver, and either writes a value
 * into the view model's saved state, opens an instance's details, or returns the row actions for a
 * relay. Kinds 1, 2 and 4 return the Unit instance, kind 6 returns a list, and any other kind
 * throws IllegalArgumentException.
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
 * One arity-1 function whose behaviour is picked by kind. Each kind casts the receiver and the
 * argument to its own types, so a kind must be paired with a matching receiver. Its other kinds, of
 * other receivers' shapes, are functions of their own (FederationSeverityLabel, StatusMapping,
 * StreamingCheckFunction, ReportReviewOpener, ReportFilterSetter, PendingFirstSorter,
 * ComposeViewModelLookup, MediaPrefetchFunction, PollSetter, RecycledItemFunction,
 * MediaSectionFunction, QuoteSelectionFunction, StatusFilterFunction, AccountFilterKeys).
 */
public final class FunctionAdapter extends FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
    /**
     * Set once in the constructor and read on every invoke to choose the branch.
     */
    public final byte kind;

    /**
     * The first six arguments go unchanged to FunctionReferenceImpl, which keeps the receiver that
     * invoke casts.
     */
    public FunctionAdapter(int arity, Object receiver, Class owner, String name, String signature, int flags, byte b) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = b;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 1: {
                Severity severity2 = (Severity) obj;
                AdminViewModel adminViewModel = (AdminViewModel) this.receiver;
                // A cleared severity stores null, not an absent entry.
                adminViewModel.savedStateHandle.set("severity", severity2 != null ? severity2.name() : null);
                return UnitObject.instance;
            }
            case 2: {
                String str2 = (String) obj;
                AdminViewModel adminViewModel2 = (AdminViewModel) this.receiver;
                adminViewModel2.getClass();
                // The argument goes through StringHelpers.trim and then toString, so the value
                // saved under "query" is a String.
                adminViewModel2.savedStateHandle.set("query", StringHelpers.trim(str2).toString());
                return UnitObject.instance;
            }
            case 4: {
                InstanceDetails instanceDetails = (InstanceDetails) obj;
                AdminInstancesActivity adminInstancesActivity = (AdminInstancesActivity) this.receiver;
                int i2 = AdminInstancesActivity.INITIAL_STATE;
                adminInstancesActivity.getClass();
                // Only the domain of the instance is passed on.
                adminInstancesActivity.openInstanceDetails(instanceDetails.domain);
                return UnitObject.instance;
            }
            case 6: {
                RelayInfo2 relayInfo2 = (RelayInfo2) obj;
                AdminRelaysActivity adminRelaysActivity = (AdminRelaysActivity) this.receiver;
                int i3 = AdminRelaysActivity.DEFAULT_OFFSET;
                String string = adminRelaysActivity.getString(R.string.admin_federation_relay_unfollow);
                // The unfollow action is built from the relay and the activity; the copy action
                // below uses the other AdminRelayAction constructor with the byte 1.
                AdminRowAction adminRowAction = new AdminRowAction(new AdminRelayAction(relayInfo2, adminRelaysActivity), string);
                String string2 = adminRelaysActivity.getString(R.string.admin_copy);
                // Both actions go in one list in a fixed order, unfollow first and copy second,
                // each labelled with its string resource.
                return CollectionUtils.listOf(new AdminRowAction[]{adminRowAction, new AdminRowAction(new AdminRelayAction(adminRelaysActivity, relayInfo2, (byte) 1), string2)});
            }
            default:
                // Reached by any kind without a branch here, such as 0, 3 or 5, with the kind
                // named in the message.
                throw new IllegalArgumentException("FunctionAdapter kind " + this.kind);
        }
    }
}
