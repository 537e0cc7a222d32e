package unnamed

import com.github.penfeizhou.animation.io.FilterReader
import com.github.penfeizhou.animation.io.Reader

/**
 * A penfeizhou Reader that hands every call on to the reader it wraps. Read failures pass through
 * unchecked, as Kotlin code sees them.
 */
open class ReaderWrapper(reader: Reader) : FilterReader(reader) {
    override fun available(): Int = super.available()

    override fun read(buffer: ByteArray, start: Int, byteCount: Int): Int = super.read(buffer, start, byteCount)
}
