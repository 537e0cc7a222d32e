// Stand-in for at.connyduck:sparkbutton, which no registry serves: a checkable image with a burst view behind it, with the members the app reads (s the burst, t the image, v the checked state), its image from android:src, setChecked and setEventListener (the listener the app names SparkButtonListener: a tap asks it with the checked state, and a true answer toggles the button).
package at.connyduck.sparkbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import at.connyduck.sparkbutton.helpers.CircleView;

import unnamed.SparkButtonListener;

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
        // The image: the layout's android:src (the library's own image attributes are not declared here).
        android.content.res.TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.src});
        t.setImageDrawable(a.getDrawable(0));
        a.recycle();
        setOnClickListener(view -> {
            if (listener != null && listener.onToggle(this, v)) {
                setChecked(!v);
            }
        });
    }

    private SparkButtonListener listener;

    /** The listener asked on each tap; a true answer toggles the button. */
    public void setEventListener(SparkButtonListener listener) {
        this.listener = listener;
    }

    /** Sets the checked state; the image shows it as its activated state. */
    public void setChecked(boolean checked) {
        v = checked;
        t.setActivated(checked);
    }
}
