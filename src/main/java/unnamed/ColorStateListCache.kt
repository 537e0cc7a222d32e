package unnamed

import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.Resources
import android.util.SparseArray
import android.util.TypedValue
import java.util.WeakHashMap

/** The color-state-list cache of CompatUtils2.getColorStateListCached, guarded by LOCK. */
object ColorStateListCache {
    @JvmField
    val LOCK = Any()

    @JvmField
    val CACHE = WeakHashMap<ResourcesThemeKey, SparseArray<ColorStateListEntry>>()

    @JvmField
    val TEMP_VALUE = ThreadLocal<TypedValue>()
}

/** A cache key: the resources and the theme (null for none). */
data class ResourcesThemeKey(val resources: Resources, val theme: Resources.Theme?)

/** A cached list with the configuration and the theme hash (0 for no theme) it was parsed under. */
class ColorStateListEntry(
    @JvmField val value: ColorStateList,
    @JvmField val configuration: Configuration,
    theme: Resources.Theme?
) {
    @JvmField
    val themeHash: Int = theme?.hashCode() ?: 0
}
