package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The word filter's test for a list of terms (the lambda that ActionDispatcher's kind 14 stands in
 * for): true when every term occurs in the text.
 */
public final class AllTermsMatcher implements fz2 {
    public final ArrayList<String> requiredParts;

    public AllTermsMatcher(ArrayList<String> requiredParts) {
        this.requiredParts = requiredParts;
    }

    @Override
    public final Object a(Object value) {
        String text = (String) value;
        text.getClass();
        // An empty list matches any text.
        if (requiredParts.isEmpty()) {
            return true;
        }
        // true only when every entry occurs in the text
        Iterator<String> it2 = requiredParts.iterator();
        while (it2.hasNext()) {
            if (!os7.T(text, it2.next(), false)) {
                return false;
            }
        }
        return true;
    }
}
