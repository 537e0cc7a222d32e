/*
 * Immutable value holding a translated status: content and quote as spans, spoiler text, poll
 * options, media descriptions keyed by string, source language and provider. copy$default makes a
 * copy in which only the content and quote can change. equals and toString cover all seven fields.
 */
package unnamed;

import android.text.Spanned;

import java.util.List;
import java.util.Map;

public final class StatusTranslation {
    /**
     * Must be non-null, because hashCode calls content.hashCode() directly.
     */
    public final Spanned content;
    public final String spoilerText;
    public final List pollOptions;
    /**
     * Must also be non-null, because hashCode hashes the map directly.
     */
    public final Map mediaDescriptions;
    public final String sourceLanguage;
    public final String provider;
    public final Spanned quote;

    public StatusTranslation(Spanned content, String spoilerText, List<String> pollOptions, Map<String, String> mediaDescriptions, String sourceLanguage, String provider, Spanned quote
    ) {
        this.content = content;
        this.spoilerText = spoilerText;
        this.pollOptions = pollOptions;
        this.mediaDescriptions = mediaDescriptions;
        this.sourceLanguage = sourceLanguage;
        this.provider = provider;
        this.quote = quote;
    }

    // Bit 0 of the mask keeps the old content, bit 6 keeps the old quote
    public static StatusTranslation copy$default(StatusTranslation translation, Spanned content, Spanned quote, int mask) {
        // For example, mask 1 keeps the old content and takes the new quote, mask 0x41 keeps both,
        // and mask 0 takes both new values.
        Spanned newContent = (mask & 1) != 0 ? translation.content : content;
        Spanned newQuote = (mask & 0x40) != 0 ? translation.quote : quote;
        // The other five fields are passed to the new object unchanged.
        return new StatusTranslation(newContent, translation.spoilerText, translation.pollOptions, translation.mediaDescriptions, translation.sourceLanguage, translation.provider, newQuote);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof StatusTranslation)) {
            return false;
        }
        StatusTranslation other = (StatusTranslation) obj;
        // Compares every field null-safely, in declaration order.
        return (DrawerUtils.equalsNullSafe(this.content, other.content))
            && (DrawerUtils.equalsNullSafe(this.spoilerText, other.spoilerText))
            && (DrawerUtils.equalsNullSafe(this.pollOptions, other.pollOptions))
            && (DrawerUtils.equalsNullSafe(this.mediaDescriptions, other.mediaDescriptions))
            && (DrawerUtils.equalsNullSafe(this.sourceLanguage, other.sourceLanguage))
            && (DrawerUtils.equalsNullSafe(this.provider, other.provider))
            && (DrawerUtils.equalsNullSafe(this.quote, other.quote));
    }

    @Override
    public final int hashCode() {
        // Combines the fields in declaration order with a multiplier of 31, adding 0 for each null
        // field. With only content (hash c) and mediaDescriptions (hash m) set, the result is
        // c*31^6 + m*31^3, wrapping on int overflow.
        int hash = this.content.hashCode();
        int i = 0;
        int hash2 = ((hash * 31) + (this.spoilerText == null ? 0 : this.spoilerText.hashCode())) * 31;
        List list = this.pollOptions;
        int hash3 = (((hash2 + (list == null ? 0 : list.hashCode())) * 31) + this.mediaDescriptions.hashCode()) * 31;
        String str = this.sourceLanguage;
        int hash4 = (((hash3 + (str == null ? 0 : str.hashCode())) * 31) + (this.provider == null ? 0 : this.provider.hashCode())) * 31;
        Spanned spanned = this.quote;
        if (spanned != null) {
            i = spanned.hashCode();
        }
        return hash4 + i;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("StatusTranslation(content=");
        sb.append((Object) this.content);
        sb.append(", spoilerText=");
        sb.append(this.spoilerText);
        sb.append(", pollOptions=");
        sb.append(this.pollOptions);
        sb.append(", mediaDescriptions=");
        sb.append(this.mediaDescriptions);
        sb.append(", sourceLanguage=");
        // The helper receives sourceLanguage, the provider label, provider and the quote label, in
        // that order; the quote value itself is appended next.
        StringUtils.appendFields(sb, this.sourceLanguage, ", provider=", this.provider, ", quote=");
        sb.append((Object) this.quote);
        sb.append(")");
        return sb.toString();
    }
}
