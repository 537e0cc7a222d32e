/*
 * Carries one message to a Sender: send may run only once, and either posts this object to the
 * sender's handler or, when the sender is released or its playback thread has died, logs a warning
 * and wakes waiters instead.
 */
package unnamed;

import androidx.media3.common.Timeline;
import android.os.Looper;

/**
 * A message that is handed to a {@link Sender} and delivered on its playback thread.
 */
public final class PlayerMessage {

  public short messageType;
  public Object payload;
  public boolean sent;
  public final Sender player;
  public final Target target;
  public final Looper looper;

  public PlayerMessage(
      Sender sender, Target target, Timeline timeline, int windowIndex, Looper looper) {
    this.player = sender;
    this.target = target;
    this.looper = looper;
  }

  public synchronized void notifyProcessed(boolean isDelivered) {
      // Wakes every thread waiting on this message's monitor.
      notifyAll();
  }

  /** Sends the message. */
  public void send() {
    Preconditions.checkState(!sent);
    sent = true;
    if (player.released
        || !player.playbackLooper.getThread().isAlive()) {
        Logger2.warn("Ignoring messages sent after release.");
        notifyProcessed(/* isDelivered= */ false);
    } else {
        player.handler.obtainMessage(14, this)
            .sendToTarget();
    }
  }
}
