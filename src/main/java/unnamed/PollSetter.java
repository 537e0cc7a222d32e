/*
 * Sets the compose view model's poll when called with a DraftPoll, as a Kotlin function reference
 * bound to that view model.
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
 * The compose view model's poll set (FunctionAdapter's kind 23).
 */
public final class PollSetter extends FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {

    /**
     * All arguments pass to FunctionReferenceImpl. The receiver given here must be the
     * ComposeViewModel, since invoke casts it.
     */
    public PollSetter(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object obj) {
        DraftPoll draftPoll = (DraftPoll) obj;
        // This is the bound receiver the reference was made with.
        ComposeViewModel composeViewModel2 = (ComposeViewModel) this.receiver;
        MutableStateFlow stateFlowHolder = composeViewModel2.poll;
        // Collectors of the poll flow see the new DraftPoll. A value equal to the current one is
        // not emitted again, as a StateFlow compares by equality.
        stateFlowHolder.setValue(draftPoll);
        // Returns Unit, the result a Function1 used as a setter gives back.
        return UnitObject.instance;
    }
}
