/*
 * Wraps an ActionSink's onRefresh as a bound Kotlin function reference that also serves as a
 * Provider2. The second constructor records the sink as receiver along with the reference's
 * metadata. invoke casts the receiver back to ActionSink, calls onRefresh and returns
 * UnitObject.instance.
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
 * A screen's refresh, as a callable (ActionFunction's kind 7, ActionSink.onRefresh).
 */
public final class SinkRefreshFunction extends FunctionReferenceImpl implements Provider2 {

    public SinkRefreshFunction(int arity, Object boundReceiver, Class owner, String name, String signature, int flags) {
        super(arity, boundReceiver, owner, name, signature, flags);
    }

    public SinkRefreshFunction(ActionSink actionSink) {
        // Arity 0 and the descriptor onRefresh()V describe a method that takes nothing and returns
        // void.
        super(0, actionSink, ActionSink.class, "onRefresh", "onRefresh()V", 0);
    }

    @Override
    public final Object invoke() {
        UnitObject result;
        // onRefresh returns nothing, so the unit marker stands in as the result.
        result = UnitObject.instance;
        ((ActionSink) this.receiver).onRefresh();
        return result;
    }
}
