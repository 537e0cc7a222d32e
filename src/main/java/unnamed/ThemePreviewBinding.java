/*
 * Looks up the content view once, when the binding is made from the root view.
 */
package unnamed;

import android.view.View;

import social.ree.chudsky.R;

/** ThemePreviewFragment's views: its content. */
public final class ThemePreviewBinding {
    public final View root;
    public final View content;

    public ThemePreviewBinding(View root) {
        this.root = root;
        this.content = root.findViewById(R.id.content);
    }
}
