/*
 * Sorts a list as a one-argument Kotlin function reference. invoke casts its argument to a List
 * and returns CollectionHelpers.sortedWith over it with a KindComparator of kind 6. Kinds 11
 * through 14 all take this same path, and any other kind is rejected, so the kind given at
 * construction must be one of those four.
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
 * A list sorted with the pending items first (FunctionAdapter's kinds 11 to 14, ReviewQueue's pendingFirst).
 */
public final class PendingFirstSorter extends FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
    /**
     * Set once at construction and read on each invoke to pick the switch branch.
     */
    public final byte kind;

    public PendingFirstSorter(byte b) {
        // Binds the reference to ReviewQueue.Companion's pendingFirst with arity 1 and flags 0, so
        // the reference describes itself as that one-argument function while invoke still runs the
        // switch below.
        super(1, ReviewQueue.Companion, ReviewTypes.class, "pendingFirst", "pendingFirst(Ljava/util/List;)Ljava/util/List;", 0);
        this.kind = b;
    }

    /**
     * Lets a caller supply the reference's arity, receiver, owner, name, signature and flags
     * itself; the kind is stored as in the other constructor.
     */
    public PendingFirstSorter(int arity, Object receiver, Class owner, String name, String signature, int flags, byte b) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = b;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 11: {
                List list = (List) obj;
                return CollectionHelpers.sortedWith(list, new KindComparator((byte) 6));
            }
            case 12: {
                List list2 = (List) obj;
                return CollectionHelpers.sortedWith(list2, new KindComparator((byte) 6));
            }
            case 13: {
                List list3 = (List) obj;
                return CollectionHelpers.sortedWith(list3, new KindComparator((byte) 6));
            }
            case 14: {
                List list4 = (List) obj;
                return CollectionHelpers.sortedWith(list4, new KindComparator((byte) 6));
            }
            // Any kind outside 11 to 14, for example 10, lands here and throws
            // IllegalArgumentException naming that kind.
            default:
                throw new IllegalArgumentException("PendingFirstSorter kind " + this.kind);
        }
    }
}
