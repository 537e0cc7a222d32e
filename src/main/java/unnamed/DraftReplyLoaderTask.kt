package unnamed

import com.fenbevex.tusky.components.drafts.DraftsActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The drafts screen's load of a reply draft's target before compose opens (openReplyDraft). */
class DraftReplyLoader(
    private val activity: DraftsActivity,
    private val draft: DraftEntity,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.openReplyDraft(draft)
}
