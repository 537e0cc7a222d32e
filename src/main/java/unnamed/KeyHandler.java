package unnamed;

import android.view.KeyEvent;

/**
 * Handles a key event a KeyEventForwarder passes on; returns whether it was handled.
 */
public interface KeyHandler {
    boolean handle(KeyEvent keyEvent);
}
