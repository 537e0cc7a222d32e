package unnamed

/** The statuses of a thread whose hidden content the user has opened. */
data class ThreadState(val expanded: Set<String> = emptySet()) {
    fun toggle(statusId: String): ThreadState =
        ThreadState(if (statusId in expanded) expanded - statusId else expanded + statusId)
}
