package unnamed

/**
 * A remote instance of the federated emoji catalogue (InstanceRepository): its domain and the
 * custom emojis fetched from it, stored as {domain, emojis}.
 */
data class CatalogueEntry(val domain: String, val emojis: List<CustomEmoji2>) {
    /** The catalogue's key for the entry (ReplaceCatalogueEntry): its domain. */
    val id: String get() = domain
}
