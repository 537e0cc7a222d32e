package unnamed

import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.View
import com.google.android.material.tabs.TabLayout

/**
 * The tab indicator's bounds as Material's tab-indicator interpolators move it between two tabs (the
 * fade and elastic ones extend this). Tab views sized by their content are measured through
 * TabView's content width and height, package-private in the served library.
 */
open class TabIndicatorBounds {
    fun updateIndicatorBounds(
        startTitle: TabLayout, start: View?,
        end: View?, fraction: Float, indicator: Drawable
    ) {
        val startBounds = startTitle.tabIndicatorRect(start)
        val endBounds = startTitle.tabIndicatorRect(end)
        // Bounds are truncated to Int before interpolating; only left and right move, while top
        // and bottom stay as they were.
        val left = MotionConstants
            .interpolate(
                startBounds.left.toInt(),
                fraction,
                endBounds.left.toInt()
            )
        val right = MotionConstants
            .interpolate(
                startBounds.right.toInt(),
                fraction,
                endBounds.right.toInt()
            )
        val top = indicator.bounds.top
        val bottom = indicator.bounds.bottom
        indicator.setBounds(left, top, right, bottom)
    }

    companion object {
        @JvmStatic
        fun TabLayout.tabIndicatorRect(child: View?): RectF {
            // A null tab yields an empty rect at 0,0.
            if (child == null) return RectF()
            // Tab views sized by their content get a rect around that content, at least 24dp wide.
            if (!S && child is BadgeDrawableFactory) {
                val childBadge = child as BadgeDrawableFactory
                val requiredWidth = childBadge.getContentWidth()
                val contentHeight = childBadge.getContentHeight()
                val minimumWidth = DimensionUtils.dpToPx(childBadge.context, 24).toInt()
                // Example: content 40px, and 24dp at density 3 is 72px; centred at 200 this gives
                // left 164 and right 236.
                val contentWidth = if (requiredWidth < minimumWidth) minimumWidth else requiredWidth
                val contentCenter = (childBadge.getLeft() + childBadge.getRight()) / 2
                // Despite its name this is the vertical centre; the rect spans half the content
                // height on either side of it.
                val contentTop = (childBadge.getTop() + childBadge.getBottom()) / 2
                val contentBottom: Int = contentHeight / 2
                // Halving truncates, so an odd width such as 73 yields a 72px rect.
                val contentLeft = contentCenter - (contentWidth / 2)
                val contentRight = (contentWidth / 2) + contentCenter
                val contentTop2 = contentTop - contentBottom
                val contentBottom2 = contentTop + contentBottom
                return RectF(
                    contentLeft.toFloat(),
                    contentTop2.toFloat(),
                    contentRight.toFloat(),
                    contentBottom2.toFloat()
                )
            }
            return RectF(
                child.left.toFloat(),
                child.top.toFloat(),
                child.right.toFloat(),
                child.bottom.toFloat()
            )
        }
    }
}
