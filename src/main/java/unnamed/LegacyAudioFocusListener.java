/*
 * Takes each audio focus change on whatever thread the system calls back on and reposts it as a
 * message to the given handler's looper, where handleMessage gives it to the wrapped listener.
 */
package unnamed;

import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;

/** Before API 26: hands each audio focus change to the listener on the given handler's thread. */
public final class LegacyAudioFocusListener implements AudioManager.OnAudioFocusChangeListener, Handler.Callback {
    /**
     * The message code of a focus change; handleMessage leaves messages with any other code
     * unhandled.
     */
    public static final int FOCUS_CHANGE = 2782386;
    public final AudioManager.OnAudioFocusChangeListener listener;
    public final Handler handler;

    public LegacyAudioFocusListener(AudioManager.OnAudioFocusChangeListener listener, Handler handler) {
        this.listener = listener;
        // A new Handler on the same looper with this as its callback, so the posted changes reach
        // handleMessage.
        this.handler = new Handler(handler.getLooper(), this);
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message.what != FOCUS_CHANGE) {
            return false;
        }
        listener.onAudioFocusChange(message.arg1);
        return true;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // The focus change is carried in arg1.
        handler.sendMessage(Message.obtain(handler, FOCUS_CHANGE, focusChange, 0));
    }
}
