package unnamed

import android.text.TextUtils

/** HTML character references for text matched in markup (JoinTransform kinds 21 and 22). */
object EntityPatterns {
    /** [text] with each character that HTML reserves written as its character reference (`<` as `&lt;`, `&` as `&amp;`, quotes too). */
    @JvmStatic
    fun escape(text: String): String = TextUtils.htmlEncode(text)
}
