/*
 * Adapts a KeyHandler to the KeyEventHandler interface by passing each key event to handle and
 * returning its result.
 */
package unnamed;

import android.view.KeyEvent;

public final class KeyEventForwarder implements KeyEventHandler {
    public final KeyHandler impl;

    public KeyEventForwarder(final KeyHandler impl) {
        this.impl = impl;
    }

    @Override
    public final boolean onKeyEvent(final KeyEvent keyEvent) {
        return this.impl.handle(keyEvent);
    }
}
