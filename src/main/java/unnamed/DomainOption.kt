package unnamed

/** One option picked for a domain of the instance list: the domain and the option's number. */
data class DomainOption(@JvmField val domain: String, @JvmField val option: Int)
