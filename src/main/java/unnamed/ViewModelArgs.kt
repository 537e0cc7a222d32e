package unnamed

/** Items for an account: SuspendDispatcher's kind 1 passes on [items] only when [accountId] is its account's. */
class ViewModelArgs(@JvmField val accountId: Long, @JvmField val items: List<Any?>?)
