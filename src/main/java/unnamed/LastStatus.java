package unnamed;

import android.text.Spanned;

import com.fenbevex.tusky.entity.Attachment;

import java.util.Date;
import java.util.List;
import java.util.Objects;

/** A message row of a chat's list (ChatReactionAdapter): the message as it is shown. */
public final class LastStatus extends Comparable11 {
    public final String id;
    public final String ownerId;
    public final Spanned text;
    public final List emojis;
    public final Attachment attachment;
    public final Date date;

    public LastStatus(String id, String ownerId, Spanned text, List emojis, Attachment attachment, Date date) {
        id.getClass();
        this.id = id;
        this.ownerId = ownerId;
        this.text = text;
        this.emojis = emojis;
        this.attachment = attachment;
        this.date = date;
    }

    /** The row of a loaded message. */
    public static LastStatus of(ChatMessage message) {
        return new LastStatus(message.getId(), message.getAccountId(), message.getContent(), message.getEmojis(), message.getAttachment(), message.getCreatedAt());
    }

    @Override
    public boolean isEqualTo(Comparable11 other) {
        if (!(other instanceof LastStatus)) {
            return false;
        }
        LastStatus row = (LastStatus) other;
        return this.id.equals(row.id) && Objects.equals(this.ownerId, row.ownerId)
                && Objects.equals(this.text == null ? null : this.text.toString(), row.text == null ? null : row.text.toString())
                && Objects.equals(this.emojis, row.emojis) && Objects.equals(this.attachment, row.attachment) && Objects.equals(this.date, row.date);
    }

    /** Rows of the same message have the same value (the list's stable ids). */
    @Override
    public int hashValue() {
        return this.id.hashCode();
    }
}
