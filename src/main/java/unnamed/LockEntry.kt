package unnamed

/** A cache key's lock: how many are holding it. */
class LockEntry {
    @JvmField
    var holders: Int = 0
}
