/*
 * Material corner size that never rounds past half of the shape's shorter side; equality and
 * hashing use only the stored size.
 */
package unnamed;

import android.graphics.RectF;
import androidx.core.math.MathUtils;
import com.google.android.material.shape.CornerSize;

import java.util.Arrays;

public final class CappedCornerSize implements CornerSize {
	public final float size;

	public CappedCornerSize(float f) {
		this.size = f;
	}

	@Override
	public final float getCornerSize(RectF rectF) {
		// Example: a 100×40 rect caps at 20, so a size of 30 becomes 20 and a size of -5 becomes
		// 0.
		return MathUtils.clamp(this.size, 0.0f, Math.min(rectF.width() / 2.0f, rectF.height() / 2.0f));
	}

	@Override
	// java.lang.Object
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof CappedCornerSize)) {
			return false;
		}
		return this.size == ((CappedCornerSize) obj).size;
	}

	@Override
	// java.lang.Object
	public final int hashCode() {
		return Arrays.hashCode(new Object[]{Float.valueOf(this.size)});
	}
}
