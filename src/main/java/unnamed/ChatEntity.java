/*
 * An immutable record of one chat for one account. It holds local and remote ids, an unread count,
 * update and fetch times, and the last message id. Equality and hashing cover all seven fields.
 * copyWithLastMessage is the way to produce the record with a newer message and time.
 */
package unnamed;

public final class ChatEntity {
   public final String accountId;
   public final String chatId;
   public final long fetchedAt;
   public final String lastMessageId;
   public final long localId;
   public final long unread;
   public final long updatedAt;

   /**
    * The parameter order differs from the field order: four longs (localId, unread, updatedAt,
    * fetchedAt), then three strings (chatId, accountId, lastMessageId). Swapping two same-typed
    * arguments still compiles, so call sites must follow this order.
    */
   public ChatEntity(long localId, long unread, long updatedAt, long fetchedAt, String chatId, String accountId, String lastMessageId) {
      this.localId = localId;
      this.chatId = chatId;
      this.accountId = accountId;
      this.unread = unread;
      this.updatedAt = updatedAt;
      this.lastMessageId = lastMessageId;
      this.fetchedAt = fetchedAt;
   }

   /**
    * Returns a new record in which only updatedAt and lastMessageId change. The unread count and
    * fetch time are copied as they are, and the original entity is not modified.
    */
   public static ChatEntity copyWithLastMessage(ChatEntity entity, long updatedAt, String lastMessageId) {
      long localId = entity.localId;
      String chatId = entity.chatId;
      String accountId = entity.accountId;
      long unread = entity.unread;
      long fetchedAt = entity.fetchedAt;
      return new ChatEntity(localId, unread, updatedAt, fetchedAt, chatId, accountId, lastMessageId);
   }

   public final String getAccountId() {
      return accountId;
   }

   public final String getChatId() {
      return chatId;
   }

   public final long getFetchedAt() {
      return fetchedAt;
   }

   public final String getLastMessageId() {
      return lastMessageId;
   }

   @Override
   public final boolean equals(Object o) {
      if(this == o) {
         return true;
      }
      if(!(o instanceof ChatEntity)) {
         return false;
      }
      ChatEntity other = (ChatEntity)o;
      // All seven fields must match; the longs are compared by value and the three strings through
      // EqualityUtils.areEqual.
      if(localId != other.localId) {
         return false;
      }
      if(!EqualityUtils.areEqual(chatId, other.chatId)) {
         return false;
      }
      if(!EqualityUtils.areEqual(accountId, other.accountId)) {
         return false;
      }
      if(unread != other.unread) {
         return false;
      }
      if(updatedAt != other.updatedAt) {
         return false;
      }
      if(!EqualityUtils.areEqual(lastMessageId, other.lastMessageId)) {
         return false;
      }
      return fetchedAt == other.fetchedAt;
   }

   public final long getLocalId() {
      return localId;
   }

   public final long getUnread() {
      return unread;
   }

   public final long getUpdatedAt() {
      return updatedAt;
   }

   @Override
   public final int hashCode() {
      // Chains a hash over the fields with multiplier 31, starting from localId, in the same order
      // equals checks them.
      int hash = HashHelpers.addLongHash(HashHelpers.addLongHash(StringHelpers.addStringHash(StringHelpers.addStringHash(Long.hashCode(localId) * 31, 31, chatId), 31, this.accountId), 31, unread), 31, updatedAt);
      String lastMessageId = this.lastMessageId;
      // A null lastMessageId adds 0 before the last multiply by 31, and fetchedAt's hash is then
      // added without a further multiply.
      int result = (hash + (lastMessageId == null ? 0 : lastMessageId.hashCode())) * 31;
      return Long.hashCode(fetchedAt) + result;
   }

   @Override
   public final String toString() {
      // The output lists every field in the form ChatEntity(localId=…, chatId=…, …, fetchedAt=…).
      StringBuilder builder = BuilderHelpers.startBuilder(localId, "ChatEntity(localId=", ", chatId=", chatId);
      builder.append(", accountId=");
      builder.append(accountId);
      builder.append(", unread=");
      builder.append(unread);
      StringHelpers.appendLong(builder, ", updatedAt=", updatedAt, ", lastMessageId=");
      return builder.append(lastMessageId).append(", fetchedAt=").append(fetchedAt).append(")").toString();
   }
}
