/*
 * Holds a saved post draft: its key and owning account, text and content warning, visibility,
 * attachments and poll, reply, quote and edit targets, group and chat targets, schedule, expiry
 * and policy strings, and federated emojis. The 24 constructor fields are final and together
 * define equals, hashCode and toString, while five mutable compose-screen fields stay outside all
 * three. copyWithAttachments rebuilds a draft with a new attachment list and leaves the source
 * unchanged. The constructor rejects a null visibility, formattingSyntax or federatedEmojis; every
 * other reference field is stored without a check.
 */
package unnamed;

import com.fenbevex.tusky.entity.Status;

import java.util.ArrayList;
import java.util.List;

public final class DraftEntity {
    /**
     * The first value equals compares, together with accountId, so two drafts with the same text
     * but different ids are unequal.
     */
    public final int id;
    public final long accountId;
    public final String inReplyToId;
    public final String content;
    public final String contentWarning;
    public final boolean sensitive;
    /**
     * Must be non-null, as the constructor checks; equals compares it by identity.
     */
    public final Status.Visibility visibility;
    /**
     * Stored as given; equals calls its equals and hashCode mixes it in, both without a null
     * branch.
     */
    public final List<com.fenbevex.tusky.db.DraftAttachment> attachments;
    public final DraftPoll poll;
    /**
     * Non-null by the constructor check, so hashCode mixes it in without the null test the other
     * strings get.
     */
    public final String formattingSyntax;
    public final boolean failedToSend;
    public final String quoteId;
    public final String language;
    public final String editingStatusId;
    public final String groupId;
    public final String groupName;
    public final String chatId;
    public final String chatName;
    public final String scheduledAt;
    public final String scheduledTootId;
    /**
     * Boxed, so null is allowed; equals compares it null-safely and hashCode counts null as 0.
     */
    public final Integer expiresIn;
    public final String quoteApprovalPolicy;
    public final String interactionPolicy;
    /**
     * A raw List, non-null by the constructor check; hashCode adds its hash last, with no null
     * branch.
     */
    public final List federatedEmojis;
    /**
     * What the compose screen shows of the replied and quoted posts, and the mentioned users, when a
     * draft is opened again (ComposeDraftLoader): not stored with the draft, so null unless set.
     */
    public String replyingStatusAuthor;
    /**
     * None of these five mutable fields take part in equals, hashCode or toString, so setting them
     * never changes a draft's equality or its hash, even while it sits in a set or map key.
     */
    public String replyingStatusContent;
    public String quotedStatusAuthor;
    public String quotedStatusContent;
    public java.util.Set<String> mentions;

    /**
     * Stores every argument as given; the two lists are kept as the caller's references.
     */
    public DraftEntity(int id, long accountId, String inReplyToId, String content, String contentWarning, boolean sensitive, Status.Visibility visibility, List attachments, DraftPoll poll, String formattingSyntax, boolean failedToSend, String quoteId, String language, String editingStatusId, String groupId, String groupName, String chatId, String chatName, String scheduledAt, String scheduledTootId, Integer expiresIn, String quoteApprovalPolicy, String interactionPolicy, List federatedEmojis) {
        // A null visibility, formattingSyntax or federatedEmojis throws NullPointerException here,
        // before any field is set.
        visibility.getClass();
        formattingSyntax.getClass();
        federatedEmojis.getClass();
        this.id = id;
        this.accountId = accountId;
        this.inReplyToId = inReplyToId;
        this.content = content;
        this.contentWarning = contentWarning;
        this.sensitive = sensitive;
        this.visibility = visibility;
        this.attachments = attachments;
        this.poll = poll;
        this.formattingSyntax = formattingSyntax;
        this.failedToSend = failedToSend;
        this.quoteId = quoteId;
        this.language = language;
        this.editingStatusId = editingStatusId;
        this.groupId = groupId;
        this.groupName = groupName;
        this.chatId = chatId;
        this.chatName = chatName;
        this.scheduledAt = scheduledAt;
        this.scheduledTootId = scheduledTootId;
        this.expiresIn = expiresIn;
        this.quoteApprovalPolicy = quoteApprovalPolicy;
        this.interactionPolicy = interactionPolicy;
        this.federatedEmojis = federatedEmojis;
    }

    /**
     * Example: copying a draft with id 5 and two attachments with an empty list gives a draft with
     * id 5, the same text and no attachments; the source keeps its two.
     */
    public static DraftEntity copyWithAttachments(DraftEntity draftEntity, ArrayList attachments) {
        int id = draftEntity.id;
        long accountId = draftEntity.accountId;
        String inReplyToId = draftEntity.inReplyToId;
        String content = draftEntity.content;
        String contentWarning = draftEntity.contentWarning;
        boolean sensitive = draftEntity.sensitive;
        Status.Visibility visibility = draftEntity.visibility;
        DraftPoll poll = draftEntity.poll;
        String formattingSyntax = draftEntity.formattingSyntax;
        boolean failedToSend = draftEntity.failedToSend;
        String quoteId = draftEntity.quoteId;
        String language = draftEntity.language;
        String editingStatusId = draftEntity.editingStatusId;
        String groupId = draftEntity.groupId;
        String groupName = draftEntity.groupName;
        String chatId = draftEntity.chatId;
        String chatName = draftEntity.chatName;
        String scheduledAt = draftEntity.scheduledAt;
        String scheduledTootId = draftEntity.scheduledTootId;
        Integer expiresIn = draftEntity.expiresIn;
        String quoteApprovalPolicy = draftEntity.quoteApprovalPolicy;
        String interactionPolicy = draftEntity.interactionPolicy;
        List federatedEmojis = draftEntity.federatedEmojis;
        // Repeats the constructor's three null checks on the copied values.
        visibility.getClass();
        formattingSyntax.getClass();
        federatedEmojis.getClass();
        // Every argument but attachments is the source's value, in constructor order.
        return new DraftEntity(id, accountId, inReplyToId, content, contentWarning, sensitive, visibility, attachments, poll, formattingSyntax, failedToSend, quoteId, language, editingStatusId, groupId, groupName, chatId, chatName, scheduledAt, scheduledTootId, expiresIn, quoteApprovalPolicy, interactionPolicy, federatedEmojis);
    }

    public final long getAccountId() {
        return this.accountId;
    }

    public final List getAttachments() {
        return this.attachments;
    }

    public final String getChatId() {
        return this.chatId;
    }

    public final int getId() {
        return this.id;
    }

    @Override
	public final boolean equals(Object other) {
        // Identity short-cut: the same object is equal without any field comparison.
        if (this != other) {
            if (other instanceof DraftEntity) {
                DraftEntity draftEntity = (DraftEntity) other;
                // Compares all 24 constructor fields in declaration order: primitives and
                // visibility with ==, attachments with its own equals, the rest null-safely; the
                // first mismatch ends the chain.
                return this.id == draftEntity.id && this.accountId == draftEntity.accountId && EqualityUtils.areEqual(this.inReplyToId, draftEntity.inReplyToId) && EqualityUtils.areEqual(this.content, draftEntity.content) && EqualityUtils.areEqual(this.contentWarning, draftEntity.contentWarning) && this.sensitive == draftEntity.sensitive && this.visibility == draftEntity.visibility && this.attachments.equals(draftEntity.attachments) && EqualityUtils.areEqual(this.poll, draftEntity.poll) && EqualityUtils.areEqual(this.formattingSyntax, draftEntity.formattingSyntax) && this.failedToSend == draftEntity.failedToSend && EqualityUtils.areEqual(this.quoteId, draftEntity.quoteId) && EqualityUtils.areEqual(this.language, draftEntity.language) && EqualityUtils.areEqual(this.editingStatusId, draftEntity.editingStatusId) && EqualityUtils.areEqual(this.groupId, draftEntity.groupId) && EqualityUtils.areEqual(this.groupName, draftEntity.groupName) && EqualityUtils.areEqual(this.chatId, draftEntity.chatId) && EqualityUtils.areEqual(this.chatName, draftEntity.chatName) && EqualityUtils.areEqual(this.scheduledAt, draftEntity.scheduledAt) && EqualityUtils.areEqual(this.scheduledTootId, draftEntity.scheduledTootId) && EqualityUtils.areEqual(this.expiresIn, draftEntity.expiresIn) && EqualityUtils.areEqual(this.quoteApprovalPolicy, draftEntity.quoteApprovalPolicy) && EqualityUtils.areEqual(this.interactionPolicy, draftEntity.interactionPolicy) && EqualityUtils.areEqual(this.federatedEmojis, draftEntity.federatedEmojis);
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
	public final int hashCode() {
        // Folds the fields in the same order as equals, so equal drafts hash alike; each inline
        // step adds a field's hash, 0 for null, and multiplies by 31.
        int base = HashHelpers.mixLong(Integer.hashCode(this.id) * 31, 31, this.accountId);
        String inReplyToId = this.inReplyToId;
        int hashCode = (base + (inReplyToId == null ? 0 : inReplyToId.hashCode())) * 31;
        String content = this.content;
        int hashCode2 = (hashCode + (content == null ? 0 : content.hashCode())) * 31;
        String contentWarning = this.contentWarning;
        // contentWarning, then sensitive, then visibility are folded in here, matching their order
        // in equals.
        int hashCode3 = (this.visibility.hashCode() + HashHelpers.mixBoolean((hashCode2 + (contentWarning == null ? 0 : contentWarning.hashCode())) * 31, 31, this.sensitive)) * 31;
        int withAttachments = HashHelpers.mixList(hashCode3, 31, this.attachments);
        DraftPoll draftPoll = this.poll;
        // formattingSyntax goes through mixString with no null branch, since the constructor has
        // made it non-null.
        int withFailed = HashHelpers.mixBoolean(DataClassHelpers.mixString((withAttachments + (draftPoll == null ? 0 : draftPoll.hashCode())) * 31, 31, this.formattingSyntax), 31, this.failedToSend);
        String quoteId = this.quoteId;
        int hashCode4 = (withFailed + (quoteId == null ? 0 : quoteId.hashCode())) * 31;
        String language = this.language;
        int hashCode5 = (hashCode4 + (language == null ? 0 : language.hashCode())) * 31;
        String editingStatusId = this.editingStatusId;
        int hashCode6 = (hashCode5 + (editingStatusId == null ? 0 : editingStatusId.hashCode())) * 31;
        String groupId = this.groupId;
        int hashCode7 = (hashCode6 + (groupId == null ? 0 : groupId.hashCode())) * 31;
        String groupName = this.groupName;
        int hashCode8 = (hashCode7 + (groupName == null ? 0 : groupName.hashCode())) * 31;
        String chatId = this.chatId;
        int hashCode9 = (hashCode8 + (chatId == null ? 0 : chatId.hashCode())) * 31;
        String chatName = this.chatName;
        int hashCode10 = (hashCode9 + (chatName == null ? 0 : chatName.hashCode())) * 31;
        String scheduledAt = this.scheduledAt;
        int hashCode11 = (hashCode10 + (scheduledAt == null ? 0 : scheduledAt.hashCode())) * 31;
        String scheduledTootId = this.scheduledTootId;
        int hashCode12 = (hashCode11 + (scheduledTootId == null ? 0 : scheduledTootId.hashCode())) * 31;
        Integer expiresIn = this.expiresIn;
        int hashCode13 = (hashCode12 + (expiresIn == null ? 0 : expiresIn.hashCode())) * 31;
        String quoteApprovalPolicy = this.quoteApprovalPolicy;
        int hashCode14 = (hashCode13 + (quoteApprovalPolicy == null ? 0 : quoteApprovalPolicy.hashCode())) * 31;
        String interactionPolicy = this.interactionPolicy;
        // federatedEmojis is added last, with no multiply after it, which closes the chain.
        return this.federatedEmojis.hashCode() + ((hashCode14 + (interactionPolicy != null ? interactionPolicy.hashCode() : 0)) * 31);
    }

    @Override
    public final String toString() {
        // Prints the 24 constructor fields as name=value pairs in declaration order; the five
        // compose-screen fields are left out.
        StringBuilder sb = new StringBuilder("DraftEntity(id=");
        sb.append(this.id);
        sb.append(", accountId=");
        sb.append(this.accountId);
        sb.append(", inReplyToId=");
        sb.append(this.inReplyToId);
        sb.append(", content=");
        sb.append(this.content);
        sb.append(", contentWarning=");
        sb.append(this.contentWarning);
        sb.append(", sensitive=");
        sb.append(this.sensitive);
        sb.append(", visibility=");
        sb.append(this.visibility);
        sb.append(", attachments=");
        sb.append(this.attachments);
        sb.append(", poll=");
        sb.append(this.poll);
        sb.append(", formattingSyntax=");
        sb.append(this.formattingSyntax);
        sb.append(", failedToSend=");
        sb.append(this.failedToSend);
        sb.append(", quoteId=");
        sb.append(this.quoteId);
        sb.append(", language=");
        sb.append(this.language);
        sb.append(", editingStatusId=");
        sb.append(this.editingStatusId);
        sb.append(", groupId=");
        sb.append(this.groupId);
        sb.append(", groupName=");
        sb.append(this.groupName);
        sb.append(", chatId=");
        sb.append(this.chatId);
        sb.append(", chatName=");
        sb.append(this.chatName);
        sb.append(", scheduledAt=");
        sb.append(this.scheduledAt);
        sb.append(", scheduledTootId=");
        sb.append(this.scheduledTootId);
        sb.append(", expiresIn=");
        sb.append(this.expiresIn);
        sb.append(", quoteApprovalPolicy=");
        sb.append(this.quoteApprovalPolicy);
        sb.append(", interactionPolicy=");
        sb.append(this.interactionPolicy);
        sb.append(", federatedEmojis=");
        sb.append(this.federatedEmojis);
        sb.append(")");
        return sb.toString();
    }
}
