package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenbevex.tusky.entity.Attachment;

import java.util.ArrayList;
import java.util.List;

/**
 * A status to post, as TuskyHelpers.createSendTootIntent hands it to SendTootService under "toot".
 * The attachments are already on the server; their ids go out as the status' media.
 */
public final class TootDraft implements Parcelable, OutboxPayload {
    public final String text;
    public final String spoilerText;
    public final String visibility;
    public final boolean sensitive;
    public final String inReplyToId;
    public final List<Attachment> attachments;
    /** The status this draft edits (sent as its new version), or null for a new status. */
    public final String statusId;
    /** The poll sent with the status, or null. */
    public final DraftPoll poll;
    /** When the server is to publish the status (ISO 8601, as ComposeScheduleView gives it), or null for now. */
    public final String scheduledAt;
    /** The status' language (an ISO 639 code), or null for the account's default. */
    public final String language;

    public TootDraft(String text, String spoilerText, String visibility, boolean sensitive, String inReplyToId, List<Attachment> attachments) {
        this(text, spoilerText, visibility, sensitive, inReplyToId, attachments, null);
    }

    public TootDraft(String text, String spoilerText, String visibility, boolean sensitive, String inReplyToId, List<Attachment> attachments, String statusId) {
        this(text, spoilerText, visibility, sensitive, inReplyToId, attachments, statusId, null);
    }

    public TootDraft(String text, String spoilerText, String visibility, boolean sensitive, String inReplyToId, List<Attachment> attachments, String statusId, DraftPoll poll) {
        this(text, spoilerText, visibility, sensitive, inReplyToId, attachments, statusId, poll, null, null);
    }

    public TootDraft(String text, String spoilerText, String visibility, boolean sensitive, String inReplyToId, List<Attachment> attachments, String statusId, DraftPoll poll, String scheduledAt, String language) {
        this.text = text;
        this.spoilerText = spoilerText;
        this.visibility = visibility;
        this.sensitive = sensitive;
        this.inReplyToId = inReplyToId;
        this.attachments = attachments;
        this.statusId = statusId;
        this.poll = poll;
        this.scheduledAt = scheduledAt;
        this.language = language;
    }

    public final List<Attachment> getAttachments() {
        return attachments;
    }

    /** The outbox row's text. */
    @Override
    public String getKey() {
        return text;
    }

    @Override
    public List getItems() {
        return attachments;
    }

    /** The status this draft edits, as the outbox row names it, or null. */
    public final String getEditedPost() {
        return statusId;
    }

    /** The group the status goes to: a draft names none, so null. */
    public final String getGroupName() {
        return null;
    }

    /** The content warning the outbox row shows under the text, or "". */
    public final String getPreview() {
        return spoilerText != null ? spoilerText : "";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(text);
        out.writeString(spoilerText);
        out.writeString(visibility);
        out.writeInt(sensitive ? 1 : 0);
        out.writeString(inReplyToId);
        out.writeTypedList(attachments);
        out.writeString(statusId);
        out.writeParcelable(poll, flags);
        out.writeString(scheduledAt);
        out.writeString(language);
    }

    public static final Parcelable.Creator<TootDraft> CREATOR = new Parcelable.Creator<TootDraft>() {
        @Override
        public TootDraft createFromParcel(Parcel in) {
            String text = in.readString();
            String spoilerText = in.readString();
            String visibility = in.readString();
            boolean sensitive = in.readInt() != 0;
            String inReplyToId = in.readString();
            ArrayList<Attachment> attachments = in.createTypedArrayList(Attachment.CREATOR);
            String statusId = in.readString();
            DraftPoll poll = in.readParcelable(DraftPoll.class.getClassLoader());
            return new TootDraft(text, spoilerText, visibility, sensitive, inReplyToId, attachments, statusId, poll, in.readString(), in.readString());
        }

        @Override
        public TootDraft[] newArray(int size) {
            return new TootDraft[size];
        }
    };
}
