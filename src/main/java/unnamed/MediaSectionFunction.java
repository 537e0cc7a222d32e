/*
 * Adapts two MediaSection methods to one-argument function references, with the section as
 * receiver and kind choosing the call. Kind 25 hands the picked ActionItem to the section's
 * actionHandler; kind 26 replaces the value of the section's items flow with the given list. Both
 * return the Unit instance, and any other kind throws.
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
 * A media section's action and items (FunctionAdapter's kinds 25 and 26).
 */
public final class MediaSectionFunction extends FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
    /**
     * Set once at construction; only 25 and 26 are handled.
     */
    public final byte kind;

    public MediaSectionFunction(int arity, Object receiver, Class owner, String name, String signature, int flags, byte b) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = b;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            // actionHandler starts unset, so it must be assigned before a kind 25 reference is
            // invoked.
            case 25: {
                ActionItem actionItem = (ActionItem) obj;
                ((MediaSection) this.receiver).actionHandler.handle(actionItem);
                return UnitObject.instance;
            }
            // setItems stores the list as it is; a state flow skips a value equal to its current
            // one, so an equal list reaches no collector.
            case 26: {
                List list6 = (List) obj;
                ((MediaSection) this.receiver).setItems(list6);
                return UnitObject.instance;
            }
            default:
                throw new IllegalArgumentException("MediaSectionFunction kind " + this.kind);
        }
    }
}
