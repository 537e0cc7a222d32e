/*
 * Keeps a crop rectangle's edges, scale factors and edge limits, and answers geometry questions
 * about it. The clamp methods keep each edge inside its limit divided by the matching scale.
 * getHandleAt maps a touch point to one of nine regions of bounds, and the two static helpers
 * compare points.
 */
package unnamed;

import android.graphics.RectF;

public final class CropBounds {
    public final RectF bounds = new RectF();
    public final RectF tempBounds = new RectF();
    public float scaleX = 1f;
    public float scaleY = 1f;
    public float leftLimit;
    public float topLimit;
    public float rightLimit;
    public float bottomLimit;

    public float left;
    public float top;
    public float right;
    public float bottom;

    /**
     * Takes the larger of the horizontal and vertical gaps; for example, (0,0) and (3,4) give 4.
     */
    public static float chebyshevDistance(float x1, float y1, float x2, float y2) {
        return Math.max(Math.abs(x1 - x2), Math.abs(y1 - y2));
    }

    /**
     * Strict comparisons, so a point lying exactly on an edge counts as outside.
     */
    public static boolean isInside(float x, float y, float left, float top, float right, float bottom) {
        return x > left && x < right && y > top && y < bottom;
    }

    /**
     * The limit is divided by the scale before comparing: with leftLimit 20 and scaleX 2 the limit
     * is 10, so a left edge of 5 returns 10 and a left edge of 15 returns 15.
     */
    public final float clampLeft() {
        float limit = leftLimit / scaleX;
        return left < limit ? limit : left;
    }

    public final float clampTop() {
        float limit = topLimit / scaleY;
        return top < limit ? limit : top;
    }

    public final float clampRight() {
        float limit = rightLimit / scaleX;
        // Right and bottom are capped from above, the opposite direction to left and top.
        return right > limit ? limit : right;
    }

    public final float clampBottom() {
        float limit = bottomLimit / scaleY;
        return bottom > limit ? limit : bottom;
    }

    /**
     * Returns the handle under the given point. The bounds are split into a 3x3 grid whose
     * border cells are one sixth of the width and height; the middle cell is only returned
     * when {@code includeCenter} is set.
     */
    public final AnchorPosition getHandleAt(float x, float y, boolean includeCenter) {
        float areaWidth = bounds.width();
        float areaHeight = bounds.height();
        // Example: with bounds.left 0 and width 60, edgeSizeX is 10, innerLeft is 10 and
        // outerRight is 50, so x 5 falls in the left column, x 30 in the middle and x 55 in the
        // right.
        float edgeSizeX = areaWidth / 6f;
        float edgeSizeY = areaHeight / 6f;
        float outerLeft = bounds.left;
        float outerTop = bounds.top;
        float innerLeft = outerLeft + edgeSizeX;
        float innerTop = outerTop + edgeSizeY;
        float outerRight = edgeSizeX * 5f + outerLeft;
        float outerBottom = 5f * edgeSizeY + outerTop;

        // Bounds are not checked, so a point beyond any edge still maps to the nearest border
        // cell.
        if (x < innerLeft) {
            if (y < innerTop) return AnchorPosition.TOP_LEFT;
            if (y < outerBottom) return AnchorPosition.LEFT;
            return AnchorPosition.BOTTOM_LEFT;
        }

        if (x < outerRight) {
            if (y < innerTop) return AnchorPosition.TOP;
            if (y < outerBottom) {
                if (includeCenter) return AnchorPosition.CENTER;
                return null; // no center handle unless requested
            }
            return AnchorPosition.BOTTOM;
        }

        if (y < innerTop) return AnchorPosition.TOP_RIGHT;
        if (y < outerBottom) return AnchorPosition.RIGHT;
        return AnchorPosition.BOTTOM_RIGHT;
    }

    /**
     * Each call returns the same tempBounds object, so a later call overwrites a rectangle handed
     * out earlier.
     */
    public final RectF copyBounds() {
        tempBounds.set(bounds);
        return tempBounds;
    }
}
