/*
 * Applies preview states from a flow to a reply preview view. A loaded post may first be refreshed
 * through the view's repository, and the result is dropped if the view has moved on. When the view
 * still needs layout, it is queued on the enclosing RecyclerView's resize-aware layout manager.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.fenbevex.tusky.view.ReplyPreviewView
import com.fenbevex.tusky.view.ResizeAwareLinearLayoutManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

internal suspend fun loadReplyPreview(
  previewView: ReplyPreviewView,
  expectedId: Int,
  status: Account,
  sourceId: String,
  fetchEnabled: Boolean,
  pendingPreview: DiffableItem,
) {
  var result = pendingPreview
  if (fetchEnabled && pendingPreview is LoadedPostState) {
    // If the fetch fails, the pending state is kept, and cancellation is rethrown so the
    // collecting coroutine still stops.
    result = try {
      ReplyPreviewView.repositoryOf(previewView).fetchPreview(status.domain, sourceId, pendingPreview)
    } catch (failure: CancellationException) {
      throw failure
    } catch (error: Exception) {
      result
    }
  }
  // The view may have been rebound or switched account while the fetch was suspended, so a stale
  // generation discards the result.
  if (previewView.loadGeneration != expectedId || previewView.isCurrentAccount().not()) return
  // Skips reapplying a state the view already shows.
  if (previewView.previewState?.isSameItem(result) == true) return
  previewView.applyState(result, status)
  generateSequence(previewView.parent) { it.parent }
    .filterIsInstance<RecyclerView>()
    .firstOrNull()
    ?.also {
      val manager = it.layoutManager
      // The view is queued only when it asks for layout while the RecyclerView is neither
      // computing a layout nor waiting for one.
      if (
        previewView.isLayoutRequested &&
        !it.isComputingLayout &&
        !it.isLayoutRequested &&
        manager is ResizeAwareLinearLayoutManager
      ) {
        manager.pendingViews.add(previewView)
      }
    }
}

/** Applies each preview state the flow gives (ReplyPreviewLoader2) to the preview, through loadReplyPreview. */
class ReplyPreviewLoader(
  private val expectedId: Int,
  private val account: Account,
  completion: Continuation<*>?,
  private val previewView: ReplyPreviewView,
  private val sourceId: String,
  private val fetchEnabled: Boolean,
) : FlowCollector<DiffableItem> {
  override suspend fun emit(value: DiffableItem) =
    loadReplyPreview(previewView, expectedId, account, sourceId, fetchEnabled, value)
}
