package unnamed

import java.io.BufferedReader

/**
 * The iterator of MultiSourceIterable's kind 1 (Kotlin's lines of a reader): each line of the
 * owner's BufferedReader, read as hasNext asks for it, until readLine gives null.
 */
class CompositeIterator(owner: MultiSourceIterable) : Iterator<String> {
    private val reader = owner.source as BufferedReader
    private var nextLine: String? = null
    private var done = false

    override fun hasNext(): Boolean {
        if (nextLine == null && !done) {
            nextLine = reader.readLine()
            if (nextLine == null) done = true
        }
        return nextLine != null
    }

    override fun next(): String {
        if (!hasNext()) throw NoSuchElementException()
        val line = nextLine!!
        nextLine = null
        return line
    }
}
