package unnamed

/**
 * The string and hash-code helpers that compiled Kotlin data classes and string templates call:
 * concatenations of a few parts, appends onto a StringBuilder, and one 31-step of a hash chain.
 */
object StringConcatHelper {
    /** One step of a data-class hash chain: (hash + value's hash) times [multiplier]. */
    @JvmStatic
    fun d(hash: Int, multiplier: Int, value: String): Int = (hash + value.hashCode()) * multiplier

    /** As [d], for any value. */
    @JvmStatic
    fun e(value: Any, hash: Int, multiplier: Int): Int = (hash + value.hashCode()) * multiplier

    @JvmStatic
    fun i(value: Long, prefix: String?, suffix: String?): String = "$prefix$value$suffix"

    @JvmStatic
    fun j(prefix: String?, value: Int, suffix: String?): String = "$prefix$value$suffix"

    @JvmStatic
    fun m(first: String?, second: String?): String = "$first$second"

    @JvmStatic
    fun n(first: String?, second: String?, third: String?): String = "$first$second$third"

    @JvmStatic
    fun o(first: String?, second: String?, third: String?, fourth: String?, fifth: String?): String =
        "$first$second$third$fourth$fifth"

    /** Appends [value] and [suffix] and returns the builder's text. */
    @JvmStatic
    fun q(builder: StringBuilder, value: Int, suffix: String?): String {
        builder.append(value)
        builder.append(suffix)
        return builder.toString()
    }

    /** Appends [value] and [suffix] and returns the builder's text. */
    @JvmStatic
    fun r(builder: StringBuilder, value: String?, suffix: String?): String {
        builder.append(value)
        builder.append(suffix)
        return builder.toString()
    }

    /** A builder holding the five parts. */
    @JvmStatic
    fun v(first: String?, second: String?, third: String?, fourth: String?, fifth: String?): StringBuilder {
        val builder = StringBuilder(first)
        builder.append(second)
        builder.append(third)
        builder.append(fourth)
        builder.append(fifth)
        return builder
    }

    /** Appends the four parts to [builder]. */
    @JvmStatic
    fun z(builder: StringBuilder, first: String?, second: String?, third: String?, fourth: String?) {
        builder.append(first)
        builder.append(second)
        builder.append(third)
        builder.append(fourth)
    }
}
