/*
 * Sets up MediaPreviewImageView cells for attachment previews. applyPreviewMode chooses between
 * focal-point cropping and fit-centre. layoutPreviews rewrites each view's ConstraintLayout
 * params: in ORIGINAL mode it stacks full-width rows sized by aspect ratio, otherwise it builds a
 * two-column grid. getAspectRatio turns attachment metadata into an "H,w:h" ratio. layoutPreviews
 * uses that ratio, and applyLoadListener uses it to decide whether a MediaPreviewLoadListener is
 * attached.
 */
package unnamed

import com.bumptech.glide.RequestBuilder
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenbevex.tusky.entity.Attachment
import com.fenbevex.tusky.view.MediaPreviewImageView
import kotlin.math.roundToInt

fun applyPreviewMode(
    previewView: MediaPreviewImageView,
    previewMode: PreviewMode,
    focalPoint: Attachment.FocalPoint?,
) {
    previewView.reset()

    // Modes at ordinals 0 and 2 honour the focal point, those at 1 and 3 fit the whole image.
    when (previewMode.ordinal) {
        0, 2 -> {
            // With no focal point, the view is left as reset() left it.
            if (focalPoint != null) {
                previewView.setFocalPoint(focalPoint)
            }
        }
        1, 3 -> {
            previewView.scaleType = ImageView.ScaleType.FIT_CENTER
        }
        else -> {
            throw NoWhenBranchMatchedException()
        }
    }
}

/**
 * Lays out [previews] for the attachments in [list] according to [mode].
 */
fun layoutPreviews(
    previews: Array<MediaPreviewImageView>,
    list: List<Attachment>,
    mode: PreviewMode,
    squareViewHeight: Int,
) {
    // A 4dp gap in pixels, for example 11px at density 2.75; first() throws if previews is empty.
    val innerMargin = (4f * previews.first().resources.displayMetrics.density).roundToInt()

    for ((index, innerChild) in previews.withIndex()) {
        val layoutParams = innerChild.layoutParams as ConstraintLayout.LayoutParams

        // All constraints are cleared first because the same params may carry constraints from an
        // earlier layout or mode; width 0 means match constraints.
        layoutParams.apply {
            width = 0
            startToStart = ConstraintLayout.LayoutParams.UNSET
            startToEnd = ConstraintLayout.LayoutParams.UNSET
            endToStart = ConstraintLayout.LayoutParams.UNSET
            endToEnd = ConstraintLayout.LayoutParams.UNSET
            topToTop = ConstraintLayout.LayoutParams.UNSET
            topToBottom = ConstraintLayout.LayoutParams.UNSET

            marginStart = 0
            topMargin = 0
            dimensionRatio = null
        }

        if (mode == PreviewMode.ORIGINAL) {
            layoutParams.apply {
                // 0 is ConstraintLayout's parent id, so each row spans the full parent width.
                startToStart = 0
                endToEnd = 0
                if (index == 0) {
                    topToTop = 0
                } else {
                    topToBottom = previews[index - 1].id
                    topMargin = innerMargin
                }

                height = 0
                // If there is no attachment at this index or its metadata gives no usable size,
                // the row falls back to a square.
                dimensionRatio = list.getOrNull(index)
                    ?.metadata
                    ?.let(::getAspectRatio)
                    ?: "H,1:1"
            }
        } else {
            // Even indices go in the left column and odd ones in the right, so each left cell
            // needs a view at index + 1 in previews.
            val isLeft = index % 2 == 0

            layoutParams.apply {
                if (isLeft) {
                    startToStart = 0
                    endToStart = previews[index + 1].id
                } else {
                    startToEnd = previews[index - 1].id
                    endToEnd = 0
                    marginStart = innerMargin
                }

                // Indices 0 and 1 form the top row; each later cell hangs below the cell two
                // places earlier, which is the one above it in the same column.
                if (index < 2) {
                    topToTop = 0
                } else {
                    topToBottom = previews[index - 2].id
                    topMargin = innerMargin
                }

                // Example with squareViewHeight 300: with one or two attachments each cell is 600
                // tall, with three or four each is 300.
                height = squareViewHeight * if (list.size > 2) 1 else 2
                if (mode == PreviewMode.SQUARE) {
                    // In SQUARE mode the fixed height is replaced by a 1:1 ratio taken from the
                    // width.
                    height = 0
                    dimensionRatio = "H,1:1"

                    // A lone final cell in the left column, such as index 2 of 3, has its end
                    // bound to the first cell's end, so it takes the left column's width.
                    if (index > 0 &&
                        index == list.size - 1 &&
                        isLeft
                    ) {
                        endToStart = ConstraintLayout.LayoutParams.UNSET
                        endToEnd = previews[0].id
                    }
                }
            }
        }

        // The params are assigned back so the view lays itself out again with them.
        innerChild.layoutParams = layoutParams
    }
}

/**
 * Tries original dimensions before small ones and skips any with non-positive sides; 1920x1080
 * gives "H,1920:1080", and null means neither size is usable.
 */
fun getAspectRatio(meta: Attachment.Metadata): String? {
    listOf(meta.original, meta.small).forEach { dims ->
        if (dims != null && dims.width > 0 && dims.height > 0) {
            return "H,${dims.width}:${dims.height}"
        }
    }
    return null
}

fun applyLoadListener(
    request: RequestBuilder<Any>,
    view: MediaPreviewImageView,
    previewMode: PreviewMode,
    metadata: Attachment.Metadata?,
): RequestBuilder<Any> {
    // The listener is only added when no aspect ratio can be derived from the metadata.
    var finalRequest = request
    if (previewMode == PreviewMode.ORIGINAL &&
        metadata?.let(::getAspectRatio) == null
    ) {
        val listener = MediaPreviewLoadListener(view)
        finalRequest = request.listener(listener)
    }
    return finalRequest
}
