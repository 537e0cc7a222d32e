/*
 * Holds one poll option's title, with equality, hashing and a string form all based on that title.
 */
package unnamed;

public final class TranslatedPollOption {

    private String title;

    public final String getTitle() {
        return this.title;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TranslatedPollOption)) {
            return false;
        }
        TranslatedPollOption that = (TranslatedPollOption) other;
        if (!jl3.c(this.title, that.title)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Uses the title's String hash, so two options with equal titles hash alike, as equals
        // requires.
        return this.title.hashCode();
    }

    public final String toString() {
        String title = this.title;
        // Wraps the title in a fixed prefix and a closing parenthesis through
        // StringConcatHelper.n.
        return StringConcatHelper.n("MastodonTranslatedPollOption(title=", title, ")");
    }
}
