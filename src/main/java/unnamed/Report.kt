package unnamed

/** A report as the server's admin API gives it. */
class Report
