package unnamed

/** The Kotlin admin backends name the account actions [AdminAction] under this name. */
typealias AdminAction2 = AdminAction
