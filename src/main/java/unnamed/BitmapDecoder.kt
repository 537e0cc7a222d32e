package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.bumptech.glide.load.ImageHeaderParser.ImageType
import java.io.IOException

/** Reads an image source for the bitmap decoder: its header facts, then the bitmap itself. */
interface BitmapDecoder {
    @Throws(IOException::class)
    fun decodeBitmap(options: BitmapFactory.Options): Bitmap?

    @Throws(IOException::class)
    fun getImageType(): ImageType

    @Throws(IOException::class)
    fun getImageOrientation(): Int

    @Throws(IOException::class)
    fun hasJpegMpf(): Boolean
}
