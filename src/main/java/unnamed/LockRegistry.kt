package unnamed

/** The write locks of a cache: one entry per key, counting its holders. */
class LockRegistry {
    @JvmField
    val locks: MutableMap<Any?, Any?> = HashMap()
}
