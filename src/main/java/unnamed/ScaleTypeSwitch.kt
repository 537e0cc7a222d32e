package unnamed

import android.widget.ImageView

/**
 * ImageView scale types by the transformation they get: 1 centre crop, 2-3 centre inside (CENTER_INSIDE,
 * FIT_XY), 4-6 fit centre (FIT_CENTER, FIT_START, FIT_END); 0 none.
 */
object ScaleTypeSwitch {
    @JvmField
    val `$SwitchMap$android$widget$ImageView$ScaleType`: IntArray = IntArray(ImageView.ScaleType.values().size).also {
        it[ImageView.ScaleType.CENTER_CROP.ordinal] = 1
        it[ImageView.ScaleType.CENTER_INSIDE.ordinal] = 2
        it[ImageView.ScaleType.FIT_XY.ordinal] = 3
        it[ImageView.ScaleType.FIT_CENTER.ordinal] = 4
        it[ImageView.ScaleType.FIT_START.ordinal] = 5
        it[ImageView.ScaleType.FIT_END.ordinal] = 6
    }
}
