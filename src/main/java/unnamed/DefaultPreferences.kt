package unnamed

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager

/** androidx.preference's PreferenceManager: the default preferences and their file's name. */
object DefaultPreferences {
    @JvmStatic
    fun b(context: Context): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /** The name PreferenceManager gives the default preferences' file. */
    @JvmStatic
    fun c(context: Context): String = context.packageName + "_preferences"
}
