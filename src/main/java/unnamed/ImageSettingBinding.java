/*
 * Holds the views of one image setting's row: its label, hint, preview, choose and remove buttons,
 * and the texts for a changed, a problem and a read-only state.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

/** An image setting's row (item_admin_setting_image). */
public final class ImageSettingBinding {
    public final LinearLayout root;
    public final TextView changed;
    public final MaterialButton choose;
    public final TextView hint;
    public final TextView label;
    public final ImageView preview;
    public final TextView problem;
    public final TextView readOnly;
    public final MaterialButton remove;

    /**
     * The constructor only stores the views it is given and builds or looks up none, so the caller
     * must pass each in this order.
     */
    public ImageSettingBinding(LinearLayout root, TextView changed, MaterialButton choose, TextView hint, TextView label, ImageView preview,
            TextView problem, TextView readOnly, MaterialButton remove) {
        this.root = root;
        this.changed = changed;
        this.choose = choose;
        this.hint = hint;
        this.label = label;
        this.preview = preview;
        this.problem = problem;
        this.readOnly = readOnly;
        this.remove = remove;
    }
}
