/*
 * Three JVM fields, utf8, UTF_8 and DEFAULT, that all hold the same UTF-8 charset.
 */
package unnamed

import java.nio.charset.Charset

/** kotlin.text.Charsets. */
object Charsets2 {
    @JvmField
    val utf8: Charset = Charsets.UTF_8

    @JvmField
    val UTF_8: Charset = Charsets.UTF_8

    @JvmField
    val DEFAULT: Charset = Charsets.UTF_8
}
