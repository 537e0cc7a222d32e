package unnamed

/** A status a report names, as the report carries it (its content and attachments at report time). */
typealias ReportedStatus = com.fenbevex.tusky.entity.Status
