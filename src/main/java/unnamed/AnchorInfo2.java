/*
 * Records where a list layout anchors: an adapter position, a pixel coordinate, the fill direction
 * and a validity flag. reset puts every field except orientationHelper back to its unset marker,
 * and the constructor calls it, so a new object starts unset. orientationHelper is never assigned
 * here and must be set before either assign method runs, since both read bounds and child sizes
 * through it. assignFromView takes the coordinate from a laid-out child, while
 * assignCoordinateFromPadding takes it from the container's start or end bound.
 */
package unnamed;

import android.view.View;

public final class AnchorInfo2 {
    public int position;
    public int coordinate;
    public boolean layoutFromEnd;
    public boolean valid;
    public OrientationHelper2 orientationHelper;

    public AnchorInfo2() {
        reset();
    }

    public final void assignCoordinateFromPadding() {
        // With layoutFromEnd the anchor sits at the end bound, otherwise at the start bound.
        this.coordinate = this.layoutFromEnd ? this.orientationHelper.endBound() : this.orientationHelper.startBound();
    }

    public final void assignFromView(View child, int position) {
        int totalChange = this.orientationHelper.totalChange();
        // A non-negative totalChange reads the coordinate straight from the child; a negative one
        // shifts it so the child's estimated span stays within the start or end reference.
        if (totalChange >= 0) {
            if (this.layoutFromEnd) {
                int decoratedSize = this.orientationHelper.decoratedSize(child);
                this.coordinate = decoratedSize + this.orientationHelper.totalChange();
            } else {
                this.coordinate = this.orientationHelper.startOf(child);
            }

            this.position = position;
        } else {
            if (this.layoutFromEnd) {
                int endMargin = this.orientationHelper.endBound() - totalChange - this.orientationHelper.decoratedSize(child);
                this.coordinate = this.orientationHelper.endBound() - endMargin;
                if (endMargin > 0) {
                    int childSize = this.orientationHelper.sizeOf(child);
                    int estimatedStart = this.coordinate - childSize;
                    int startBound = this.orientationHelper.startBound();
                    int startOffset = this.orientationHelper.startOf(child) - startBound;
                    startOffset = Math.min(startOffset, 0);
                    int startReference = startBound + startOffset;
                    int startOverflow = estimatedStart - startReference;
                    if (startOverflow < 0) {
                        // The coordinate is pulled forward by at most endMargin when the child's
                        // estimated start falls before the start reference.
                        this.coordinate += Math.min(endMargin, -startOverflow);
                    }
                }
            } else {
                int childStart = this.orientationHelper.startOf(child);
                int startMargin = childStart - this.orientationHelper.startBound();
                this.coordinate = childStart;
                if (startMargin > 0) {
                    int estimatedEnd = childStart + this.orientationHelper.sizeOf(child);
                    int endMargin = this.orientationHelper.endBound() - totalChange - this.orientationHelper.decoratedSize(child);
                    int endReference = Math.min(0, endMargin);
                    int endOverflow = this.orientationHelper.endBound() - endReference - estimatedEnd;
                    if (endOverflow < 0) {
                        // Example: startBound 0, endBound 100, totalChange -10, child start 60,
                        // size and decorated size 50. estimatedEnd is 110, endMargin 60,
                        // endReference 0 and endOverflow -10, so the coordinate moves from 60 to
                        // 50.
                        this.coordinate -= Math.min(startMargin, -endOverflow);
                    }
                }
            }

            this.position = position;
        }
    }

    public final void reset() {
        this.position = -1;
        // Integer.MIN_VALUE marks the coordinate as unset, and position -1 marks no anchor.
        this.coordinate = Integer.MIN_VALUE;
        this.layoutFromEnd = false;
        this.valid = false;
    }

    public String toString() {
        int position = this.position;
        int coordinate = this.coordinate;
        boolean layoutFromEnd = this.layoutFromEnd;
        boolean valid = this.valid;
        StringBuilder builder = new StringBuilder();
        builder.append("AnchorInfo{mPosition=");
        builder.append(position);
        builder.append(", mCoordinate=");
        builder.append(coordinate);
        builder.append(", mLayoutFromEnd=");
        builder.append(layoutFromEnd);
        builder.append(", mValid=");
        builder.append(valid);
        builder.append("}");
        return builder.toString();
    }
}
