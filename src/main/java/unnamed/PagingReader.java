package unnamed;

import com.github.penfeizhou.animation.io.Reader;

public final class PagingReader extends ReaderWrapper {
    /**
     * Starts at zero, and nothing in this class changes it.
     */
    public int position;

    public PagingReader(Reader reader) {
        super(reader);
    }

    /** The host in its ASCII (punycode) form, lowercased; throws IllegalArgumentException for a host IDNA rejects. */
    public static String toAsciiHost(String host) {
        return java.net.IDN.toASCII(host).toLowerCase(java.util.Locale.ROOT);
    }
}
