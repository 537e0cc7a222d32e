package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide

/**
 * Shows the profile editor's avatar or header: the picked file, else the account's image address
 * (nothing for none); the avatar is cropped to a circle. Its progress is hidden once shown.
 */
class ImageStateObserver(
    private val image: ImageView,
    private val isAvatar: Boolean,
    private val activity: AppCompatActivity,
    private val progress: ProgressBar,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        if (value == null || value == "") {
            image.setImageDrawable(null)
        } else {
            val request = Glide.with(activity).load(value)
            (if (isAvatar) request.circleCrop() else request.centerCrop()).into(image)
        }
        progress.visibility = View.GONE
    }
}
