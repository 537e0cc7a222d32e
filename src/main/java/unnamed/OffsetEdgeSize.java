/*
 * Corner size that adds a fixed offset to another corner size and never returns a negative value.
 */
package unnamed;

import android.graphics.RectF;

import com.google.android.material.shape.CornerSize;

import java.util.Arrays;

public final class OffsetEdgeSize implements CornerSize {
    public final CornerSize delegate;
    public final float offset;

    public OffsetEdgeSize(float offset, CornerSize delegate) {
        float adjustedOffset = offset;
        CornerSize base = delegate;
        // Flatten nested offsets so only one wrapper remains
        while (base instanceof OffsetEdgeSize) {
            float baseOffset = ((OffsetEdgeSize) base).offset;
            base = ((OffsetEdgeSize) base).delegate;
            // For offset 2 wrapping an OffsetEdgeSize with offset 3 around base, the result holds
            // base directly with offset 5.
            adjustedOffset += baseOffset;
        }
        this.delegate = base;
        this.offset = adjustedOffset;
    }

    @Override
    public final float getCornerSize(RectF bounds) {
        float delegateValue = delegate.getCornerSize(bounds);
        float total = delegateValue + offset;
        // Clamped at zero: a delegate value of 4 with offset -6 gives -2, which is returned as 0.
        return Math.max(0.0F, total);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof OffsetEdgeSize)) return false;
        OffsetEdgeSize other = (OffsetEdgeSize) obj;
        // Equality compares the flattened delegate and the summed offset, so differently nested
        // wrappers with the same totals are equal.
        return delegate.equals(other.delegate) && offset == other.offset;
    }

    @Override
    public final int hashCode() {
        Object[] objects = new Object[]{delegate, offset};
        return Arrays.hashCode(objects);
    }
}
