package unnamed

import com.fenbevex.tusky.ViewTagActivity
import kotlinx.coroutines.flow.FlowCollector
import social.ree.chudsky.R

/** Takes the hashtag timeline screen's state (ViewTagLifecycleLambda, kind 18): the toolbar shows the tag. */
class Action(val activity: ViewTagActivity, val kind: Int) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        if (value != null) activity.supportActionBar?.title = activity.getString(R.string.title_tag, value)
    }
}
