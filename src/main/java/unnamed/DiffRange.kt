package unnamed

/** A part of the old and new lists that computeDiff still has to match: old [oldStart, oldEnd), new [newStart, newEnd). */
class DiffRange {
    var oldStart = 0
    var oldEnd = 0
    var newStart = 0
    var newEnd = 0

    fun oldSpan(): Int = oldEnd - oldStart

    fun newSpan(): Int = newEnd - newStart
}
