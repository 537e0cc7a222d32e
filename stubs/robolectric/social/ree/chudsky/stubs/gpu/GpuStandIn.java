package social.ree.chudsky.stubs.gpu;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the device's GPU as the image cropper asks it: com.canhub.cropper.BitmapUtils.getMaxTextureSize reads
 * the largest pbuffer width of the default EGL display's frame-buffer configs through EGL's native binding, which the
 * JVM lacks (javax.microedition.khronos.egl loads outside Robolectric's sandbox, so no shadow reaches it). This
 * Robolectric shadow of that query keeps the configs' largest pbuffer widths, as a phone's GPU lists them, and answers
 * with the largest. Registered in src/test/resources/robolectric.properties (shadows=); compiled with the tests.
 */
@Implements(className = "com.canhub.cropper.BitmapUtils", isInAndroidSdk = false)
public class GpuStandIn {
    /** The largest pbuffer width (EGL_MAX_PBUFFER_WIDTH) of each of the default display's configs. */
    private static final int[] CONFIG_MAX_PBUFFER_WIDTHS = {4096, 8192, 16384, 8192};

    @Implementation
    protected int getMaxTextureSize() {
        int max = 0;
        for (int width : CONFIG_MAX_PBUFFER_WIDTHS) max = Math.max(max, width);
        return max;
    }
}
