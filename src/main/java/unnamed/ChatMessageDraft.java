package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenbevex.tusky.entity.Attachment;

/**
 * A chat message to send, as TuskyHelpers.createSendMessageIntent hands it to SendTootService
 * under "chatmsg": the text and at most one attachment already on the server.
 */
public final class ChatMessageDraft implements Parcelable {
    public final String chatId;
    public final String content;
    public final Attachment attachment;

    public ChatMessageDraft(String chatId, String content, Attachment attachment) {
        this.chatId = chatId;
        this.content = content;
        this.attachment = attachment;
    }

    public final Attachment getAttachment() {
        return attachment;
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
    }

    public static final Parcelable.Creator<ChatMessageDraft> CREATOR = new Parcelable.Creator<ChatMessageDraft>() {
        @Override
        public ChatMessageDraft createFromParcel(Parcel in) {
            String chatId = in.readString();
            String content = in.readString();
            Attachment attachment = in.readParcelable(Attachment.class.getClassLoader());
            return new ChatMessageDraft(chatId, content, attachment);
        }

        @Override
        public ChatMessageDraft[] newArray(int size) {
            return new ChatMessageDraft[size];
        }
    };
}
