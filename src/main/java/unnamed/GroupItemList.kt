package unnamed

/** The groups a groups list holds (ListState2's groups), in the server's order; none when made without any. */
data class GroupItemList(@JvmField val items: List<Account3> = emptyList())
