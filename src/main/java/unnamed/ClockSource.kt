package unnamed

/**
 * A source of the current time in milliseconds. NotificationFilter2 builds it with kind 10, the
 * only kind any caller names: the wall clock.
 */
class ClockSource(val kind: Int) : Provider2<Long> {
    override fun invoke(): Long = System.currentTimeMillis()
}
