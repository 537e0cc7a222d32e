package unnamed

import java.io.BufferedReader

/** The iterator of MultiSourceIterable's kind 1: Kotlin's lines of the owner's BufferedReader. */
class CompositeIterator(owner: MultiSourceIterable) :
    Iterator<String> by (owner.source as BufferedReader).lineSequence().iterator()
