package unnamed

/** Where a hub section's count stands: not asked yet, being loaded, loaded, or failed. */
sealed interface CountState {
    /** What the section's row shows for it. */
    fun toStatus(): StatusType
}

/** The count is not asked for yet. */
data object CountIdle : CountState {
    override fun toStatus(): StatusType = PendingStatus.a
}

/** The count is being loaded. */
data object CountLoading : CountState {
    override fun toStatus(): StatusType = PendingStatus.a
}

/** The loaded count. */
data class CountLoaded(val count: AdminCount) : CountState {
    override fun toStatus(): StatusType = CountStatus(count)
}

/** The count could not be loaded: the row shows the error. */
data class CountFailed(val error: ApiError2) : CountState {
    override fun toStatus(): StatusType = TextStatus { context -> error.getMessage(context) }
}
