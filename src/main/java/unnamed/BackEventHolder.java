/*
 * Immutable snapshot of a back-gesture event: touch position, progress, swipe edge and frame time.
 * It can be built from a platform BackEvent, a BackEventSource or raw values, and every path ends
 * in the five-argument constructor.
 */
package unnamed;

import android.os.Build;
import android.window.BackEvent;

public final class BackEventHolder {
  public final float progress;
  public final long frameTimeMillis;
  public final float touchX;
  public final float touchY;
  public final int swipeEdge;

  public BackEventHolder(BackEvent backEvent) {
    // getFrameTimeMillis is called only on API 36 and above; on older releases the frame time is
    // recorded as 0.
    this(backEvent.getTouchX(), backEvent.getTouchY(), backEvent.getProgress(), backEvent.getSwipeEdge(), Build.VERSION.SDK_INT >= 36 ? backEvent.getFrameTimeMillis() : 0L);
  }

  public final float getProgress() {
    return this.progress;
  }

  public final String toString() {
    return "BackEventCompat(touchX=" + this.touchX + ", touchY=" + this.touchY + ", progress=" + this.progress + ", swipeEdge=" + this.swipeEdge + ", frameTimeMillis=" + this.frameTimeMillis + ")";
  }

  public BackEventHolder(float touchX, float touchY, float progress, int swipeEdge, long frameTimeMillis) {
    this.touchX = touchX;
    this.touchY = touchY;
    this.progress = progress;
    this.swipeEdge = swipeEdge;
    this.frameTimeMillis = frameTimeMillis;
  }

  public BackEventHolder(BackEventSource source) {
    this(source.touchX, source.touchY, source.progress, source.swipeEdge, source.frameTimeMillis);
  }
}
