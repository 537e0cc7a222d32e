package unnamed

/** A failed admin call carried as an exception, with the error the screens show. */
class ApiCallException(@JvmField val error: ReportError) : Exception()
