/*
 * Value holder for a detected language and its confidence, with equality, hashing and text over
 * both fields; only the language has a getter.
 */
package unnamed;

public final class LibreTranslateLanguage {

    private String language;

    private Double confidence;


    public final String getLanguage() {
        return this.language;
    }


    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LibreTranslateLanguage)) {
            return false;
        }
        LibreTranslateLanguage that = (LibreTranslateLanguage) other;
        // Null-safe comparison, so two null languages count as equal.
        if (!DrawerUtils.equalsNullSafe(this.language, that.language)) {
            return false;
        }
        if (!DrawerUtils.equalsNullSafe(this.confidence, that.confidence)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        String str = this.language;
        // Computes 31 times the language hash plus the confidence hash, counting null as 0; both
        // fields null give 0.
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        Double d = this.confidence;
        return hashCode + (d != null ? d.hashCode() : 0);
    }

    public final String toString() {
        return "LibreTranslateLanguage(language=" + this.language + ", confidence=" + this.confidence + ')';
    }
}
