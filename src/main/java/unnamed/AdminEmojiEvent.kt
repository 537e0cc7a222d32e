package unnamed

/**
 * What the admin emoji screen tells of once the server has done it (AdminEmojiSheetLambda's kind 0):
 * an emoji deleted, another server's emoji copied to this one, or one disabled.
 */
sealed interface AdminEmojiEvent

class RemoveEvent(@JvmField val emoji: Emoji) : AdminEmojiEvent

class CopyEvent(@JvmField val emoji: Emoji) : AdminEmojiEvent

class SelectEvent(@JvmField val emoji: Emoji) : AdminEmojiEvent
