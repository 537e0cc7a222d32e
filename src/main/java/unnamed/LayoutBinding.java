package unnamed;

import android.view.View;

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

    @Override
    public final View getRoot() {
        return this.root;
    }
}
