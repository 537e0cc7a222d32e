package unnamed

// The names some account backends give the account filter model and its requests.

/** An account action with its message and options. */
typealias AccountAction = AccountActionRequest

/** The filters of an account listing. */
typealias AccountFilterState = TimelineRequest

typealias AccountStatusFilter = AccountScope

typealias AccountSearchType = SearchField

typealias AccountSort = SortOrder
