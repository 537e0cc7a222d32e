/*
 * An IOException that carries a message only, with no cause.
 */
package unnamed;

import java.io.IOException;

public final class ConfigException extends IOException {
    public ConfigException(String message) {
        super(message);
    }
}
