/*
 * Holds the image page's views, each looked up once by id from the inflated layout, so callers can
 * reach them without searching again. bind is the entry point, and the constructor only stores
 * what it is given.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.fenbevex.tusky.view.ZoomableImageView;

import social.ree.chudsky.R;

/** The views of the media viewer's image page (layout fragment_view_image). */
public final class ViewImageBinding implements ViewBinding {
    public final FrameLayout root;
    public final ZoomableImageView photoView;
    public final ProgressBar progressBar;
    public final LinearLayout captionPanel;
    public final View clickableView;
    public final TextView descriptionView;

    public ViewImageBinding(FrameLayout root, ZoomableImageView photoView, ProgressBar progressBar, LinearLayout captionPanel, View clickableView, TextView descriptionView) {
        this.root = root;
        this.photoView = photoView;
        this.progressBar = progressBar;
        this.captionPanel = captionPanel;
        this.clickableView = clickableView;
        this.descriptionView = descriptionView;
    }

    /**
     * The return type narrows the interface's View to the FrameLayout root.
     */
    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static ViewImageBinding bind(View view) {
        // The root is cast to FrameLayout, so a layout with a different root throws
        // ClassCastException. Each child is found by id anywhere under the root, and an id the
        // layout lacks leaves that field null.
        return new ViewImageBinding((FrameLayout) view,
                view.findViewById(R.id.photoView),
                view.findViewById(R.id.progressBar),
                view.findViewById(R.id.captionPanel),
                view.findViewById(R.id.clickableView),
                view.findViewById(R.id.descriptionView));
    }
}
