@file:JvmName("RichTextUtilsKt")

package unnamed

import android.content.Context
import android.util.TypedValue

/** The colour the theme gives [attr] (ChannelFlows.resolveThemeColor). */
fun resolveThemeColor(context: Context, attr: Int): Int = ChannelFlows.resolveThemeColor(context, attr)

/** The size in pixels the theme gives the dimension [attr]. */
fun resolveThemeDimension(context: Context, attr: Int): Int {
    val value = TypedValue()
    context.theme.resolveAttribute(attr, value, true)
    return TypedValue.complexToDimensionPixelSize(value.data, context.resources.displayMetrics)
}
