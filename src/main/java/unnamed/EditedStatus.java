/*
 * Holds the body sent when a status is edited, with Gson mapping the annotated fields to
 * snake_case JSON keys such as spoiler_text and media_ids. The constructor sets every field once
 * and rejects only a null status or spoiler text. The class exposes five getters and value
 * equality over all eleven fields. equals, hashCode and toString each walk the fields in the same
 * declared order.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

public final class EditedStatus {
    private final String status;
    @SerializedName("spoiler_text")
    private final String spoilerText;
    private final boolean sensitive;
    @SerializedName("media_ids")
    private final List<String> mediaIds;
    private final DraftPoll poll;
    @SerializedName("content_type")
    private final String contentType;
    private final String language;
    private final String title;
    @SerializedName("quote_id")
    private final String quoteId;
    @SerializedName("quote_approval_policy")
    private final String quoteApprovalPolicy;
    @SerializedName("interaction_policy")
    private final InteractionPolicy interactionPolicy;

    public EditedStatus(final String status, final String spoilerText, final boolean sensitive, final ArrayList<String> mediaIds, final DraftPoll poll, final String contentType, final String language, final String title, final String quoteId, final String quoteApprovalPolicy, final InteractionPolicy interactionPolicy) {
        // getClass() on a null reference throws NullPointerException, so status and spoilerText
        // must be non-null; hashCode relies on this when it calls status.hashCode() without a null
        // check.
        status.getClass();
        spoilerText.getClass();
        this.status = status;
        this.spoilerText = spoilerText;
        this.sensitive = sensitive;
        // The list is stored as passed, not copied, so later changes made by the caller show
        // through getMediaIds.
        this.mediaIds = mediaIds;
        this.poll = poll;
        this.contentType = contentType;
        this.language = language;
        this.title = title;
        this.quoteId = quoteId;
        this.quoteApprovalPolicy = quoteApprovalPolicy;
        this.interactionPolicy = interactionPolicy;
    }

    public final List getMediaIds() {
        return this.mediaIds;
    }

    public final DraftPoll getPoll() {
        return this.poll;
    }

    public final boolean getSensitive() {
        return this.sensitive;
    }

    public final String getSpoilerText() {
        return this.spoilerText;
    }

    public final String getStatus() {
        return this.status;
    }

    /**
     * Two instances are equal only when all eleven fields match, each reference field compared
     * through DrawerUtils.equalsNullSafe and sensitive compared directly.
     */
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EditedStatus)) {
            return false;
        }
        final EditedStatus other = (EditedStatus) o;
        return DrawerUtils.equalsNullSafe(this.status, other.status) && DrawerUtils.equalsNullSafe(this.spoilerText, other.spoilerText) && this.sensitive == other.sensitive && DrawerUtils.equalsNullSafe(this.mediaIds, other.mediaIds) && DrawerUtils.equalsNullSafe(this.poll, other.poll) && DrawerUtils.equalsNullSafe(this.contentType, other.contentType) && DrawerUtils.equalsNullSafe(this.language, other.language) && DrawerUtils.equalsNullSafe(this.title, other.title) && DrawerUtils.equalsNullSafe(this.quoteId, other.quoteId) && DrawerUtils.equalsNullSafe(this.quoteApprovalPolicy, other.quoteApprovalPolicy) && DrawerUtils.equalsNullSafe(this.interactionPolicy, other.interactionPolicy);
    }

    /**
     * Folds the fields into one int with the multiply-by-31 scheme, the first four through helper
     * calls and the rest inline; a null field adds 0 before the next multiplication, and int
     * overflow simply wraps.
     */
    @Override
    public final int hashCode() {
        int withContentType = (StringFormatter.addHash(StringFormatter.addBooleanHash(StringUtils.addStringHash(this.status.hashCode() * 31, 31, this.spoilerText), 31, this.sensitive), 31, this.mediaIds) + ((this.poll == null) ? 0 : this.poll.hashCode())) * 31 + ((this.contentType == null) ? 0 : this.contentType.hashCode());
        final String language = this.language;
        final int withLanguage = (withContentType * 31 + ((language == null) ? 0 : language.hashCode())) * 31;
        final String title = this.title;
        final int withTitle = (withLanguage + ((title == null) ? 0 : title.hashCode())) * 31;
        final String quoteId = this.quoteId;
        final int withQuoteId = (withTitle + ((quoteId == null) ? 0 : quoteId.hashCode())) * 31;
        final String quoteApprovalPolicy = this.quoteApprovalPolicy;
        final int withQuoteApprovalPolicy = (withQuoteId + ((quoteApprovalPolicy == null) ? 0 : quoteApprovalPolicy.hashCode())) * 31;
        final InteractionPolicy interactionPolicy = this.interactionPolicy;
        int interactionPolicyHash = 0;
        if (interactionPolicy != null) {
            interactionPolicyHash = interactionPolicy.hashCode();
        }
        // interactionPolicy is the last field, so its hash is added without a further
        // multiplication by 31.
        return withQuoteApprovalPolicy + interactionPolicyHash;
    }

    @Override
    public final String toString() {
        return "EditedStatus(status=" + this.status + ", spoilerText=" + this.spoilerText + ", sensitive=" + this.sensitive + ", mediaIds=" + this.mediaIds + ", poll=" + this.poll + ", contentType=" + this.contentType + ", language=" + this.language + ", title=" + this.title + ", quoteId=" + this.quoteId + ", quoteApprovalPolicy=" + this.quoteApprovalPolicy + ", interactionPolicy=" + this.interactionPolicy + ")";
    }
}
