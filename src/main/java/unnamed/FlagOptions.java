/*
 * Decodes a mask. A clear 0x01 bit shows the header; a clear 0x02 bit shows the footer when
 * defaultShow is true. Example: mask 1 with defaultShow true gives no header but a footer.
 */
package unnamed;

public final class FlagOptions {
    public final boolean showHeader;
    public final boolean showFooter;

    public FlagOptions(int mask, boolean defaultShow) {
        boolean header;
        boolean footer;
        header = (mask & 0x01) == 0;
        footer = (mask & 0x02) == 0 ? defaultShow : false;
        this.showHeader = header;
        this.showFooter = footer;
    }
}
