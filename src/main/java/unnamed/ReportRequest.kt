package unnamed

/** Body of a batch change of reports: one entry per report. */
class ReportRequest(val reports: List<Any>)
