/*
 * Deletes or saves a tag through runInvoke. On success it records the tag, sends it on the
 * presenter's channels and syncs selectionState. On failure the ApiError2 goes to onError.
 */
package unnamed

import unnamed.Outcome.Failure
import unnamed.Outcome.Success
import kotlinx.coroutines.flow.update

internal suspend fun `updateSelection`(presenter: SelectionPresenter, item: Tag) {
  val selection = presenter.runInvoke { deleteTag(item) }
  if (selection is Success) {
    presenter.deletedTags.track(item)
    // The selection is cleared only when it is the deleted tag; another tag or null is left
    // unchanged.
    presenter.selectionState.update { s ->
      if (s?.id == item.id) null else s
    }
    presenter.updates.send(ChangeInfo(item))
    presenter.refresh()
  }
  if (selection is Failure) {
    val error = selection.value as ApiError2
    presenter.onError(error)
  }
}

internal suspend fun `updateSelectionWithItem`(presenter: SelectionPresenter, item: Tag) {
  val fetch = presenter.runInvoke { saveTag(item) }
  if (fetch is Success) {
    val value = fetch.value as Tag
    presenter.savedTags.send(value)
    presenter.selectionState.update { s ->
      if (s?.id == item.id) value else s
    }
    presenter.updates.send(TagSavedEvent(value))
  }
  if (fetch is Failure) {
    val error = fetch.value as ApiError2
    presenter.onError(error)
  }
}
