package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * A panel around an input field. A change of the field posts the panel's update to its handler
 * (SearchPanelTextWatcher), so it runs after the change returns.
 */
public abstract class InputPanel {
    public final Handler handler = new Handler(Looper.getMainLooper());

    public abstract void update();
}
