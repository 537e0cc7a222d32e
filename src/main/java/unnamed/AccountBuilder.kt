package unnamed

/**
 * A copy of [account] with its profile fields replaced (EmojiSyncCollector keeps a row's local
 * values this way): avatar, header, display name (bio), note, fields and emojis.
 */
class AccountBuilder(private val account: Account3) {
    @JvmField var avatarUrl: String = account.avatar
    @JvmField var headerUrl: String = account.header
    @JvmField var bio: String? = account.displayName
    @JvmField var note: String = account.note
    @JvmField var fields: List<AccountField>? = account.fields
    @JvmField var emojis: List<CustomEmoji2>? = account.emojis

    fun build(): Account3 = account.copy(
        avatar = avatarUrl,
        header = headerUrl,
        displayName = bio,
        note = note,
        fields = fields,
        emojis = emojis,
    )
}

/** Maps a stored notification to its row's event (NotificationsViewModel2.notificationMapper). */
class NotificationRowMapper {
    fun map(notification: com.fenbevex.tusky.entity.Notification): NotificationEvent =
        NotificationEvent(notification, NotificationAccountState(notification.account))
}
