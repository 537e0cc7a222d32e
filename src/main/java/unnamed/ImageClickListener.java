package unnamed;

import android.view.View;

import com.fenbevex.tusky.ViewMediaActivity;

/**
 * A tap on the viewer's image (kind 1) or on its caption (kind 0): either shows or hides the
 * viewer's controls.
 */
public final class ImageClickListener implements View.OnClickListener {
    public final ViewImageFragment fragment;
    public final byte kind;

    public ImageClickListener(ViewImageFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        ((ViewMediaActivity) fragment.photoActionsListener).onPhotoTap();
    }
}
