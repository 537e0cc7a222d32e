package unnamed

import android.graphics.Bitmap

/** Hardware bitmaps made from software-decoded ones. */
object HardwareBitmaps {
    /** A hardware copy of bitmap; bitmap itself is left as it is. */
    @JvmStatic
    fun copyOf(bitmap: Bitmap): Bitmap? = bitmap.copy(Bitmap.Config.HARDWARE, false)
}
