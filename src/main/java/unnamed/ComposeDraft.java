/*
 * An immutable Parcelable record of the 27 values a compose session starts from or is saved as.
 * Both constructors and the static copy end in the full constructor. The shorter constructor fills
 * modifiedInitialState with null, and copy takes four values from a base instance and the rest
 * from its arguments. writeToParcel writes every field with Parcel.writeValue in declaration
 * order, and CREATOR reads them back with readValue in that same order, casting each to its
 * field's type. The field list, the writer and the reader must therefore change together.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenbevex.tusky.entity.Status;

import java.util.List;
import java.util.Set;

/**
 * What the compose screen starts from ("COMPOSE_OPTIONS"; ComposeActivity names it ComposeOptions):
 * a reply's target, a draft (DraftsActivity), an edited or scheduled status, shared content. Every
 * value may be null (nothing given); policyName is the quote approval policy, postPolicy the
 * interaction policy (an InteractionPolicy), policyItems the federated emojis. The compose screen also
 * saves its state as one ("composeSnapshot"). The first commit's parcel reader of it,
 * ComposeDataCreator (in the build), reads a field order whose writer no file holds; until one is
 * written the values are parcelled as Parcel.writeValue writes them.
 */
public final class ComposeDraft implements Parcelable {
    /**
     * Integer and Boolean fields are boxed, so each of them can be null as well, which a primitive
     * field could not be.
     */
    public final String scheduledId;
    public final Integer draftId;
    public final String content;
    /**
     * The Set and the Lists are raw types: their element types are not checked by this class.
     */
    public final Set mentionedUsernames;
    public final String inReplyToId;
    public final Status.Visibility replyVisibility;
    public final Status.Visibility visibility;
    public final String contentWarning;
    public final String replyingStatusAuthor;
    public final String replyingStatusContent;
    /**
     * copy keeps base's mediaAttachments, while draftAttachments always comes from copy's
     * argument.
     */
    public final List mediaAttachments;
    public final List draftAttachments;
    public final String scheduledAt;
    public final Integer expiresIn;
    public final Boolean sensitive;
    public final DraftPoll poll;
    public final String contentType;
    /**
     * Null when built by the shorter constructor; copy always sets it, since its boolean argument
     * is boxed to TRUE or FALSE.
     */
    public final Boolean modifiedInitialState;
    public final String quotedStatusId;
    public final String groupId;
    public final String groupName;
    public final String statusId;
    public final String language;
    public final String replyingAccountId;
    public final String policyName;
    /**
     * Declared only as Parcelable; writeValue records its concrete class, and readValue needs the
     * class loader given in CREATOR to rebuild it.
     */
    public final Parcelable postPolicy;
    public final List policyItems;

    public ComposeDraft(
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
            DraftPoll poll,
            String contentType,
            Boolean modifiedInitialState,
            String quotedStatusId,
            String groupId,
            String groupName,
            String statusId,
            String language,
            String replyingAccountId,
            String policyName,
            Parcelable postPolicy,
            List policyItems) {
        // Every argument is stored as given, without checks or copying, so the lists and the set
        // are the caller's own objects.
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
        this.replyingAccountId = replyingAccountId;
        this.policyName = policyName;
        this.postPolicy = postPolicy;
        this.policyItems = policyItems;
    }

    /**
     * The values but modifiedInitialState (left null), in field order; defaults marks the ones left
     * at null (all of them are null then).
     */
    public ComposeDraft(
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
            DraftPoll poll,
            String contentType,
            String quotedStatusId,
            String groupId,
            String groupName,
            String statusId,
            String language,
            String replyingAccountId,
            String policyName,
            Parcelable postPolicy,
            List policyItems,
            int defaults) {
        // modifiedInitialState is the eighteenth argument and is passed as null. The defaults
        // value is not read, so any number here builds the same draft.
        this(scheduledId, draftId, content, mentionedUsernames, inReplyToId, replyVisibility, visibility, contentWarning, replyingStatusAuthor, replyingStatusContent, mediaAttachments, draftAttachments, scheduledAt, expiresIn, sensitive, poll, contentType, null, quotedStatusId, groupId, groupName, statusId, language, replyingAccountId, policyName, postPolicy, policyItems);
    }

    /**
     * A copy of base with the compose screen's current values; the mentions, the reply's visibility
     * and account and the uploaded attachments stay base's.
     */
    public static ComposeDraft copy(ComposeDraft base,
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
            DraftPoll poll,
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
        // draftId and expiresIn arrive as int and are boxed, so a copy never has them null: a
        // draftId of 0 is stored as Integer 0, not as absent. The defaults value is not read here
        // either.
        return new ComposeDraft(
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
                base.replyingAccountId,
                policyName,
                postPolicy,
                policyItems);
    }

    @Override
    public int describeContents() {
        // 0 declares no file descriptors among the parcelled contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Writing order is reading order: adding, removing or moving a line here without the
        // matching cast in CREATOR shifts every later value into the wrong field, usually ending
        // in a ClassCastException on read.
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
        // modifiedInitialState sits between contentType and quotedStatusId here, as it does in the
        // full constructor and in the reader.
        out.writeValue(modifiedInitialState);
        out.writeValue(quotedStatusId);
        out.writeValue(groupId);
        out.writeValue(groupName);
        out.writeValue(statusId);
        out.writeValue(language);
        out.writeValue(replyingAccountId);
        out.writeValue(policyName);
        out.writeValue(postPolicy);
        out.writeValue(policyItems);
    }

    /**
     * Rebuilds a draft from a parcel written by writeToParcel above.
     */
    public static final Parcelable.Creator<ComposeDraft> CREATOR = new Parcelable.Creator<ComposeDraft>() {
        @Override
        public ComposeDraft createFromParcel(Parcel in) {
            // This class's loader is passed to every readValue, so that app classes such as
            // DraftPoll, the list elements and the postPolicy object can be found while reading.
            ClassLoader loader = ComposeDraft.class.getClassLoader();
            // The casts follow the field order, and readValue returns null wherever writeValue
            // wrote null, so an absent value stays absent after the round trip.
            return new ComposeDraft(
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
                    (DraftPoll) in.readValue(loader),
                    (String) in.readValue(loader),
                    (Boolean) in.readValue(loader),
                    (String) in.readValue(loader),
                    (String) in.readValue(loader),
                    (String) in.readValue(loader),
                    (String) in.readValue(loader),
                    (String) in.readValue(loader),
                    (String) in.readValue(loader),
                    (String) in.readValue(loader),
                    (Parcelable) in.readValue(loader),
                    (List) in.readValue(loader));
        }

        @Override
        public ComposeDraft[] newArray(int size) {
            // The framework fills the returned array; every slot starts as null.
            return new ComposeDraft[size];
        }
    };
}
