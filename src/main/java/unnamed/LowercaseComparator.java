/*
 * Orders CertificateEntry objects alphabetically by domain, lowercasing both with Locale.ROOT so
 * that "Example.org" and "example.org" compare equal.
 */
package unnamed;

import java.util.Comparator;
import java.util.Locale;

public final class LowercaseComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        String name = ((CertificateEntry) first).domain;
        Locale locale = Locale.ROOT;
        Comparable comparable = name.toLowerCase(locale);
        String s1 = ((CertificateEntry) second).domain.toLowerCase(locale);
        return comparable.compareTo(s1);
    }
}
