package unnamed

/**
 * A page of the emojis [query] asks for from an admin backend's emoji area, from [cursor] (null:
 * the first page): Pleroma's packs (PackManager), GoToSocial's (EmojiAdminRepository) or Misskey's
 * (EmojiAdminApi, which lists other servers' emojis).
 */
suspend fun EmojisService.search(query: EmojiQuery, cursor: String?): Any? = when (this) {
    is PackManager -> listEmojis(query, cursor)
    is EmojiAdminRepository -> listEmojis(query, cursor)
    is EmojiAdminApi -> listRemoteEmojis(query, cursor)
    else -> error("The server's admin API doesn't list emojis")
}
