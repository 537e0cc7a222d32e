/*
 * Holds one View plus six mutable int layout values, all starting at 0 until assigned.
 */
package unnamed;

import android.view.View;

public final class ViewLayoutInfo {
    public int bottomOffset;
    public int endOffset;
    public int heightValue;
    public int startOffset;
    public int topOffset;
    public int widthValue;
    public final View view;

    public ViewLayoutInfo(View view) {
        this.view = view;
    }
}
