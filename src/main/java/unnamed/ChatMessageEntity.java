/*
 * Stores one chat message row in final fields: ids, content, emoji, attachment and card strings,
 * two timestamps and a gapBelow flag. The short constructor defaults gapBelow to false and copy
 * changes only that flag. equals, hashCode and toString cover all eleven fields.
 */
package unnamed;

public final class ChatMessageEntity {
    public final long localId;
    public final String messageId;
    public final String content;
    public final String chatId;
    public final String accountId;
    public final long createdAt;
    public final String emojis;
    public final String attachment;
    public final String card;
    public final boolean gapBelow;
    public final long fetchedAt;

    /**
     * Parameter order puts attachment before emojis, the reverse of the field order, so positional
     * callers must follow the parameters and not the fields.
     */
    public ChatMessageEntity(long localId, String messageId, String content, String chatId, String accountId, long createdAt, String attachment, String emojis, String card, boolean gapBelow, long fetchedAt) {
        this.localId = localId;
        this.messageId = messageId;
        this.content = content;
        this.chatId = chatId;
        this.accountId = accountId;
        this.createdAt = createdAt;
        this.attachment = attachment;
        this.emojis = emojis;
        this.card = card;
        this.gapBelow = gapBelow;
        this.fetchedAt = fetchedAt;
    }

    public ChatMessageEntity(long localId, String messageId, String content, String chatId, String accountId, long createdAt, String attachment, String emojis, String card, long fetchedAt) {
        // Same as the full constructor, with gapBelow fixed to false.
        this(localId, messageId, content, chatId, accountId, createdAt, attachment, emojis, card, false, fetchedAt);
    }

    public static ChatMessageEntity copy(ChatMessageEntity chatMessageEntity, boolean gapBelow) {
        // Returns a new entity that matches the given one except for gapBelow; the given entity is
        // not modified.
        return new ChatMessageEntity(chatMessageEntity.localId, chatMessageEntity.messageId, chatMessageEntity.content, chatMessageEntity.chatId, chatMessageEntity.accountId, chatMessageEntity.createdAt, chatMessageEntity.attachment, chatMessageEntity.emojis, chatMessageEntity.card, gapBelow, chatMessageEntity.fetchedAt);
    }

    public final String getAccountId() {
        return this.accountId;
    }

    public final String getAttachment() {
        return this.attachment;
    }

    public final String getCard() {
        return this.card;
    }

    public final String getChatId() {
        return this.chatId;
    }

    public final String getContent() {
        return this.content;
    }

    public final long getCreatedAt() {
        return this.createdAt;
    }

    public final String getEmojis() {
        return this.emojis;
    }

    public final long getFetchedAt() {
        return this.fetchedAt;
    }

    public final boolean isGapBelow() {
        return this.gapBelow;
    }

    public final long getLocalId() {
        return this.localId;
    }

    public final String getMessageId() {
        return this.messageId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChatMessageEntity)) {
            return false;
        }
        ChatMessageEntity chatMessageEntity = (ChatMessageEntity) other;
        // localId, createdAt, gapBelow and fetchedAt are compared as primitives; the string fields
        // go through equalsNullSafe.
        if (this.localId != chatMessageEntity.localId || !DrawerUtils.equalsNullSafe(this.messageId, chatMessageEntity.messageId) || !DrawerUtils.equalsNullSafe(this.content, chatMessageEntity.content) || !DrawerUtils.equalsNullSafe(this.chatId, chatMessageEntity.chatId) || !DrawerUtils.equalsNullSafe(this.accountId, chatMessageEntity.accountId) || this.createdAt != chatMessageEntity.createdAt || !DrawerUtils.equalsNullSafe(this.attachment, chatMessageEntity.attachment) || !DrawerUtils.equalsNullSafe(this.emojis, chatMessageEntity.emojis) || !DrawerUtils.equalsNullSafe(this.card, chatMessageEntity.card) || this.gapBelow != chatMessageEntity.gapBelow || this.fetchedAt != chatMessageEntity.fetchedAt) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode;
        // The hash starts from localId and folds in each later field with a factor of 31, in the
        // order messageId, content, chatId, accountId, createdAt, attachment, emojis, card,
        // gapBelow, fetchedAt; the strings checked inline here add 0 when null.
        int messageIdHash = StringUtils.combineStringHash(Long.hashCode(this.localId) * 31, 31, this.messageId);
        String str = this.content;
        int hashCode2 = StringFormatter.combineLongHash(StringUtils.combineStringHash(StringUtils.combineStringHash((messageIdHash + (str == null ? 0 : str.hashCode())) * 31, 31, this.chatId), 31, this.accountId), 31, this.createdAt);
        String str2 = this.attachment;
        int emojisHash = StringUtils.combineStringHash((hashCode2 + (str2 == null ? 0 : str2.hashCode())) * 31, 31, this.emojis);
        if (this.card != null) {
            hashCode = this.card.hashCode();
        } else {
            hashCode = 0;
        }
        // fetchedAt's hash is added last, without a multiply.
        return Long.hashCode(this.fetchedAt) + StringFormatter.combineBooleanHash((emojisHash + hashCode) * 31, 31, this.gapBelow);
    }

    @Override
    public final String toString() {
        // Fields are listed in the same order as in hashCode, with attachment before emojis.
        StringBuilder builder = ViewHelpers.buildLongString(this.localId, "ChatMessageEntity(localId=", ", messageId=", this.messageId);
        StringUtils.appendAll(builder, ", content=", this.content, ", chatId=", this.chatId);
        builder.append(", accountId=");
        builder.append(this.accountId);
        builder.append(", createdAt=");
        builder.append(this.createdAt);
        builder.append(", attachment=");
        builder.append(this.attachment);
        StringUtils.appendAll(builder, ", emojis=", this.emojis, ", card=", this.card);
        return ApiErrorFactory.appendLongAndClose(builder.append(", gapBelow=").append(this.gapBelow).append(", fetchedAt="), this.fetchedAt, ")");
    }
}
