/*
 * Value holder for a rule with an id, text, hint and a String-keyed map of TranslationEntry. The
 * private fields have no setters, so they are only filled reflectively; equality, hashing and
 * toString cover all four fields.
 */
package unnamed;

import java.util.Map;

public final class MastodonRule {
    private String id;
    private String text;
    private String hint;
    private Map<String, TranslationEntry> translations;

    public final String getHint() {
        return hint;
    }

    public final String getId() {
        return id;
    }

    public final String getText() {
        return text;
    }

    /**
     * Returns the stored map itself as a raw Map, so callers get String keys and TranslationEntry
     * values without type checks.
     */
    public final Map getTranslations() {
        return translations;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MastodonRule)) {
            return false;
        }
        MastodonRule rule = (MastodonRule) obj;
        if (!jl3.c(id, rule.id) || !jl3.c(text, rule.text) || !jl3.c(hint, rule.hint) || !jl3.c(translations, rule.translations)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds id, text, hint and translations in that order, multiplying by 31 between steps; a
        // null text, hint or map adds 0.
        int hashCode = id.hashCode() * 31;
        String str = text;
        int iHashCode = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = hint;
        int iHashCode2 = (iHashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        Map<String, TranslationEntry> map = translations;
        return iHashCode2 + (map == null ? 0 : map.hashCode());
    }

    @Override
    public final String toString() {
        String str = id;
        String str2 = text;
        String str3 = hint;
        Map<String, TranslationEntry> map = translations;
        StringBuilder scopes = StringUtils.startBuilder("MastodonRule(id=", str, ", text=", str2, ", hint=");
        scopes.append(str3);
        scopes.append(", translations=");
        scopes.append(map);
        scopes.append(")");
        return scopes.toString();
    }
}
