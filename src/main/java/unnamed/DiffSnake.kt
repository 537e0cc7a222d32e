package unnamed

/** The middle snake computeDiff finds in a range: from (startOld, startNew) to (endOld, endNew); reverse when the backward pass found it. */
class DiffSnake {
    var startOld = 0
    var startNew = 0
    var endOld = 0
    var endNew = 0
    var reverse = false

    /** The length of its diagonal part, the matching items. */
    fun size(): Int = Math.min(endOld - startOld, endNew - startNew)
}
