package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenbevex.tusky.entity.Status;

import java.util.List;
import java.util.Set;

/**
 * What the compose screen starts from ("COMPOSE_OPTIONS"): a reply's target, a draft, an edited or
 * scheduled status, shared content. Every value may be null (nothing given). The compose screen
 * also saves its state as one ("composeSnapshot") to be set up again from it.
 */
public final class ComposeOptions implements Parcelable {
    public final String scheduledId;
    public final Integer draftId;
    public final String content;
    public final Set mentionedUsernames;
    public final String inReplyToId;
    public final Status.Visibility replyVisibility;
    public final Status.Visibility visibility;
    public final String contentWarning;
    public final String replyingStatusAuthor;
    public final String replyingStatusContent;
    public final List mediaAttachments;
    public final List draftAttachments;
    public final String scheduledAt;
    public final Integer expiresIn;
    public final Boolean sensitive;
    public final NewPoll poll;
    public final String contentType;
    public final Boolean modifiedInitialState;
    public final String quotedStatusId;
    public final String groupId;
    public final String groupName;
    public final String statusId;
    public final String language;
    public final String policyName;
    public final Parcelable postPolicy;
    public final List policyItems;
    /** The account of the status being answered, to tell a reply to oneself; no caller gives it. */
    public String replyingAccountId;

    /** The values in field order; defaults marks the ones left at null (all of them are null then). */
    public ComposeOptions(
            String scheduledId,
            Integer draftId,
            String content,
            Set mentionedUsernames,
            String inReplyToId,
            Status.Visibility replyVisibility,
            Status.Visibility visibility,
            String contentWarning,
            String replyingStatusAuthor,
            String replyingStatusContent,
            List mediaAttachments,
            List draftAttachments,
            String scheduledAt,
            Integer expiresIn,
            Boolean sensitive,
            NewPoll poll,
            String contentType,
            Boolean modifiedInitialState,
            String quotedStatusId,
            String groupId,
            String groupName,
            String statusId,
            String language,
            String policyName,
            Parcelable postPolicy,
            List policyItems,
            int defaults) {
        this.scheduledId = scheduledId;
        this.draftId = draftId;
        this.content = content;
        this.mentionedUsernames = mentionedUsernames;
        this.inReplyToId = inReplyToId;
        this.replyVisibility = replyVisibility;
        this.visibility = visibility;
        this.contentWarning = contentWarning;
        this.replyingStatusAuthor = replyingStatusAuthor;
        this.replyingStatusContent = replyingStatusContent;
        this.mediaAttachments = mediaAttachments;
        this.draftAttachments = draftAttachments;
        this.scheduledAt = scheduledAt;
        this.expiresIn = expiresIn;
        this.sensitive = sensitive;
        this.poll = poll;
        this.contentType = contentType;
        this.modifiedInitialState = modifiedInitialState;
        this.quotedStatusId = quotedStatusId;
        this.groupId = groupId;
        this.groupName = groupName;
        this.statusId = statusId;
        this.language = language;
        this.policyName = policyName;
        this.postPolicy = postPolicy;
        this.policyItems = policyItems;
    }

    /**
     * A copy of base with the compose screen's current values; the mentions, the reply's
     * visibility and the uploaded attachments stay base's.
     */
    public static ComposeOptions copy(ComposeOptions base,
            String scheduledId,
            int draftId,
            String content,
            String inReplyToId,
            Status.Visibility visibility,
            String contentWarning,
            String replyingStatusAuthor,
            String replyingStatusContent,
            List draftAttachments,
            String scheduledAt,
            int expiresIn,
            Boolean sensitive,
            NewPoll poll,
            String contentType,
            boolean modifiedInitialState,
            String quotedStatusId,
            String groupId,
            String groupName,
            String statusId,
            String language,
            String policyName,
            Parcelable postPolicy,
            List policyItems,
            int defaults) {
        ComposeOptions copy = new ComposeOptions(
                scheduledId,
                draftId,
                content,
                base.mentionedUsernames,
                inReplyToId,
                base.replyVisibility,
                visibility,
                contentWarning,
                replyingStatusAuthor,
                replyingStatusContent,
                base.mediaAttachments,
                draftAttachments,
                scheduledAt,
                expiresIn,
                sensitive,
                poll,
                contentType,
                modifiedInitialState,
                quotedStatusId,
                groupId,
                groupName,
                statusId,
                language,
                policyName,
                postPolicy,
                policyItems,
                0);
        copy.replyingAccountId = base.replyingAccountId;
        return copy;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeValue(scheduledId);
        out.writeValue(draftId);
        out.writeValue(content);
        out.writeValue(mentionedUsernames);
        out.writeValue(inReplyToId);
        out.writeValue(replyVisibility);
        out.writeValue(visibility);
        out.writeValue(contentWarning);
        out.writeValue(replyingStatusAuthor);
        out.writeValue(replyingStatusContent);
        out.writeValue(mediaAttachments);
        out.writeValue(draftAttachments);
        out.writeValue(scheduledAt);
        out.writeValue(expiresIn);
        out.writeValue(sensitive);
        out.writeValue(poll);
        out.writeValue(contentType);
        out.writeValue(modifiedInitialState);
        out.writeValue(quotedStatusId);
        out.writeValue(groupId);
        out.writeValue(groupName);
        out.writeValue(statusId);
        out.writeValue(language);
        out.writeValue(policyName);
        out.writeValue(postPolicy);
        out.writeValue(policyItems);
        out.writeString(replyingAccountId);
    }

    public static final Parcelable.Creator<ComposeOptions> CREATOR = new Parcelable.Creator<ComposeOptions>() {
        @Override
        public ComposeOptions createFromParcel(Parcel in) {
            ClassLoader loader = ComposeOptions.class.getClassLoader();
            ComposeOptions options = new ComposeOptions(
                    (String) in.readValue(loader),
                    (Integer) in.readValue(loader),
                    (String) in.readValue(loader),
                    (Set) in.readValue(loader),
                    (String) in.readValue(loader),
                    (Status.Visibility) in.readValue(loader),
                    (Status.Visibility) in.readValue(loader),
                    (String) in.readValue(loader),
                    (String) in.readValue(loader),
                    (String) in.readValue(loader),
                    (List) in.readValue(loader),
                    (List) in.readValue(loader),
                    (String) in.readValue(loader),
                    (Integer) in.readValue(loader),
                    (Boolean) in.readValue(loader),
                    (NewPoll) in.readValue(loader),
                    (String) in.readValue(loader),
                    (Boolean) in.readValue(loader),
                    (String) in.readValue(loader),
                    (String) in.readValue(loader),
                    (String) in.readValue(loader),
                    (String) in.readValue(loader),
                    (String) in.readValue(loader),
                    (String) in.readValue(loader),
                    (Parcelable) in.readValue(loader),
                    (List) in.readValue(loader),
                    0);
            options.replyingAccountId = in.readString();
            return options;
        }

        @Override
        public ComposeOptions[] newArray(int size) {
            return new ComposeOptions[size];
        }
    };
}
