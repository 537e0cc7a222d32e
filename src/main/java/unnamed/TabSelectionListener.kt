package unnamed

/** The emoji screen's name for the shared tab callbacks (its kind 3: the remote flag of the tab). */
typealias TabSelectionListener = AdminTabCallbacks
