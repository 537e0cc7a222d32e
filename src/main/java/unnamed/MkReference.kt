package unnamed

/** A Misskey object named by its ID, with its page on the web and its ActivityPub URI. */
data class MkReference(
    val id: String,
    val url: String? = null,
    val uri: String? = null,
)
