package unnamed

/** The report pane's view model takes the admin screens' session recorder under this name. */
typealias EmptyViewModelArgs = Authorizer
