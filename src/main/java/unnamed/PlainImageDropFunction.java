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
 * A zoomable image's plain placeholder dropped, as a callable (ActionFunction's default kind): its request cleared, its view removed, the viewer's progress hidden.
 */
public final class PlainImageDropFunction extends FunctionReferenceImpl implements Provider2 {

    public PlainImageDropFunction(int arity, Object boundReceiver, Class owner, String name, String signature, int flags) {
        super(arity, boundReceiver, owner, name, signature, flags);
    }

    @Override
    public final Object invoke() {
        UnitObject result;
        result = UnitObject.instance;
        ZoomableImageView zoomableImageView = (ZoomableImageView) this.receiver;
        List zoomLevels = ZoomableImageView.zoomLevels;
        ImageView imageView = zoomableImageView.plainImageView;
        // The pending image request is cleared before its view is removed. The field is
        // set to null even when there was no view.
        if (imageView != null) {
            RequestManager requestManager = zoomableImageView.requestManager;
            if (requestManager != null) {
                requestManager.clear(imageView);
            }
            zoomableImageView.removeView(imageView);
        }
        zoomableImageView.plainImageView = null;
        ImageViewListener listener = zoomableImageView.listener;
        if (listener != null) {
            // The viewer's listener (ViewImageFragment's imageListener) sets its progress bar to
            // 8, View.GONE, which hides it once the plain image is dropped.
            listener.onImageShown();
        }
        return result;
    }
}
