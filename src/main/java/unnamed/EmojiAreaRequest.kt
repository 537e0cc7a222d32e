package unnamed

/**
 * A call on the server's emoji area (its admin client's emojis: Pleroma's packs, GoToSocial's or
 * Misskey's emojis) for the emoji editor, chosen by kind: 11 the categories an emoji may go in,
 * 12 the size limit of an emoji's image, 14 changes [emoji] to [draft], 16 adds [draft].
 */
class EmojiAreaRequest(
    private val kind: Int,
    private val emoji: Emoji? = null,
    private val draft: EmojiDraft? = null,
) : suspend (ReadyState) -> Any? {
    override suspend fun invoke(state: ReadyState): Any? {
        val area = state.backend.getEmojis() ?: error("The server's admin API has no emojis")
        return when (kind) {
            11 -> when (area) {
                is PackManager -> area.listPackNames()
                is EmojiAdminRepository -> area.getLocalEmojiNames()
                is EmojiAdminApi -> area.getEmojiNames()
                else -> emptyList<String>()
            }
            12 -> when (area) {
                is PackManager -> area.getUploadLimit()
                is EmojiAdminRepository -> area.getEmojiUrl()?.toLong()
                is EmojiAdminApi -> area.getMaxFileSize().minOrNull()
                else -> null
            }
            14 -> when (area) {
                is PackManager -> area.updateEmoji(emoji!!, draft!!)
                is EmojiAdminRepository -> area.editEmoji(emoji!!, draft!!)
                is EmojiAdminApi -> area.replaceImage(emoji!!, draft!!)
                else -> error("The server's admin API doesn't change emojis")
            }
            16 -> when (area) {
                is PackManager -> area.addEmoji(draft!!)
                is EmojiAdminRepository -> area.createEmoji(draft!!)
                is EmojiAdminApi -> area.addEmoji(draft!!)
                else -> error("The server's admin API doesn't add emojis")
            }
            else -> throw IllegalStateException("call on the emoji area of kind $kind")
        }
    }
}

/** What the emoji area offers the editor: the fields it edits and whether it replaces images or requires a category. */
fun EmojisService.features(): Set<ItemFlag> = when (this) {
    is PackManager -> features
    is EmojiAdminRepository -> features
    is EmojiAdminApi -> supportedFeatures
    else -> emptySet()
}
