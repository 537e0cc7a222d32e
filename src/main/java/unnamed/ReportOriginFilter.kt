package unnamed

/** The report pane and the reports list name a report's state (open, resolved) so. */
typealias ReportOriginFilter = AdminReportState
