package unnamed;

import kotlin.jvm.functions.Function1;

/** One Misskey word filter: its label and the test that matches a note's text. */
public final class FilterEntry {
    public final String word;
    public final Function1<String, Boolean> matcher;

    public FilterEntry(String word, Function1<String, Boolean> matcher) {
        this.word = word;
        this.matcher = matcher;
    }
}
