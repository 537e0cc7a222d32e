/*
 * Relays SurfaceView holder callbacks and TextureView surface-texture events to the host player
 * activity. It attaches or detaches the video surface and reports the current surface size, which
 * is 0 by 0 once the surface is gone. Holder surfaces are attached only while host.surfaceViewMode
 * is set. A texture always gets a new Surface, which is also kept in host.textureSurface.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;

public final class SurfaceCallbacks implements SurfaceHolder.Callback, TextureView.SurfaceTextureListener {
    public final AVPlayerActivity host;

    public SurfaceCallbacks(AVPlayerActivity host) {
        this.host = host;
    }

    @Override
    public final void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i2, int i3) {
        // i2 and i3 are the new width and height; the format in i is not used.
        this.host.updateSurfaceSize(i2, i3);
    }

    @Override
    public final void surfaceCreated(SurfaceHolder surfaceHolder) {
        AVPlayerActivity aVPlayerActivity = this.host;
        if (aVPlayerActivity.surfaceViewMode) {
            aVPlayerActivity.setVideoSurface(surfaceHolder.getSurface());
        }
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        if (this.host.surfaceViewMode) {
            this.host.setVideoSurface(null);
        }
        // Size is reset even outside surface-view mode, so the host does not keep the old
        // dimensions.
        this.host.updateSurfaceSize(0, 0);
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i2) {
        Surface surface = new Surface(surfaceTexture);
        AVPlayerActivity aVPlayerActivity = this.host;
        aVPlayerActivity.setVideoSurface(surface);
        aVPlayerActivity.textureSurface = surface;
        aVPlayerActivity.updateSurfaceSize(i, i2);
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        this.host.setVideoSurface(null);
        this.host.updateSurfaceSize(0, 0);
        // Returning true tells the platform no more frames will be drawn into this SurfaceTexture,
        // so it can be released after this call.
        return true;
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i2) {
        this.host.updateSurfaceSize(i, i2);
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
