/*
 * Holds the anchor for one flexbox layout pass: the adapter position, the flex line index, the
 * pixel coordinate and whether layout runs from the end. reset() sets position and line to -1 and
 * the coordinate to a sentinel, clears both flags, and derives layoutFromEnd from the manager's q
 * and p. assignCoordinate() then reads the manager's B helper, and n, to fill the coordinate on
 * the side that layoutFromEnd picks.
 */
package unnamed;

import com.google.android.flexbox.FlexboxLayoutManager;

public final class AnchorInfo {
    /**
     * Owner whose flags (isMainAxisDirectionHorizontal, t, q, p), helper B and value n drive both
     * reset and assignCoordinate.
     */
    public final FlexboxLayoutManager layoutManager;

    public int position;

    public int flexLinePosition;

    /**
     * After reset() this is Integer.MIN_VALUE, meaning no coordinate is chosen yet.
     * assignCoordinate() replaces it.
     */
    public int coordinate;

    /**
     * Only the constructor sets this to 0. reset() leaves it unchanged.
     */
    public int perpendicularCoordinate;

    public boolean layoutFromEnd;

    public boolean valid;

    /**
     * reset() clears this flag together with valid.
     */
    public boolean assignedFromSavedState;

    public AnchorInfo(FlexboxLayoutManager flexboxLayoutManager) {
        this.layoutManager = flexboxLayoutManager;
        this.perpendicularCoordinate = 0;
    }

    /**
     * Sets coordinate to the end or the start after padding, depending on layoutFromEnd. When
     * isMainAxisDirectionHorizontal() is false and t is set, a start anchor becomes n minus the
     * start after padding.
     */
    public final void assignCoordinate() {
        FlexboxLayoutManager flexboxLayoutManager = this.layoutManager;
        if (!flexboxLayoutManager.isMainAxisDirectionHorizontal() && flexboxLayoutManager.t) {
            // Example for a start anchor in this branch: with n = 1080 and a start padding of 16,
            // the coordinate becomes 1064.
            this.coordinate =
                    this.layoutFromEnd
                            ? flexboxLayoutManager.B.getEndAfterPadding()
                            : flexboxLayoutManager.n
                                    - flexboxLayoutManager.B.getStartAfterPadding();
        } else if (this.layoutFromEnd) {
            OrientationHelper2 orientationHelper2 = flexboxLayoutManager.B;
            this.coordinate = orientationHelper2.getEndAfterPadding();
        } else {
            OrientationHelper2 orientationHelper22 = flexboxLayoutManager.B;
            this.coordinate = orientationHelper22.getStartAfterPadding();
        }
    }

    public final void reset() {
        this.position = -1;
        this.flexLinePosition = -1;
        this.coordinate = Integer.MIN_VALUE;
        // z2 stays false unless one of the i == 2 tests below matches.
        boolean z2 = false;
        this.valid = false;
        this.assignedFromSavedState = false;
        FlexboxLayoutManager flexboxLayoutManager = this.layoutManager;
        if (!flexboxLayoutManager.isMainAxisDirectionHorizontal()) {
            // With q clear, layoutFromEnd follows p: value 3 in this branch, value 1 in the
            // isMainAxisDirectionHorizontal() branch.
            int i = flexboxLayoutManager.q ? 1 : 0;
            if (i == 0) {
                // Example: when p is 3 and q is clear, layout runs from the end.
                this.layoutFromEnd = flexboxLayoutManager.p == 3;
            } else {
                if (i == 2) {
                    z2 = true;
                }
                this.layoutFromEnd = z2;
            }
        } else {
            int i2 = flexboxLayoutManager.q ? 1 : 0;
            if (i2 == 0) {
                // Example: in the horizontal branch, p == 1 with q clear sets layoutFromEnd.
                this.layoutFromEnd = flexboxLayoutManager.p == 1;
            } else {
                if (i2 == 2) {
                    z2 = true;
                }
                this.layoutFromEnd = z2;
            }
        }
    }

    @Override
    public final String toString() {
        // The labels use m-prefixed field names, for example "AnchorInfo{mPosition=-1, ...}" right
        // after reset().
        StringBuilder sb = new StringBuilder("AnchorInfo{mPosition=");
        sb.append(this.position);
        sb.append(", mFlexLinePosition=");
        sb.append(this.flexLinePosition);
        sb.append(", mCoordinate=");
        sb.append(this.coordinate);
        sb.append(", mPerpendicularCoordinate=");
        sb.append(this.perpendicularCoordinate);
        sb.append(", mLayoutFromEnd=");
        sb.append(this.layoutFromEnd);
        sb.append(", mValid=");
        sb.append(this.valid);
        sb.append(", mAssignedFromSavedState=");
        sb.append(this.assignedFromSavedState);
        sb.append("}");
        return sb.toString();
    }
}
