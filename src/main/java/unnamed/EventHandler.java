/*
 * Koin logger that writes nothing. In mode 0, display only reads the level's ordinal, and other
 * modes return at once.
 */
package unnamed;

import org.koin.core.logger.Level;
import org.koin.core.logger.Logger;

public final class EventHandler extends Logger {
    public final byte mode;

    public EventHandler(byte b) {
        this.mode = b;
    }

    private final void discard(Level logLevel, String str) {
    }

    @Override
    public final void display(Level logLevel, String str) {
        switch (this.mode) {
            case 0:
                logLevel.ordinal();
                return;
            default:
                return;
        }
    }
}
