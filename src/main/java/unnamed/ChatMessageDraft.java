package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenbevex.tusky.entity.Attachment;

import java.util.Collections;
import java.util.List;

/**
 * A chat message to send, as TuskyHelpers.createSendMessageIntent hands it to SendTootService
 * under "chatmsg": the text and at most one attachment already on the server, and the stored
 * account (its id) that sends it, the chat's.
 */
public final class ChatMessageDraft implements Parcelable, OutboxPayload {
    public final String chatId;
    public final String content;
    public final Attachment attachment;
    public final long accountId;

    public ChatMessageDraft(String chatId, String content, Attachment attachment, long accountId) {
        this.chatId = chatId;
        this.content = content;
        this.attachment = attachment;
        this.accountId = accountId;
    }

    public final Attachment getAttachment() {
        return attachment;
    }

    /** The outbox row's text. */
    @Override
    public String getKey() {
        return content;
    }

    @Override
    public List getItems() {
        return attachment != null ? Collections.singletonList(attachment) : Collections.emptyList();
    }

    /** The chat the message goes to, as the outbox row names it. */
    public final String getChatName() {
        return chatId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(chatId);
        out.writeString(content);
        out.writeParcelable(attachment, flags);
        out.writeLong(accountId);
    }

    public static final Parcelable.Creator<ChatMessageDraft> CREATOR = new Parcelable.Creator<ChatMessageDraft>() {
        @Override
        public ChatMessageDraft createFromParcel(Parcel in) {
            String chatId = in.readString();
            String content = in.readString();
            Attachment attachment = in.readParcelable(Attachment.class.getClassLoader());
            return new ChatMessageDraft(chatId, content, attachment, in.readLong());
        }

        @Override
        public ChatMessageDraft[] newArray(int size) {
            return new ChatMessageDraft[size];
        }
    };
}
