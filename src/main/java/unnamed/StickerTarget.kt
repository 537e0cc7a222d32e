package unnamed

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Queues a picked sticker as media once its image has loaded: kind 0 on the chat's composer
 * (ChatMediaComposer, which named it ImageLoadTarget), kind 1 on the compose screen's MediaController.
 */
class StickerTarget(private val owner: Any, private val url: String, private val kind: Byte) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val uri = Uri.parse(url)
        when (kind.toInt()) {
            0 -> ChatMediaComposer.uploadUri(owner as ChatMediaComposer, uri, null, null, 6)
            else -> {
                val media = owner as MediaController
                if (media.canAdd(uri)) {
                    MediaController.addMedia(media, uri, null, null, 6)
                }
            }
        }
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
