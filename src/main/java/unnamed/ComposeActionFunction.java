/*
 * A no-argument Kotlin function reference bound to a ComposeActivity. Each invoke calls that
 * activity's onSendClicked and returns UnitObject.instance.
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
 * The compose screen's action, as a callable (ActionFunction's kind 3, ComposeActivity.onComposeAction).
 */
public final class ComposeActionFunction extends FunctionReferenceImpl implements Provider2 {

    /**
     * All six arguments go straight to FunctionReferenceImpl, and boundReceiver becomes the
     * receiver field that invoke reads. It must be a ComposeActivity, or invoke throws
     * ClassCastException.
     */
    public ComposeActionFunction(int arity, Object boundReceiver, Class owner, String name, String signature, int flags) {
        super(arity, boundReceiver, owner, name, signature, flags);
    }

    @Override
    public final Object invoke() {
        UnitObject result;
        result = UnitObject.instance;
        int composeFlags = ComposeActivity.$stable;
        ((ComposeActivity) this.receiver).onSendClicked();
        return result;
    }
}
