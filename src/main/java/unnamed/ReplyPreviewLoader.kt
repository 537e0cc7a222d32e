package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.fenbevex.tusky.view.ReplyPreviewView
import com.fenbevex.tusky.view.ResizeAwareLinearLayoutManager
import kotlinx.coroutines.CancellationException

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
    result = try {
      ReplyPreviewView.repositoryOf(previewView).fetchPreview(status.domain, sourceId, pendingPreview)
    } catch (failure: CancellationException) {
      throw failure
    } catch (error: Exception) {
      result
    }
  }
  // Drops the result if the view was rebound or the account changed during the fetch.
  if (previewView.loadGeneration != expectedId || previewView.isCurrentAccount().not()) return
  // Skips applying an item the view already shows.
  if (previewView.previewState?.isSameItem(result) == true) return
  previewView.applyState(result, status)
  generateSequence(previewView.parent) { it.parent }
    .filterIsInstance<RecyclerView>()
    .firstOrNull()
    ?.also {
      val manager = it.layoutManager
      // Queues the view with the layout manager only while its layout is still pending.
      if (
        previewView.isLayoutRequested &&
        !it.R() &&
        !it.Q() &&
        manager is ResizeAwareLinearLayoutManager
      ) {
        manager.pendingViews.add(previewView)
      }
    }
}
