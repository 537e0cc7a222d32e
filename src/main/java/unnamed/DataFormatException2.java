/*
 * An IOException subtype that carries only a message string.
 */
package unnamed;

import java.io.IOException;

public final class DataFormatException2 extends IOException {
    public DataFormatException2(String str) {
        super(str);
    }
}
