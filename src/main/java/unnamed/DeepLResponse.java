/*
 * Holds a list of DeepL translations with value-style equality: two responses are equal when
 * DrawerUtils.equalsNullSafe accepts their translation lists.
 */
package unnamed;

import java.util.List;

public final class DeepLResponse {
    private List<DeepLTranslation> translations;

    public final List<DeepLTranslation> getTranslations() {
        return this.translations;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeepLResponse)) {
            return false;
        }
        DeepLResponse deepLResponse = (DeepLResponse) obj;
        if (!DrawerUtils.equalsNullSafe(this.translations, deepLResponse.translations)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // A null list hashes to 0 and any other list uses its own hash, so equal lists give equal
        // hashes.
        return this.translations == null ? 0 : this.translations.hashCode();
    }

    public final String toString() {
        return ApiErrorFactory.wrapValue("DeepLResponse(translations=", ")", this.translations);
    }
}
