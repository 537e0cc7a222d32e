/*
 * Builds the top edge of a bar with a cradle cut around a floating button, appending lines and
 * arcs to an ArcPathBuilder from the current point out to x = length. The cutout radius is half of
 * the button diameter plus both margins. The interpolation factor scales the corner rounding and
 * the button corner size, and feeds MathHelpers.interpolate for the vertical offset. A round
 * button gets one cutout arc; any other shape gets two corner arcs joined by a straight bottom
 * line. A zero diameter, or an offset at or past the cutout radius, gives one straight line.
 */
package unnamed;

public final class CradleEdgeTreatment extends FilterUtils implements Cloneable {
    public float cornerRadius;
    public float cradleVerticalOffset;
    public float fabCornerRadius;
    public float fabCradleMargin;
    public float fabDiameter;
    public float horizontalOffset;

    public CradleEdgeTreatment(byte b) {
        super(b);
    }

    @Override
    public final void buildCradlePath(float length, float center, float interpolation, ArcPathBuilder arcPathBuilder) {
        float diameter = this.fabDiameter;
        if (diameter == 0.0f) {
            arcPathBuilder.lineTo(length, 0.0f);
            return;
        }
        // Radius of the cutout circle, e.g. diameter 56 and margin 5 give (10 + 56) / 2 = 33.
        float cradleRadius = ((this.fabCradleMargin * 2.0f) + diameter) / 2.0f;
        float roundedCornerOffset = interpolation * this.cornerRadius;
        float middle = center + this.horizontalOffset;
        float verticalOffset = MathHelpers.interpolate(1.0f, interpolation, cradleRadius, this.cradleVerticalOffset * interpolation);
        // An offset at or past the cutout radius leaves no cutout, so the edge runs straight to
        // the end.
        if (verticalOffset / cradleRadius >= 1.0f) {
            arcPathBuilder.lineTo(length, 0.0f);
            return;
        }
        float cornerSize = this.fabCornerRadius;
        float scaledCornerSize = cornerSize * interpolation;
        // 1 when the fab is round: no corner size set, or corner size equals half the diameter
        int roundShape = cornerSize != -1.0f && !(Math.abs((cornerSize * 2.0f) - diameter) < 0.1f) ? 0 : 1;
        float arcOffset;
        // For a non-round button the vertical offset is dropped to 0, which leaves only the corner
        // rounding in distanceY, and 1.75 degrees is added to the cutout angle.
        if (roundShape == 0) {
            arcOffset = 1.75f;
            verticalOffset = 0.0f;
        } else {
            arcOffset = 0.0f;
        }
        float distanceBetweenCenters = cradleRadius + roundedCornerOffset;
        float distanceY = verticalOffset + roundedCornerOffset;
        // By Pythagoras, horizontal gap between the cutout centre and each side corner's centre:
        // with radius 33, corner 8 and offset 0 it is sqrt(41² − 8²) = sqrt(1617) ≈ 40.2.
        float distanceX = (float) Math.sqrt((distanceBetweenCenters * distanceBetweenCenters) - (distanceY * distanceY));
        float leftCornerX = middle - distanceX;
        float rightCornerX = middle + distanceX;
        // Corner arc sweep in degrees: atan(40.2 / 8) ≈ 78.7, so cutoutArcOffset is 90 − 78.7 ≈
        // 11.3, plus 1.75 for a non-round button.
        float cornerArcSweep = (float) Math.toDegrees(Math.atan(distanceX / distanceY));
        float cutoutArcOffset = (90.0f - cornerArcSweep) + arcOffset;
        arcPathBuilder.lineTo(leftCornerX, 0.0f);
        float cornerDiameter = roundedCornerOffset * 2.0f;
        arcPathBuilder.addArc(leftCornerX - roundedCornerOffset, 0.0f, leftCornerX + roundedCornerOffset, cornerDiameter, 270.0f, cornerArcSweep);
        if (roundShape != 0) {
            // One arc on the cutout circle centred at (middle, −verticalOffset), starting at 180 −
            // 11.3 = 168.7 degrees with sweep 2 × 11.3 − 180 = −157.4.
            arcPathBuilder.addArc(middle - cradleRadius, (-cradleRadius) - verticalOffset, middle + cradleRadius, cradleRadius - verticalOffset, 180.0f - cutoutArcOffset, (cutoutArcOffset * 2.0f) - 180.0f);
        } else {
            float margin = this.fabCradleMargin;
            float scaledCornerDiameter = scaledCornerSize * 2.0f;
            float cutoutLeft = middle - cradleRadius;
            float cutoutHalfHeight = scaledCornerSize + margin;
            // Left corner arc of radius scaledCornerSize + margin, taking half of the sweep a
            // round cutout would use.
            arcPathBuilder.addArc(cutoutLeft, -cutoutHalfHeight, margin + scaledCornerDiameter + cutoutLeft, cutoutHalfHeight, 180.0f - cutoutArcOffset, ((cutoutArcOffset * 2.0f) - 180.0f) / 2.0f);
            float cutoutRight = middle + cradleRadius;
            float lineMargin = this.fabCradleMargin;
            // Straight bottom of the cutout, run at depth margin + scaledCornerSize to where the
            // right corner arc begins.
            arcPathBuilder.lineTo(cutoutRight - ((lineMargin / 2.0f) + scaledCornerSize), lineMargin + scaledCornerSize);
            float arcMargin = this.fabCradleMargin;
            float arcHalfHeight = scaledCornerSize + arcMargin;
            arcPathBuilder.addArc(cutoutRight - (scaledCornerDiameter + arcMargin), -arcHalfHeight, cutoutRight, arcHalfHeight, 90.0f, cutoutArcOffset + (-90.0f));
        }
        // Mirrors the left corner arc, starting at 270 − sweep so that it ends at 270 degrees.
        arcPathBuilder.addArc(rightCornerX - roundedCornerOffset, 0.0f, rightCornerX + roundedCornerOffset, cornerDiameter, 270.0f - cornerArcSweep, cornerArcSweep);
        arcPathBuilder.lineTo(length, 0.0f);
    }

    public final void setCradleVerticalOffset(float f) {
        // Only negative values are rejected; zero passes and is stored.
        if (!(f < 0.0f)) {
            this.cradleVerticalOffset = f;
            return;
        }
        Checks.fail("cradleVerticalOffset must be positive.");
    }
}
