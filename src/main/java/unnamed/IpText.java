package unnamed;

import androidx.core.text.BidiFormatter;

/**
 * An IP block's range as its row shows it: a range of one address (/32 or /128) as the bare
 * address, kept left to right inside text of either direction.
 */
public final class IpText {
    private IpText() {
    }

    public static String format(String ip) {
        String shown = ip;
        if ((ip.endsWith("/32") && ip.indexOf(':') < 0) || ip.endsWith("/128")) {
            shown = ip.substring(0, ip.lastIndexOf('/'));
        }
        return BidiFormatter.getInstance().unicodeWrap(shown);
    }
}
