/*
 * Contract supplying a PointF for a given integer index, one point per call.
 */
package unnamed;

import android.graphics.PointF;

public interface PointProvider {
    PointF pointAt(int index);
}
