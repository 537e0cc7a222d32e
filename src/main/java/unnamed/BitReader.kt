package unnamed

import java.io.EOFException

/**
 * Reads a JPEG XL codestream's header fields: bits come least significant first from each byte,
 * and running past the end throws EOFException.
 */
class BitReader(private val bytes: ByteArray) {
    private var position = 0

    @Throws(EOFException::class)
    fun readBits(count: Int): Int {
        var result = 0
        for (i in 0 until count) {
            val byteIndex = position shr 3
            if (byteIndex >= bytes.size) throw EOFException()
            val bit = (bytes[byteIndex].toInt() shr (position and 7)) and 1
            result = result or (bit shl i)
            position++
        }
        return result
    }

    @Throws(EOFException::class)
    fun readBool(): Boolean = readBits(1) == 1

    /** A U32 field: two selector bits choose how many bits of the table the value takes. */
    @Throws(EOFException::class)
    fun readU32(bitCounts: IntArray): Int = readBits(bitCounts[readBits(2)])
}
