/*
 * Orders Account2 objects by username while ignoring case; Locale.ROOT keeps the lowercasing
 * independent of the device language.
 */
package unnamed;

import java.util.Comparator;
import java.util.Locale;

public final class CaseInsensitiveNameComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        String username = ((Account2)a).username;
        Locale locale = Locale.ROOT;
        Comparable a2 = username.toLowerCase(locale);

        username = ((Account2)b).username;
        locale = Locale.ROOT;
        Comparable b2 = username.toLowerCase(locale);

        return a2.compareTo(b2);
    }
}
