// Stand-in for at.connyduck:sparkbutton, which no registry serves: a checkable image with a burst view behind it, with the members the app reads (s the burst, t the image, v the checked state) and setChecked.
package at.connyduck.sparkbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import at.connyduck.sparkbutton.helpers.CircleView;

public class SparkButton extends FrameLayout {
    /** The burst drawn behind the image. */
    public final CircleView s;
    /** The image. */
    public final ImageView t;
    /** Whether the button is checked. */
    public boolean v;

    public SparkButton(Context context) {
        this(context, null);
    }

    public SparkButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        s = new CircleView(context);
        t = new ImageView(context);
        addView(s, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(t, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Sets the checked state; the image shows it as its activated state. */
    public void setChecked(boolean checked) {
        v = checked;
        t.setActivated(checked);
    }
}
