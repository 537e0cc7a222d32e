/*
 * Wraps a reset of a view model's UI state as a Kotlin function reference with no arguments, so
 * the reset can be passed wherever a callable is expected. Calling it replaces the bound view
 * model's state with UiState(false, IDLE) and returns Unit.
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
 * A refreshing view model's state set back to idle, as a callable (ActionFunction's kinds 8 and 9).
 */
public final class UiStateResetFunction extends FunctionReferenceImpl implements Provider2 {

    /**
     * boundReceiver becomes the receiver that invoke casts to RefreshingViewModel, so it must be
     * one, or each call throws ClassCastException.
     */
    public UiStateResetFunction(int arity, Object boundReceiver, Class owner, String name, String signature, int flags) {
        super(arity, boundReceiver, owner, name, signature, flags);
    }

    @Override
    public final Object invoke() {
        UnitObject result;
        result = UnitObject.instance;
        ((RefreshingViewModel) this.receiver).uiState.update(new UiState(false, UiStatus.IDLE));
        // Unit is returned because a Kotlin function with no result still has to give back a
        // value.
        return result;
    }
}
