/*
 * The two-argument constructor passes only the flag on to the one-argument constructor, and the
 * Configuration is not kept.
 */
package unnamed;

import android.content.res.Configuration;

public final class ConfigFlags {
    public ConfigFlags(boolean isFloat, Configuration configuration) {
        this(isFloat);
    }

    public ConfigFlags(boolean isFloat) {}
}
