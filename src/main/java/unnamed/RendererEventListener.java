/*
 * Relays output events to a VideoOutputRenderer. First-frame and dropped-frame events count only
 * while the renderer has an output surface. Wakeups refresh its controller when one exists.
 */
package unnamed;

import android.os.Handler;
import android.os.SystemClock;
import android.view.Surface;

public final class RendererEventListener implements OutputState {
    public final VideoOutputRenderer renderer;

    public RendererEventListener(VideoOutputRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public final void onSizeChanged(FrameSize frameSize) {
    }

    @Override
    public final void onFirstFrameRendered() {
        VideoOutputRenderer renderer = this.renderer;
        Surface surface = renderer.outputSurface;
        if (surface != null) {
            VideoEventDispatcher eventDispatcher = renderer.eventDispatcher;
            Handler handler = eventDispatcher.handler;
            if (handler != null) {
                // The notification carries the surface and the current elapsed-realtime time. With
                // no handler it is skipped, but the flag below is still set.
                handler.post(new RenderedFirstFrameTask(eventDispatcher, surface, SystemClock.elapsedRealtime()));
            }
            renderer.firstFrameRendered = true;
        }
    }

    @Override
    public final void onFrameDropped() {
        VideoOutputRenderer renderer = this.renderer;
        if (renderer.outputSurface != null) {
            renderer.updateDroppedBufferCounters(0, 1);
        }
    }

    @Override
    public final void onWakeup() {
        RefreshController refreshController = this.renderer.refreshController;
        if (refreshController != null) {
            refreshController.refresh();
        }
    }
}
