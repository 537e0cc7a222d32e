/*
 * Holds one note as an immutable value: every field is private and final and is read back through
 * getters. The constructor fills fifteen fields from its arguments and sets the other fifteen to
 * null, among them the counts, reactions, mentions, tags, links and the viewer's own reaction
 * state. Two renote checks read renoteId, text, cw, files and poll to tell a bare share from one
 * that adds content, and a third also needs the shared note loaded. equals, hashCode and toString
 * each walk all thirty fields in the same order, and since reply and renote hold further notes,
 * hashCode and toString descend into those nested notes too.
 */
package unnamed;

import java.util.Date;
import java.util.List;
import java.util.Map;
import com.google.gson.JsonElement;

public final class MisskeyNote {
    private final String channelId;
    private final String cw;
    private final Date createdAt;
    /**
     * Emoji data kept as raw Gson trees; nothing in this class reads their shape, they are only
     * compared, hashed and printed.
     */
    private final JsonElement emojis;
    private final List<MkDriveFile> files;
    private final Boolean isHidden;
    private final Boolean isRenoted;
    private final Boolean localOnly;
    private final List<String> mentions;
    private final String myReaction;
    private final Integer myRenoteCount;
    private final String id;
    private final MkPoll poll;
    private final JsonElement reactionEmojis;
    private final Map<String, Integer> reactions;
    private final Integer renoteCount;
    private final String renoteId;
    private final Integer repliesCount;
    /**
     * A nested note that arrives as its own constructor argument, apart from replyId, so replyId
     * can be set while this is null.
     */
    private final MisskeyNote reply;
    private final String replyId;
    private final String text;
    private final List<String> tags;
    private final String url;
    private final String uri;
    private final Date updatedAt;
    /**
     * The shared note itself: isRenoteOnly needs it non-null, while isRenote and isPureRenote look
     * only at renoteId.
     */
    private final MisskeyNote renote;
    private final MkUser user;
    private final String userId;
    private final List<String> visibleUserIds;
    private final String visibility;

    /**
     * Takes fifteen of the thirty fields. id, createdAt and user must be non-null for hashCode to
     * work, because it dereferences them without a null check; the other arguments may be null.
     */
    public MisskeyNote(String id, Date createdAt, String userId, MkUser user, String text, String cw, String visibility, Boolean localOnly, List<String> visibleUserIds, List<MkDriveFile> files, MkPoll poll, String replyId, String renoteId, MisskeyNote reply, MisskeyNote renote) {
        this.id = id;
        this.createdAt = createdAt;
        this.userId = userId;
        this.user = user;
        this.text = text;
        this.cw = cw;
        this.visibility = visibility;
        this.localOnly = localOnly;
        this.visibleUserIds = visibleUserIds;
        this.mentions = null;
        this.files = files;
        this.tags = null;
        this.poll = poll;
        this.emojis = null;
        this.reactionEmojis = null;
        this.reactions = null;
        this.renoteCount = null;
        this.repliesCount = null;
        this.uri = null;
        this.url = null;
        this.replyId = replyId;
        this.renoteId = renoteId;
        this.reply = reply;
        this.renote = renote;
        this.myReaction = null;
        this.isHidden = null;
        this.updatedAt = null;
        this.channelId = null;
        this.isRenoted = null;
        this.myRenoteCount = null;
    }

    // A renote without own text, content warning, files or poll
    public final boolean isPureRenote() {
        // Returns the same result as isRenote for every note, since both test the same five
        // fields. Example: renoteId "n1", text and cw null, files an empty list and poll null give
        // true. Adding one file gives false, and so does setting cw to "", because an empty
        // content warning is still non-null.
        List<MkDriveFile> list = this.files;
        if (this.renoteId == null || this.text != null || this.cw != null) {
            return false;
        }
        // A null list and an empty list both count as no files.
        if (list != null && !list.isEmpty()) {
            return false;
        }
        return this.poll == null;
    }

    public final boolean isRenoteOnly() {
        // Narrower than isPureRenote because it also needs the shared note loaded: a note with
        // renoteId "n1" and nothing else set, but with renote null, passes isPureRenote yet
        // returns false here.
        return this.renote != null && isPureRenote();
    }

    public final Boolean getIsRenoted() {
        return this.isRenoted;
    }

    public final String getChannelId() {
        return this.channelId;
    }

    public final Date getCreatedAt() {
        return this.createdAt;
    }

    /** The content warning under the name the filter cache reads it by. */
    public final String getSummary() {
        // Reads the same field as getCw, so the two getters always agree.
        return this.cw;
    }

    public final String getCw() {
        return this.cw;
    }

    public final JsonElement getEmojis() {
        return this.emojis;
    }

    public final List<MkDriveFile> getFiles() {
        return this.files;
    }

    public final String getId() {
        return this.id;
    }

    public final Boolean getLocalOnly() {
        return this.localOnly;
    }

    public final List<String> getMentions() {
        return this.mentions;
    }

    public final String getMyReaction() {
        return this.myReaction;
    }

    public final Integer getMyRenoteCount() {
        return this.myRenoteCount;
    }

    public final MkPoll getPoll() {
        return this.poll;
    }

    public final JsonElement getReactionEmojis() {
        return this.reactionEmojis;
    }

    public final Map<String, Integer> getReactions() {
        return this.reactions;
    }

    public final MisskeyNote getRenote() {
        return this.renote;
    }

    public final Integer getRenoteCount() {
        return this.renoteCount;
    }

    public final String getRenoteId() {
        return this.renoteId;
    }

    public final Integer getRepliesCount() {
        return this.repliesCount;
    }

    public final MisskeyNote getReply() {
        return this.reply;
    }

    public final String getReplyId() {
        return this.replyId;
    }

    public final String getText() {
        return this.text;
    }

    /** A plain renote: it shares another note and adds no text, warning, poll or files of its own. */
    public final boolean isRenote() {
        // The && chain stops at the first failing test, so files.isEmpty() is only reached when
        // files is non-null.
        return this.renoteId != null && this.text == null && this.cw == null && this.poll == null && (this.files == null || this.files.isEmpty());
    }

    public final Date getUpdatedAt() {
        return this.updatedAt;
    }

    public final String getUri() {
        return this.uri;
    }

    public final String getUrl() {
        return this.url;
    }

    public final MkUser getUser() {
        return this.user;
    }

    public final List<String> getVisibleUserIds() {
        return this.visibleUserIds;
    }

    public final String getVisibility() {
        return this.visibility;
    }

    @Override
    public final boolean equals(Object other) {
        // The same instance returns true before any field is read.
        if (this == other) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false.
        if (!(other instanceof MisskeyNote)) {
            return false;
        }
        MisskeyNote misskeyNote = (MisskeyNote) other;
        // All thirty fields go through setOf.areEqual in the order hashCode uses. The || chain
        // returns false at the first pair reported unequal, so later fields are not looked at, and
        // the fields the constructor leaves null still take part.
        if (!setOf.areEqual(this.id, misskeyNote.id) || !setOf.areEqual(this.createdAt, misskeyNote.createdAt) || !setOf.areEqual(this.userId, misskeyNote.userId) || !setOf.areEqual(this.user, misskeyNote.user) || !setOf.areEqual(this.text, misskeyNote.text) || !setOf.areEqual(this.cw, misskeyNote.cw) || !setOf.areEqual(this.visibility, misskeyNote.visibility) || !setOf.areEqual(this.localOnly, misskeyNote.localOnly) || !setOf.areEqual(this.visibleUserIds, misskeyNote.visibleUserIds) || !setOf.areEqual(this.mentions, misskeyNote.mentions) || !setOf.areEqual(this.files, misskeyNote.files) || !setOf.areEqual(this.tags, misskeyNote.tags) || !setOf.areEqual(this.poll, misskeyNote.poll) || !setOf.areEqual(this.emojis, misskeyNote.emojis) || !setOf.areEqual(this.reactionEmojis, misskeyNote.reactionEmojis) || !setOf.areEqual(this.reactions, misskeyNote.reactions) || !setOf.areEqual(this.renoteCount, misskeyNote.renoteCount) || !setOf.areEqual(this.repliesCount, misskeyNote.repliesCount) || !setOf.areEqual(this.uri, misskeyNote.uri) || !setOf.areEqual(this.url, misskeyNote.url) || !setOf.areEqual(this.replyId, misskeyNote.replyId) || !setOf.areEqual(this.renoteId, misskeyNote.renoteId) || !setOf.areEqual(this.reply, misskeyNote.reply) || !setOf.areEqual(this.renote, misskeyNote.renote) || !setOf.areEqual(this.myReaction, misskeyNote.myReaction) || !setOf.areEqual(this.isHidden, misskeyNote.isHidden) || !setOf.areEqual(this.updatedAt, misskeyNote.updatedAt) || !setOf.areEqual(this.channelId, misskeyNote.channelId) || !setOf.areEqual(this.isRenoted, misskeyNote.isRenoted) || !setOf.areEqual(this.myRenoteCount, misskeyNote.myRenoteCount)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int userIdHash;
        // Folds each field into result with the usual 31 multiplier: add the field's hash, then
        // multiply by 31. If id hashes to 1 and createdAt to 2, result goes to 31, then to (31 +
        // 2) * 31 = 1023 before userId is added. int overflow simply wraps, which does no harm to
        // a hash.
        int result = this.id.hashCode() * 31;
        Date createdAt = this.createdAt;
        result = (result + createdAt.hashCode()) * 31;
        String userId = this.userId;
        // Starts at 0, so a null myRenoteCount adds nothing in the final step.
        int myRenoteCountHash = 0;
        if (userId == null) {
            userIdHash = 0;
        } else {
            userIdHash = userId.hashCode();
        }
        result = (result + userIdHash) * 31;
        MkUser user = this.user;
        // Like id and createdAt, user is hashed without a null check, so a null value here throws
        // NullPointerException.
        result = (result + user.hashCode()) * 31;
        String text = this.text;
        result = (result + (text == null ? 0 : text.hashCode())) * 31;
        String cw = this.cw;
        result = (result + (cw == null ? 0 : cw.hashCode())) * 31;
        String visibility = this.visibility;
        result = (result + (visibility == null ? 0 : visibility.hashCode())) * 31;
        Boolean localOnly = this.localOnly;
        result = (result + (localOnly == null ? 0 : localOnly.hashCode())) * 31;
        List<String> visibleUserIds = this.visibleUserIds;
        result = (result + (visibleUserIds == null ? 0 : visibleUserIds.hashCode())) * 31;
        List<String> mentions = this.mentions;
        result = (result + (mentions == null ? 0 : mentions.hashCode())) * 31;
        List<MkDriveFile> files = this.files;
        result = (result + (files == null ? 0 : files.hashCode())) * 31;
        List<String> tags = this.tags;
        result = (result + (tags == null ? 0 : tags.hashCode())) * 31;
        MkPoll poll = this.poll;
        result = (result + (poll == null ? 0 : poll.hashCode())) * 31;
        JsonElement emojis = this.emojis;
        result = (result + (emojis == null ? 0 : emojis.hashCode())) * 31;
        JsonElement reactionEmojis = this.reactionEmojis;
        result = (result + (reactionEmojis == null ? 0 : reactionEmojis.hashCode())) * 31;
        Map<String, Integer> reactions = this.reactions;
        result = (result + (reactions == null ? 0 : reactions.hashCode())) * 31;
        Integer renoteCount = this.renoteCount;
        result = (result + (renoteCount == null ? 0 : renoteCount.hashCode())) * 31;
        Integer repliesCount = this.repliesCount;
        result = (result + (repliesCount == null ? 0 : repliesCount.hashCode())) * 31;
        String uri = this.uri;
        result = (result + (uri == null ? 0 : uri.hashCode())) * 31;
        String url = this.url;
        result = (result + (url == null ? 0 : url.hashCode())) * 31;
        String replyId = this.replyId;
        result = (result + (replyId == null ? 0 : replyId.hashCode())) * 31;
        String renoteId = this.renoteId;
        result = (result + (renoteId == null ? 0 : renoteId.hashCode())) * 31;
        MisskeyNote reply = this.reply;
        // Nested notes are hashed recursively, so a long reply or renote chain costs one full hash
        // for each note in it.
        result = (result + (reply == null ? 0 : reply.hashCode())) * 31;
        MisskeyNote renote = this.renote;
        result = (result + (renote == null ? 0 : renote.hashCode())) * 31;
        String myReaction = this.myReaction;
        result = (result + (myReaction == null ? 0 : myReaction.hashCode())) * 31;
        Boolean isHidden = this.isHidden;
        result = (result + (isHidden == null ? 0 : isHidden.hashCode())) * 31;
        Date updatedAt = this.updatedAt;
        result = (result + (updatedAt == null ? 0 : updatedAt.hashCode())) * 31;
        String channelId = this.channelId;
        result = (result + (channelId == null ? 0 : channelId.hashCode())) * 31;
        Boolean isRenoted = this.isRenoted;
        result = (result + (isRenoted == null ? 0 : isRenoted.hashCode())) * 31;
        Integer myRenoteCount = this.myRenoteCount;
        if (myRenoteCount != null) {
            myRenoteCountHash = myRenoteCount.hashCode();
        }
        // The last field is added without the trailing multiply, which closes the fold.
        return result + myRenoteCountHash;
    }

    @Override
    public final String toString() {
        // Copies every field into a local first, then appends name=value pairs in the same order
        // equals and hashCode use.
        String id = this.id;
        Date createdAt = this.createdAt;
        String userId = this.userId;
        MkUser user = this.user;
        String text = this.text;
        String cw = this.cw;
        String visibility = this.visibility;
        Boolean localOnly = this.localOnly;
        List<String> visibleUserIds = this.visibleUserIds;
        List<String> mentions = this.mentions;
        List<MkDriveFile> files = this.files;
        List<String> tags = this.tags;
        MkPoll poll = this.poll;
        JsonElement emojis = this.emojis;
        JsonElement reactionEmojis = this.reactionEmojis;
        Map<String, Integer> reactions = this.reactions;
        Integer renoteCount = this.renoteCount;
        Integer repliesCount = this.repliesCount;
        String uri = this.uri;
        String url = this.url;
        String replyId = this.replyId;
        String renoteId = this.renoteId;
        MisskeyNote reply = this.reply;
        MisskeyNote renote = this.renote;
        String myReaction = this.myReaction;
        Boolean isHidden = this.isHidden;
        Date updatedAt = this.updatedAt;
        String channelId = this.channelId;
        Boolean isRenoted = this.isRenoted;
        Integer myRenoteCount = this.myRenoteCount;
        // The text starts with "MkNote(id=", whatever the class is called.
        StringBuilder builder = new StringBuilder("MkNote(id=");
        builder.append(id);
        builder.append(", createdAt=");
        builder.append(createdAt);
        builder.append(", userId=");
        builder.append(userId);
        builder.append(", user=");
        builder.append(user);
        builder.append(", text=");
        StringBuilderUtils.appendAll(builder, text, ", cw=", cw, ", visibility=");
        builder.append(visibility);
        builder.append(", localOnly=");
        builder.append(localOnly);
        builder.append(", visibleUserIds=");
        builder.append(visibleUserIds);
        builder.append(", mentions=");
        builder.append(mentions);
        builder.append(", files=");
        builder.append(files);
        builder.append(", tags=");
        builder.append(tags);
        builder.append(", poll=");
        builder.append(poll);
        builder.append(", emojis=");
        builder.append(emojis);
        builder.append(", reactionEmojis=");
        builder.append(reactionEmojis);
        builder.append(", reactions=");
        builder.append(reactions);
        builder.append(", renoteCount=");
        builder.append(renoteCount);
        builder.append(", repliesCount=");
        builder.append(repliesCount);
        builder.append(", uri=");
        StringBuilderUtils.appendAll(builder, uri, ", url=", url, ", replyId=");
        StringBuilderUtils.appendAll(builder, replyId, ", renoteId=", renoteId, ", reply=");
        // Nested notes print through their own toString, so a renote of a reply shows both notes
        // inside this one string.
        builder.append(reply);
        builder.append(", renote=");
        builder.append(renote);
        builder.append(", myReaction=");
        builder.append(myReaction);
        builder.append(", isHidden=");
        builder.append(isHidden);
        builder.append(", updatedAt=");
        builder.append(updatedAt);
        builder.append(", channelId=");
        builder.append(channelId);
        builder.append(", isRenoted=");
        builder.append(isRenoted);
        builder.append(", myRenoteCount=");
        builder.append(myRenoteCount);
        builder.append(")");
        return builder.toString();
    }
}
