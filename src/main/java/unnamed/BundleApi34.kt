package unnamed

import android.os.Build
import android.os.Bundle
import androidx.annotation.RequiresApi

/** The class-checked Bundle getters of API 33 and above, called from API 34 on. */
@RequiresApi(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
object BundleApi34 {
    @JvmStatic
    fun <T> getParcelable(bundle: Bundle, key: String?, clazz: Class<T>): T? = bundle.getParcelable(key, clazz)

    @JvmStatic
    fun <T> getParcelableArrayList(bundle: Bundle, key: String?, clazz: Class<out T>): ArrayList<T>? =
        bundle.getParcelableArrayList(key, clazz)
}
