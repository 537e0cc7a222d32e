/*
 * Mutable holder that pairs a Listener2 with a Handler and has no logic.
 */
package unnamed;

import android.os.Handler;

public final class HandlerHolder2 {
    public Listener2 listener;
    public Handler handler;
}
