package unnamed;

import android.text.InputFilter;

import java.util.HashMap;

/** An input filter that keeps text to at most a given number of characters. */
public final class MaxLengthFilter extends InputFilter.LengthFilter {
    /** The filter arrays handed out so far, by length. */
    public static final HashMap cache = new HashMap();

    public MaxLengthFilter(int max) {
        super(max);
    }
}
