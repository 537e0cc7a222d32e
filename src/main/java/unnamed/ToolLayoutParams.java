package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/** A tool's place in ComposeToolsRow: its margins and the label of its long press in the more menu. */
public final class ToolLayoutParams extends ViewGroup.MarginLayoutParams {
    public CharSequence longClickLabel;

    public ToolLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ToolLayoutParams(int width, int height) {
        super(width, height);
    }

    public ToolLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }
}
