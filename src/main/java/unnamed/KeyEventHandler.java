package unnamed;

import android.view.KeyEvent;

/**
 * Takes a key event; returns whether it was handled.
 */
public interface KeyEventHandler {
    boolean onKeyEvent(KeyEvent keyEvent);
}
