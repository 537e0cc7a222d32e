package unnamed

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The stored tags and the one selected (updateSelection, updateSelectionWithItem): a delete or a
 * save runs on the tag store, its outcome updating the selection, the events sent on [updates] and
 * the saved tags on [savedTags]; a failure goes to [errors].
 */
class SelectionPresenter(private val tagDao: TagDao) {
    val tags = MutableStateFlow<List<Tag>>(emptyList())
    val selectionState = MutableStateFlow<Tag?>(null)
    val updates = Channel<Any>(Channel.UNLIMITED)
    val savedTags = Channel<Tag>(Channel.UNLIMITED)
    val deletedTags = DeletedTags()
    val errors = MutableStateFlow<ApiError2?>(null)

    /** The outcome of a request on the tag store. */
    suspend fun runInvoke(block: suspend TagDao.() -> Any?): Outcome = outcomeOf { tagDao.block() }

    /** Reads the stored tags again. */
    suspend fun refresh() {
        tags.value = tagDao.all()
    }

    fun onError(error: ApiError2) {
        errors.value = error
    }

    /** The tags deleted, in order. */
    class DeletedTags {
        val tags = mutableListOf<Tag>()

        fun track(tag: Tag) {
            tags.add(tag)
        }
    }
}

/** A tag deleted (SelectionPresenter's update). */
data class ChangeInfo(val tag: Tag)

/** A tag saved (SelectionPresenter's update), as stored. */
data class TagSavedEvent(val tag: Tag)
