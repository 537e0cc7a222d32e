/*
 * A Kotlin function reference that, when invoked with a RecyclerView row, passes the row to its
 * receiver's onItemRecycled and returns Unit.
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
 * A recycled row handed to its host (FunctionAdapter's kind 24).
 */
public final class RecycledItemFunction extends FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {

    /**
     * The arity, receiver, owner, name, signature and flags are kept by FunctionReferenceImpl; the
     * receiver must be a RecyclerHost for invoke to work.
     */
    public RecycledItemFunction(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a RecyclerView.ViewHolder and the receiver a RecyclerHost;
        // otherwise the casts throw ClassCastException.
        RecyclerView.ViewHolder baseViewHolder = (RecyclerView.ViewHolder) obj;
        ((RecyclerHost) this.receiver).onItemRecycled(baseViewHolder);
        // The Unit value is returned because a Function1 must return an object, and callers ignore
        // it.
        return UnitObject.instance;
    }
}
