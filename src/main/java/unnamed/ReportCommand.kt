package unnamed

/**
 * ReportActivity's navigation commands (ReportEventHandler acts on their ordinals): show the
 * statuses, note or done page, go back a page, or close.
 */
enum class ReportCommand { STATUSES, NOTE, DONE, BACK, FINISH }
