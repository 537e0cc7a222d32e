/*
 * Three color layouts, each tagged with a byte code of 1, 2 or 3.
 */
package unnamed;

public enum ColorChannels {
    RGB(1),
    RGBA(2),
    MONOCHROME(3);

    public final byte channelCount;

    ColorChannels(int channelCount) {
        this.channelCount = (byte) channelCount;
    }
}
