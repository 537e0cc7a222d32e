package unnamed

/**
 * How the report pane shows one of the reported statuses; the pane's view model keeps one per
 * status id (ReportsState.statusStates) and hands it to the update the screen asks for.
 */
class StatusDisplayState
