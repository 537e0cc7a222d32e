/*
 * Holds one trending link read from JSON through Gson. The @SerializedName annotations map
 * provider_name and requires_review onto camelCase fields, and the rest match by name. Instances
 * are exposed only through getters. equals, hashCode and toString all cover the same ten fields,
 * so two links are equal only when every field matches, nulls included.
 */
package unnamed;

import java.util.List;
import com.google.gson.annotations.SerializedName;

public final class MastodonTrendLink {
    private String blurhash;
    private String description;
    /**
     * The nested history entries are compared and hashed as a whole list, so element order
     * matters.
     */
    private List<DomainBlockHistory> history;
    private String id;
    private String image;
    private String language;
    @SerializedName("provider_name")
    private String providerName;
    /**
     * This field is boxed, so it can be null as well as true or false, and it stays null when the
     * JSON omits it.
     */
    @SerializedName("requires_review")
    private Boolean requiresReview;
    private String title;
    private String url;

    public final String getBlurhash() {
        return this.blurhash;
    }

    public final String getDescription() {
        return this.description;
    }

    public final List<DomainBlockHistory> getHistory() {
        return this.history;
    }

    public final String getId() {
        return this.id;
    }

    public final String getImage() {
        return this.image;
    }

    /**
     * Null and other classes fail the instanceof check. Fields are compared in the order id, url,
     * title, description, language, image, blurhash, providerName, history, requiresReview,
     * stopping at the first difference.
     */
    @Override
    public final boolean equals(
            Object obj
    ) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MastodonTrendLink)) {
            return false;
        }
        MastodonTrendLink mastodonTrendLink = (MastodonTrendLink) obj;
        if (!DrawerUtils.equalsNullSafe(this.id, mastodonTrendLink.id)) {
            return false;
        }
        if (!DrawerUtils.equalsNullSafe(this.url, mastodonTrendLink.url)) {
            return false;
        }
        if (!DrawerUtils.equalsNullSafe(this.title, mastodonTrendLink.title)) {
            return false;
        }
        if (!DrawerUtils.equalsNullSafe(this.description, mastodonTrendLink.description)) {
            return false;
        }
        if (!DrawerUtils.equalsNullSafe(this.language, mastodonTrendLink.language)) {
            return false;
        }
        if (!DrawerUtils.equalsNullSafe(this.image, mastodonTrendLink.image)) {
            return false;
        }
        if (!DrawerUtils.equalsNullSafe(this.blurhash, mastodonTrendLink.blurhash)) {
            return false;
        }
        if (!DrawerUtils.equalsNullSafe(this.providerName, mastodonTrendLink.providerName)) {
            return false;
        }
        if (!DrawerUtils.equalsNullSafe(this.history, mastodonTrendLink.history)) {
            return false;
        }
        if (!DrawerUtils.equalsNullSafe(this.requiresReview, mastodonTrendLink.requiresReview)) {
            return false;
        }
        return true;
    }

    public final String getLanguage() {
        return this.language;
    }

    public final String getProviderName() {
        return this.providerName;
    }

    public final Boolean getRequiresReview() {
        return this.requiresReview;
    }

    /**
     * Runs the usual 31-multiplier chain over the same fields, in the same order as equals, with
     * each null counting as 0. url is folded in through StringUtils.hashField instead of inline.
     * Overflow wraps, which is harmless for a hash.
     */
    @Override
    public final int hashCode() {
        String id
                = this.id;
        int idHash;
        if (id == null) {
            idHash
                    = 0;
        }
        else {
            idHash
                    = id.hashCode();
        }
        int urlHash
                = StringUtils.hashField(idHash
                * 31, 31, this.url);
        String title
                = this.title;
        int titleHash;
        if (title == null) {
            titleHash
                    = 0;
        }
        else {
            titleHash
                    = title.hashCode();
        }
        int hash1
                = (urlHash
                + titleHash) * 31;
        String description
                = this.description;
        int descriptionHash;
        if (description == null) {
            descriptionHash
                    = 0;
        }
        else {
            descriptionHash
                    = description.hashCode();
        }
        int hash2
                = (hash1
                + descriptionHash) * 31;
        String language
                = this.language;
        int languageHash;
        if (language == null) {
            languageHash
                    = 0;
        }
        else {
            languageHash
                    = language.hashCode();
        }
        int hash3
                = (hash2
                + languageHash) * 31;
        String image
                = this.image;
        int imageHash;
        if (image == null) {
            imageHash
                    = 0;
        }
        else {
            imageHash
                    = image.hashCode();
        }
        int hash4
                = (hash3
                + imageHash) * 31;
        String blurhash
                = this.blurhash;
        int blurhashHash;
        if (blurhash == null) {
            blurhashHash
                    = 0;
        }
        else {
            blurhashHash
                    = blurhash.hashCode();
        }
        int hash5
                = (hash4
                + blurhashHash) * 31;
        String providerName
                = this.providerName;
        int providerNameHash;
        if (providerName == null) {
            providerNameHash
                    = 0;
        }
        else {
            providerNameHash
                    = providerName.hashCode();
        }
        int hash6
                = (hash5
                + providerNameHash) * 31;
        List<DomainBlockHistory> history
                = this.history;
        int historyHash;
        if (history == null) {
            historyHash
                    = 0;
        }
        else {
            historyHash
                    = history.hashCode();
        }
        int hash7
                = hash6
                + historyHash;
        Boolean requiresReview
                = this.requiresReview;
        // This is the last step. For example, with hash7 at 0 and requiresReview true, the result
        // is 0 * 31 + 1231 = 1231; false would give 1237 and null would give 0.
        return (hash7 * 31) + (requiresReview == null ? 0 : requiresReview.hashCode());
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getUrl() {
        return this.url;
    }

    /**
     * Output follows the labels below, for example MastodonTrendLink(id=..., url=..., ...,
     * requiresReview=null). Values and labels are passed to the StringUtils helpers in alternating
     * order.
     */
    @Override
    public final String toString() {
        String id
                = this.id;
        String url
                = this.url;
        String title
                = this.title;
        String description
                = this.description;
        String language
                = this.language;
        String image
                = this.image;
        String blurhash
                = this.blurhash;
        String providerName
                = this.providerName;
        List<DomainBlockHistory> history
                = this.history;
        Boolean requiresReview
                = this.requiresReview;
        StringBuilder builder
                = StringUtils.builderOf("MastodonTrendLink(id=", id, ", url=", url, ", title=");
        StringUtils.appendPairs(builder, title, ", description=", description, ", language=");
        StringUtils.appendPairs(builder, language, ", image=", image, ", blurhash=");
        StringUtils.appendPairs(builder, blurhash, ", providerName=", providerName, ", history=");
        // history prints through the list's own toString.
        builder.append(history);
        builder.append(", requiresReview=");
        builder.append(requiresReview);
        builder.append(")");
        return builder.toString();
    }
}
