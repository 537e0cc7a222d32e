/*
 * Turns a JSON array of filter presets into FilterEntry objects, one per usable element, kept in
 * input order. A nested array of strings becomes one entry matched by AllTermsMatcher over its
 * non-empty strings. A string shaped /body/flags becomes one entry matched by PatternFilterMatcher
 * over the compiled body. Other shapes, empty term lists, bad flags and uncompilable patterns are
 * dropped without error, so the list can be shorter than the input.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonArray;

public final class FilterListBuilder {
    /**
     * Fixed list of five context names, filled once by the static initializer at the end of the
     * class.
     */
    public static final List CONTEXTS;
    /** The action of every word filter's match (Misskey's word mutes collapse a note behind a warning). */
    public static final String defaultAction = "warn";
    /**
     * Filled entirely in the constructor and holds only entries that passed validation.
     */
    public final ArrayList<FilterEntry> entries;

    public FilterListBuilder(JsonArray filterArray) {
        ArrayList filterList = new ArrayList();
        for (Object preset : filterArray.asList()) {
            JsonElement filterEntry = (JsonElement) preset;
            filterEntry.getClass();
            FilterEntry filter = null;
            if (filterEntry instanceof JsonArray) {
                // An array of strings becomes one filter over all its non-empty terms
                JsonArray chain = filterEntry.getAsJsonArray();
                ArrayList terms = new ArrayList();
                for (Object element : chain.asList()) {
                    JsonElement termValue = (JsonElement) element;
                    termValue.getClass();
                    // Non-string elements count as absent, so with the empty check below,
                    // ["spoiler", "", 3] yields the terms ["spoiler"].
                    if (!(termValue instanceof JsonPrimitive) || !(((JsonPrimitive) termValue).isString())) {
                        termValue = null;
                    }
                    String term = termValue != null ? termValue.getAsString() : null;
                    if (term != null && term.length() > 0) {
                    } else {
                        term = null;
                    }
                    if (term != null) {
                        terms.add(term);
                    }
                }
                if (!terms.isEmpty()) {
                    // The label is the terms joined by single spaces, for example "cw spoiler" for
                    // ["cw", "spoiler"].
                    String joinedLabel = CollectionUtils2.joinToString(terms, " ", null, null, null, 62);
                    filter = new FilterEntry(joinedLabel, new AllTermsMatcher(terms));
                }
            } else if ((filterEntry instanceof JsonPrimitive) && (((JsonPrimitive) filterEntry).isString())) {
                // A string of the form /pattern/flags is compiled as a regular expression
                String filterString = filterEntry.getAsString();
                filterString.getClass();
                int lastSlash = StringUtils2.lastIndexOfChar(filterString, '/', 0, 6);
                // Needs a leading slash and a last slash at index 2 or later, so "//" with an
                // empty body is rejected. For "/foo/i" the last slash is at 4, the flags are "i"
                // and the body is "foo".
                if (StringUtils2.startsWith(filterString, '/') && lastSlash > 1) {
                    String flags = filterString.substring(lastSlash + 1);
                    boolean flagsValid = true;
                    for (int k = 0; k < flags.length(); k++) {
                        if (!StringUtils2.contains("gimsuyd", flags.charAt(k))) {
                            flagsValid = false;
                            break;
                        }
                    }
                    // Each flag may appear only once
                    if (flagsValid && StringUtils2.distinctChars(flags).size() != flags.length()) {
                        flagsValid = false;
                    }
                    if (flagsValid) {
                        // Only i, m and s change compilation. 66 is Pattern.CASE_INSENSITIVE |
                        // UNICODE_CASE, 8 is MULTILINE and 32 is DOTALL. The other accepted
                        // letters reach PatternFilterMatcher only through the flags string.
                        int jFlags = 0;
                        if (StringUtils2.contains(flags, 'i')) {
                            jFlags = 66;
                        }
                        if (StringUtils2.contains(flags, 'm')) {
                            jFlags |= 8;
                        }
                        if (StringUtils2.contains(flags, 's')) {
                            jFlags |= 32;
                        }
                        try {
                            String patternBody = filterString.substring(1, lastSlash);
                            Pattern pattern = Pattern.compile(patternBody, jFlags);
                            // The entry's label is the full /body/flags text, not the body alone.
                            filter = new FilterEntry(filterString, new PatternFilterMatcher(pattern, flags));
                        } catch (PatternSyntaxException e) {
                            // An invalid pattern yields no filter
                        }
                    }
                }
            }
            if (filter != null) {
                filterList.add(filter);
            }
        }
        this.entries = filterList;
    }

    static {
        String[] elements = {"home", "public", "notifications", "thread", "account"};
        CONTEXTS = CollectionUtils.listOf(elements);
    }
}
