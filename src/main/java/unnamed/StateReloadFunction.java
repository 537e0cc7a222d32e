/*
 * A bound function reference whose invoke retries a StateReporter's load. Only when the reporter's
 * state is a FailedState does it set PendingState and call reload; otherwise it does nothing. It
 * returns the unit object either way.
 */
package unnamed;

import kotlin.reflect.KProperty;
import android.widget.ImageView;
import com.bumptech.glide.RequestManager;

import com.fenbevex.tusky.components.chat.shoutbox.ShoutboxActivity;
import com.fenbevex.tusky.components.compose.ComposeActivity;
import com.fenbevex.tusky.components.search.SearchActivity;
import com.fenbevex.tusky.view.MentionAvatarsView;
import com.fenbevex.tusky.view.ZoomableImageView;

import java.util.List;

import social.ree.chudsky.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.internal.FunctionReferenceImpl;
import androidx.appcompat.app.AlertDialog;

/**
 * A reload from a failed state, as a callable (ActionFunction's kind 4, StateReporter.reload): the state goes pending and the reporter loads again.
 */
public final class StateReloadFunction extends FunctionReferenceImpl implements Provider2 {

    public StateReloadFunction(int arity, Object boundReceiver, Class owner, String name, String signature, int flags) {
        super(arity, boundReceiver, owner, name, signature, flags);
    }

    @Override
    public final Object invoke() {
        UnitObject result;
        result = UnitObject.instance;
        StateReporter stateReporter = (StateReporter) this.receiver;
        MutableStateFlow stateFlowHolder = stateReporter.state;
        // A call made while the state is already pending, or not failed, skips the reload, so
        // repeated calls start at most one load per failure.
        if (stateFlowHolder.getValue() instanceof FailedState) {
            // PendingState is set before reload runs, so collectors of the flow see pending ahead
            // of any result.
            stateFlowHolder.setValue(PendingState.INSTANCE);
            stateReporter.reload();
        }
        return result;
    }
}
