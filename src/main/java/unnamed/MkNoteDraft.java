/*
 * Holds the fields of one draft note and exposes each one through a getter. The fields cover
 * identity and timing, the author, the body and content warning, visibility and audience,
 * attachments, the reply and renote targets, and a poll. Equality is by value: the fields are
 * compared in the same order that hashCode mixes them. toString gives a readable field list.
 */
package unnamed;

import java.util.Date;
import java.util.List;

/**
 * Data holder for a draft note. No setters are shown, so fields are only read here. equals
 * and hashCode cover all eighteen fields; toString covers seventeen, leaving out language.
 */
public final class MkNoteDraft {
    /**
     * Every field uses an object type, the Boolean and Long flags included, so a missing value
     * stays null rather than false or zero. hashCode counts each null as 0, except id.
     */
    private Date createdAt;
    private String cw;
    /**
     * Attachments are held twice, once as fileIds and once as files, and equality checks both
     * lists. List.hashCode depends on element order, so the same ids in another order usually hash
     * differently.
     */
    private List<String> fileIds;
    private List<MkDriveFile> files;
    private String language;
    private String id;
    private Boolean isActuallyScheduled;
    private Boolean localOnly;
    private ScheduleInfo poll;
    /**
     * The reply and renote targets are each kept both as an id and as a full note. All four fields
     * take part in equality.
     */
    private MisskeyNote renote;
    private String renoteId;
    private MisskeyNote reply;
    private String replyId;
    private Long scheduledAt;
    private String text;
    private MkUser user;
    private String visibility;
    private List<String> visibleUserIds;

    public Date getCreatedAt() {
        return this.createdAt;
    }

    public String getCw() {
        return this.cw;
    }

    public List<String> getFileIds() {
        return this.fileIds;
    }

    public List<MkDriveFile> getFiles() {
        return this.files;
    }

    /** The note's language where the server gives one (Misskey's drafts carry none). */
    public String getLanguage() {
        return this.language;
    }

    public String getId() {
        return this.id;
    }

    @Override
    public boolean equals(Object obj) {
        // An identity match returns true at once. After that, id is checked before the other
        // fields, and the first mismatch returns false.
        if (this == obj) {
            return true;
        } else if (!(obj instanceof MkNoteDraft)) {
            return false;
        } else {
            MkNoteDraft draft = (MkNoteDraft)obj;
            if (!DrawerUtils.equalsNullSafe(this.id, draft.id)) {
                return false;
            } else if (!DrawerUtils.equalsNullSafe(this.createdAt, draft.createdAt)) {
                return false;
            } else if (!DrawerUtils.equalsNullSafe(this.scheduledAt, draft.scheduledAt)) {
                return false;
            } else if (!DrawerUtils.equalsNullSafe(this.isActuallyScheduled, draft.isActuallyScheduled)) {
                return false;
            } else if (!DrawerUtils.equalsNullSafe(this.user, draft.user)) {
                return false;
            } else if (!DrawerUtils.equalsNullSafe(this.text, draft.text)) {
                return false;
            } else if (!DrawerUtils.equalsNullSafe(this.cw, draft.cw)) {
                return false;
            } else if (!DrawerUtils.equalsNullSafe(this.language, draft.language)) {
                return false;
            } else if (!DrawerUtils.equalsNullSafe(this.visibility, draft.visibility)) {
                return false;
            } else if (!DrawerUtils.equalsNullSafe(this.localOnly, draft.localOnly)) {
                return false;
            } else if (!DrawerUtils.equalsNullSafe(this.visibleUserIds, draft.visibleUserIds)) {
                return false;
            } else if (!DrawerUtils.equalsNullSafe(this.fileIds, draft.fileIds)) {
                return false;
            } else if (!DrawerUtils.equalsNullSafe(this.files, draft.files)) {
                return false;
            } else if (!DrawerUtils.equalsNullSafe(this.replyId, draft.replyId)) {
                return false;
            } else if (!DrawerUtils.equalsNullSafe(this.renoteId, draft.renoteId)) {
                return false;
            } else if (!DrawerUtils.equalsNullSafe(this.reply, draft.reply)) {
                return false;
            } else if (!DrawerUtils.equalsNullSafe(this.renote, draft.renote)) {
                return false;
            } else {
                return DrawerUtils.equalsNullSafe(this.poll, draft.poll);
            }
        }
    }

    public Boolean getLocalOnly() {
        return this.localOnly;
    }

    public ScheduleInfo getPoll() {
        return this.poll;
    }

    public MisskeyNote getRenote() {
        return this.renote;
    }

    @Override
    public int hashCode() {
        // id is used without a null check, so hashCode needs a non-null id. For each later field,
        // the running total is multiplied by 31 and that field's hash, or 0 for null, is added.
        // With every other field null, the result is id.hashCode() times 31 to the 17th power,
        // wrapping on int overflow. poll is added last, with no further multiply.
        int hash = this.id.hashCode() * 31;
        Date createdAt = this.createdAt;
        hash = (hash + (createdAt == null ? 0 : createdAt.hashCode())) * 31;
        Long scheduledAt = this.scheduledAt;
        hash = (hash + (scheduledAt == null ? 0 : scheduledAt.hashCode())) * 31;
        Boolean isActuallyScheduled = this.isActuallyScheduled;
        hash = (hash + (isActuallyScheduled == null ? 0 : isActuallyScheduled.hashCode())) * 31;
        MkUser user = this.user;
        hash = (hash + (user == null ? 0 : user.hashCode())) * 31;
        String text = this.text;
        hash = (hash + (text == null ? 0 : text.hashCode())) * 31;
        String cw = this.cw;
        hash = (hash + (cw == null ? 0 : cw.hashCode())) * 31;
        String language = this.language;
        hash = (hash + (language == null ? 0 : language.hashCode())) * 31;
        String visibility = this.visibility;
        hash = (hash + (visibility == null ? 0 : visibility.hashCode())) * 31;
        Boolean localOnly = this.localOnly;
        hash = (hash + (localOnly == null ? 0 : localOnly.hashCode())) * 31;
        List<String> visibleUserIds = this.visibleUserIds;
        hash = (hash + (visibleUserIds == null ? 0 : visibleUserIds.hashCode())) * 31;
        List<String> fileIds = this.fileIds;
        hash = (hash + (fileIds == null ? 0 : fileIds.hashCode())) * 31;
        List<MkDriveFile> files = this.files;
        hash = (hash + (files == null ? 0 : files.hashCode())) * 31;
        String replyId = this.replyId;
        hash = (hash + (replyId == null ? 0 : replyId.hashCode())) * 31;
        String renoteId = this.renoteId;
        hash = (hash + (renoteId == null ? 0 : renoteId.hashCode())) * 31;
        MisskeyNote reply = this.reply;
        hash = (hash + (reply == null ? 0 : reply.hashCode())) * 31;
        MisskeyNote renote = this.renote;
        hash = (hash + (renote == null ? 0 : renote.hashCode())) * 31;
        ScheduleInfo poll = this.poll;
        return hash + (poll == null ? 0 : poll.hashCode());
    }

    public String getRenoteId() {
        return this.renoteId;
    }

    public MisskeyNote getReply() {
        return this.reply;
    }

    public String getReplyId() {
        return this.replyId;
    }

    public Long getScheduledAt() {
        return this.scheduledAt;
    }

    public String getText() {
        return this.text;
    }

    public MkUser getUser() {
        return this.user;
    }

    public String getVisibility() {
        return this.visibility;
    }

    public List<String> getVisibleUserIds() {
        return this.visibleUserIds;
    }

    public Boolean getIsActuallyScheduled() {
        return this.isActuallyScheduled;
    }

    @Override
    public String toString() {
        // Copies each field to a local variable, then appends name=value pairs in the equals
        // order. A null field prints as "null", and nested objects print through their own
        // toString.
        String id = this.id;
        Date createdAt = this.createdAt;
        Long scheduledAt = this.scheduledAt;
        Boolean isActuallyScheduled = this.isActuallyScheduled;
        MkUser user = this.user;
        String text = this.text;
        String cw = this.cw;
        String visibility = this.visibility;
        Boolean localOnly = this.localOnly;
        List visibleUserIds = this.visibleUserIds;
        List fileIds = this.fileIds;
        List files = this.files;
        String replyId = this.replyId;
        String renoteId = this.renoteId;
        MisskeyNote reply = this.reply;
        MisskeyNote renote = this.renote;
        ScheduleInfo poll = this.poll;
        StringBuilder builder = new StringBuilder();
        builder.append("MkNoteDraft(id=");
        builder.append(id);
        builder.append(", createdAt=");
        builder.append(createdAt);
        builder.append(", scheduledAt=");
        builder.append(scheduledAt);
        builder.append(", isActuallyScheduled=");
        builder.append(isActuallyScheduled);
        builder.append(", user=");
        builder.append(user);
        builder.append(", text=");
        builder.append(text);
        builder.append(", cw=");
        builder.append(cw);
        builder.append(", visibility=");
        builder.append(visibility);
        builder.append(", localOnly=");
        builder.append(localOnly);
        builder.append(", visibleUserIds=");
        builder.append(visibleUserIds);
        builder.append(", fileIds=");
        builder.append(fileIds);
        builder.append(", files=");
        builder.append(files);
        builder.append(", replyId=");
        builder.append(replyId);
        builder.append(", renoteId=");
        builder.append(renoteId);
        builder.append(", reply=");
        builder.append(reply);
        builder.append(", renote=");
        builder.append(renote);
        builder.append(", poll=");
        builder.append(poll);
        builder.append(")");
        return builder.toString();
    }
}
