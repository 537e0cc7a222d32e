package unnamed

/** A server on the federation allow list, with the admin's comments. */
data class InstanceEntry(
    val id: String? = null,
    val domain: String,
    val publicComment: String? = null,
    val privateComment: String? = null,
)
