package unnamed

/** SharingLauncher's wait for the target's first subscriber: a count above zero. */
class HasSubscribersPredicate : suspend (Int) -> Boolean {
    override suspend fun invoke(count: Int): Boolean = count > 0
}
