/*
 * Static holder for a class-name tag, a shared raw HashMap cache and FilterUtils.DEFAULT.
 */
package unnamed;

import java.util.HashMap;

public abstract class SharedState {

    public static final String tag = SharedState.class.getSimpleName();

    public static final HashMap cache = new HashMap<>();

    public static final FilterUtils defaultConfig = FilterUtils.DEFAULT;

}
