package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.google.android.material.button.MaterialButton;

import social.ree.chudsky.R;

import androidx.viewbinding.ViewBinding;

/**
 * One binding class for several small layouts (list rows and dialog bodies): the root and up to
 * three child views (or a nested binding), in the order each layout's constructor call names them.
 * kind records which layout the views were bound from; callers cast the children to the types
 * their layout holds.
 */
public final class LayoutBinding implements ViewBinding {
    public final byte kind;
    public final View root;
    public final Object firstChild;
    public final Object secondChild;
    public final Object thirdChild;

    public LayoutBinding(View root, Object firstChild, Object secondChild, Object thirdChild, byte kind) {
        this.kind = kind;
        this.root = root;
        this.firstChild = firstChild;
        this.secondChild = secondChild;
        this.thirdChild = thirdChild;
    }

    /**
     * The rule dialog (dialog_admin_rule, kind 7): its hint, priority and text fields are the
     * first, second and third child; their layouts are not kept.
     */
    public LayoutBinding(View root, Object hint, Object hintLayout, Object priority, Object priorityLayout, Object text) {
        this(root, hint, priority, text, (byte) 7);
    }

    /**
     * The emoji copy dialog (dialog_admin_emoji_copy, its views in the layout's binding order): the
     * shortcode field, its layout and the category field are the first, second and third child.
     */
    public LayoutBinding(View root, Object category, Object categoryLayout, Object shortcode, Object shortcodeLayout) {
        this(root, shortcode, shortcodeLayout, category, (byte) 2);
    }

    /** A trend row's review buttons (layout's approveButton, rejectButton, reviewProgress): kind 10. */
    public static LayoutBinding bindReviewButtons(View view) {
        int missingId = R.id.approveButton;
        MaterialButton approveButton = (MaterialButton) Objects2.findChildView(view, R.id.approveButton);
        if (approveButton != null) {
            missingId = R.id.rejectButton;
            MaterialButton rejectButton = (MaterialButton) Objects2.findChildView(view, R.id.rejectButton);
            if (rejectButton != null) {
                LinearLayout rootLayout = (LinearLayout) view;
                missingId = R.id.reviewProgress;
                ProgressBar reviewProgress = (ProgressBar) Objects2.findChildView(view, R.id.reviewProgress);
                if (reviewProgress != null) {
                    // Kind 10, with approve, reject and progress in that order.
                    return new LayoutBinding(rootLayout, approveButton, rejectButton, reviewProgress, (byte) 10);
                }
            }
        }
        ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
