package unnamed

/** The state of an account action for an account (what the action's dialog offers), as the accounts area builds it. */
typealias AccountActionState = ActionError

/** The sign-ups list's pages (AdminAccountViewModel.createEventFlow), which the handled sign-ups leave. */
typealias IdBatcher = PageCache
