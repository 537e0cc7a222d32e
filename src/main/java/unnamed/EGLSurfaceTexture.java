/*
 * Relays SurfaceTexture frame callbacks to the given Handler's thread, where run latches the
 * newest frame into the texture with updateTexImage.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.os.Handler;

public final class EGLSurfaceTexture implements SurfaceTexture.OnFrameAvailableListener, Runnable {

    public static final int[] t = {12352, 4, 12324, 8, 12323, 8, 12322, 8, 12321, 8, 12325, 0, 12327, 12344, 12339, 4, 12344};
    public EGLDisplay p;
    public final Handler n;
    public EGLContext q;
    public EGLSurface r;
    public SurfaceTexture s;
    public final int[] o;

    public EGLSurfaceTexture(Handler handler) {
        this.n = handler;
        this.o = new int[1];
    }

    @Override // android.graphics.SurfaceTexture.OnFrameAvailableListener
    public final void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // Posting this object makes run execute on the Handler's thread instead of the thread that
        // delivers the callback.
        this.n.post(this);
    }

    @Override // java.lang.Runnable
    public final void run() {
        SurfaceTexture surfaceTexture = this.s;
        // Nothing happens until s is assigned. A RuntimeException from updateTexImage is dropped,
        // so that frame is skipped and the Handler keeps running.
        if (surfaceTexture != null) {
            try {
                surfaceTexture.updateTexImage();
            } catch (RuntimeException unused) {
            }
        }
    }

}
