package unnamed;

import com.google.common.net.InternetDomainName;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Locale;

/**
 * The top-level domains StatusLinkifier accepts in a host: {@link #basic} those of the public suffix
 * list (Guava's copy), {@link #withOpenNicks} those and OpenNIC's.
 */
public final class TopLevelDomains extends LinkedHashSet<String> {
    public static final TopLevelDomains basic = new TopLevelDomains();
    public static final TopLevelDomains withOpenNicks = new TopLevelDomains("bbs", "chan", "cyb", "dyn", "epic",
            "geek", "gopher", "indy", "libre", "neo", "null", "o", "oss", "oz", "parody", "pirate");

    private TopLevelDomains(String... extra) {
        super(Arrays.asList(extra));
    }

    /** A single label that is one of the extra domains or a top-level domain of the public suffix list. */
    @Override
    public boolean contains(Object o) {
        if (!(o instanceof String)) {
            return false;
        }
        String label = ((String) o).toLowerCase(Locale.ROOT);
        if (super.contains(label)) {
            return true;
        }
        return !label.isEmpty() && label.indexOf('.') < 0 && InternetDomainName.isValid(label)
                && InternetDomainName.from(label).isPublicSuffix();
    }
}
