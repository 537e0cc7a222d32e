package unnamed;

import android.view.View;
import android.widget.EditText;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.fenbevex.tusky.view.ZoomableImageView;

/**
 * The views of the media description dialog (layout dialog_media_caption): the description field
 * and the zoomable preview of the media. The first commit builds it under HeaderBinding2 (kind 1),
 * a name the settings screen's app bar binding also takes.
 */
public final class CaptionDialogBinding implements ViewBinding {
    public final NestedScrollView root;
    public final EditText firstChild;
    public final ZoomableImageView secondChild;
    public final byte kind;

    public CaptionDialogBinding(NestedScrollView root, EditText firstChild, ZoomableImageView secondChild, byte kind) {
        this.root = root;
        this.firstChild = firstChild;
        this.secondChild = secondChild;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
