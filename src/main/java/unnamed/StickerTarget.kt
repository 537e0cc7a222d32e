package unnamed

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/** Queues a picked sticker as media once its image has loaded. */
class StickerTarget(private val media: MediaController, private val url: String, private val kind: Byte) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val uri = Uri.parse(url)
        if (media.canAdd(uri)) {
            MediaController.addMedia(media, uri, null, null, 6)
        }
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
