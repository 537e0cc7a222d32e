package unnamed

/** Formats a value for joinToString. Kind 26: a byte as two lower-case hex digits. */
class ByteFormatter(@JvmField val kind: Int) : (Any?) -> CharSequence {
    override fun invoke(value: Any?): CharSequence = String.format("%02x", value as Byte)
}
