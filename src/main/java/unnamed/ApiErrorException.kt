package unnamed

/** A failed admin request carried as an exception, with the error the screens show. */
class ApiErrorException(@JvmField val error: ReportError) : Exception()
