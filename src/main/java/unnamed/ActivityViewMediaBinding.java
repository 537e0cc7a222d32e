/*
 * Inflates the media viewer layout with no parent and holds its root frame together with the
 * progress bar, toolbar and view pager found beneath it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import social.ree.chudsky.R;

/**
 * The views of the media viewer (layout activity_view_media).
 */
public final class ActivityViewMediaBinding {
    public final FrameLayout root;
    public final ProgressBar progressBar;
    public final Toolbar toolbar;
    public final ViewPager2 viewPager;

    public ActivityViewMediaBinding(FrameLayout root, ProgressBar progressBar, Toolbar toolbar, ViewPager2 viewPager) {
        this.root = root;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    /**
     * Because it inflates with no parent and attachToRoot false, the returned view is the layout's
     * own FrameLayout; the three children are looked up by id under that root and passed straight
     * to the constructor.
     */
    public static ActivityViewMediaBinding inflate(LayoutInflater inflater) {
        FrameLayout root = (FrameLayout) inflater.inflate(R.layout.activity_view_media, null, false);
        return new ActivityViewMediaBinding(root,
                root.findViewById(R.id.progressBar),
                root.findViewById(R.id.toolbar),
                root.findViewById(R.id.viewPager));
    }
}
