package unnamed;

import java.util.List;

/**
 * A status or chat message waiting in the outbox as the outbox notices (NotificationHelper) read it:
 * its outbox row (OutboxEntity) with the draft's text and attachments. The row's id names the
 * notice and its account is the outbox the notice opens. A chat message's is a ChatOutboxItem.
 */
public class OutboxItem implements PagedSource {
    public final OutboxEntity entry;
    public final String text;
    public final List items;

    public OutboxItem(OutboxEntity entry, String text, List items) {
        this.entry = entry;
        this.text = text;
        this.items = items;
    }

    public static OutboxItem of(OutboxEntity entry, String text, List items) {
        return entry.kind.equals("chat") ? new ChatOutboxItem(entry, text, items) : new OutboxItem(entry, text, items);
    }

    /** The account whose outbox holds the entry. */
    @Override
    public long getTimestamp() {
        return entry.accountId;
    }

    /** The outbox row's id. */
    @Override
    public String getNextLink() {
        return entry.id;
    }

    /** The draft's text ("" for none). */
    @Override
    public String getKey() {
        return text == null ? "" : text;
    }

    @Override
    public List getItems() {
        return items;
    }

    // The outbox row keeps no attempt count, paging or copies (its sendAttempt is a string), and no
    // file in the build asks an outbox entry for them.
    @Override
    public int getCount() {
        throw new UnsupportedOperationException("an outbox entry keeps no attempt count");
    }

    @Override
    public Long getOffset() {
        throw new UnsupportedOperationException();
    }

    @Override
    public PagedSource copyWith(int index, String value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public PageInfo getPaging() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void clearCache() {
        throw new UnsupportedOperationException();
    }

    @Override
    public PagedSource withOffset(Long offset) {
        throw new UnsupportedOperationException();
    }

    /** The chat a chat message's row is for (its payload's chatId); null for a post, or a row without its payload. */
    public String getChatId() {
        if (!"chat".equals(entry.kind) || entry.payload.isEmpty()) {
            return null;
        }
        try {
            com.google.gson.JsonElement chatId = com.google.gson.JsonParser.parseString(entry.payload).getAsJsonObject().get("chatId");
            return chatId == null || chatId.isJsonNull() ? null : chatId.getAsString();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The local account the row is sent from. */
    public long getAccountId() {
        return entry.accountId;
    }
}
