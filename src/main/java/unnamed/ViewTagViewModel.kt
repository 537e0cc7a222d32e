package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/** The hashtag timeline screen's view model (ViewTagActivity): its state, the tag the "hashtag" extra gives. */
class ViewTagViewModel(handle: SavedStateHandle) : ViewModel() {
    val state = ViewTagState(handle.getStateFlow<String?>("hashtag", null))
}
