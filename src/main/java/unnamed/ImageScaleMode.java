/*
 * Three image scale modes, each carrying a one-byte code from 1 to 3.
 */
package unnamed;

public enum ImageScaleMode {
    FIT(1),
    FILL(2),
    RESIZE(3);

    public final byte code;

    ImageScaleMode(int code) {
        this.code = (byte) code;
    }
}
