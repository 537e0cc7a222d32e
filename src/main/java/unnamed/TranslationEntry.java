package unnamed;

/**
 * One translation of a server rule, as MastodonRule's "translations" map holds it per language
 * tag: the translated text and hint. ApiMapper reads the same JSON under the name RuleTranslation.
 */
public final class TranslationEntry {
    private String text;
    private String hint;

    public final String getText() {
        return text;
    }

    public final String getHint() {
        return hint;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TranslationEntry)) {
            return false;
        }
        TranslationEntry other = (TranslationEntry) o;
        return jl3.c(text, other.text) && jl3.c(hint, other.hint);
    }

    @Override
    public final int hashCode() {
        return (text == null ? 0 : text.hashCode()) * 31 + (hint == null ? 0 : hint.hashCode());
    }

    @Override
    public final String toString() {
        return "TranslationEntry(text=" + text + ", hint=" + hint + ")";
    }
}
