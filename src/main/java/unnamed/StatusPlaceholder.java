/*
 * Exposes a Conversation as a CacheItem identified by the conversation's id, with no title.
 */
package unnamed;

import com.fenbevex.tusky.entity.Status;

import java.util.Date;

public final class StatusPlaceholder extends CacheItem {
    public final Conversation conversation;

    public StatusPlaceholder(Conversation conversation) {
        super();
        this.conversation = conversation;
    }

    @Override
    public final String getTitle() {
        return null;
    }

    @Override
    public final Long getTimestamp() {
        // The timestamp is the last status's creation time in epoch milliseconds, or null when the
        // conversation has no last status or that status has no date.
        Date date;
        Status status = this.conversation.getLastStatus();
        if (status != null && (date = status.getCreatedAt()) != null) {
            return Long.valueOf(date.getTime());
        }
        return null;
    }

    @Override
    public final String getId() {
        return this.conversation.getId();
    }

    public final Conversation getConversation() {
        return this.conversation;
    }
}
