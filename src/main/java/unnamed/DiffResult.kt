package unnamed

import androidx.recyclerview.widget.DiffUtil

/**
 * What computeDiff found: the callback it compared through, the matching chunks in old-list order,
 * the two work arrays and whether moves were asked for. Nothing in the build reads it yet (the
 * app's lists diff through RecyclerView's DiffUtil.calculateDiff).
 */
class DiffResult(
    val callback: DiffUtil.Callback,
    val chunks: List<DiffChunk>,
    val forward: IntArray,
    val backward: IntArray,
    val detectMoves: Boolean
)
