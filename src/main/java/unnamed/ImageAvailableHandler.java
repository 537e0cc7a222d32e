/*
 * Serves as the handler for a dynamic proxy: of all the methods called on the proxy, it reacts
 * only to onImageAvailable, posting a task that carries the bitmap to the player view, and it
 * returns null for every call.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.media3.ui.PlayerView;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public final class ImageAvailableHandler implements InvocationHandler {

    public final PlayerView playerView;

    public ImageAvailableHandler(PlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) {
        String name = method.getName();
        int i = PlayerView.U;
        if (name.equals("onImageAvailable")) {
            // The bitmap comes from the second argument; the first is not read.
            Bitmap bitmap = (Bitmap) args[1];
            PlayerView playerView = this.playerView;
            playerView.B.post(new ViewTask(playerView, bitmap, (byte) 5));
        }
        // null suits void listener methods; a proxied method with a primitive return type would
        // throw NullPointerException on it.
        return null;
    }
}
