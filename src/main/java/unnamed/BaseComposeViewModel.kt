package unnamed

import androidx.lifecycle.ViewModel

/** What the compose screens' view models share: how media is prepared for upload. */
open class BaseComposeViewModel : ViewModel() {
    @JvmField
    var mediaSettings: MediaSettings? = null
}
