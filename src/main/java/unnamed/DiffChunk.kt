package unnamed

/** size matching items, from oldStart in the old list and newStart in the new one. */
class DiffChunk(val oldStart: Int, val newStart: Int, val size: Int)
