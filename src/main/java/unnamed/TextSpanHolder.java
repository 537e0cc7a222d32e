package unnamed;

import android.graphics.Bitmap;
import android.text.Layout;

/**
 * The text, or bitmap, of a cue and where it is laid out: alignment, position and line with their
 * types and anchors, size and text size type.
 */
public final class TextSpanHolder {
    public CharSequence text;
    public Bitmap bitmap;
    public Layout.Alignment textAlignment;
    public float position;
    public int positionType;
    public int positionAnchor;
    public float line;
    public int lineAnchor;
    public float size;
    public int textSizeType;
}
