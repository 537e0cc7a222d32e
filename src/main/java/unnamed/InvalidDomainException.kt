package unnamed

/** A list of servers to block that could not be read, and why ([kind]). */
class InvalidDomainException(@JvmField val kind: LoadErrorKind, cause: Throwable?) : Exception(kind.name, cause)
