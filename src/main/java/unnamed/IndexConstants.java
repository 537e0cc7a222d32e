/*
 * Fixed list of accepted indices: 0 and 2 through 5, never 1.
 */
package unnamed;

import java.util.List;

public abstract class IndexConstants {
    public static final List validIndices = AppUtils.listOf(new Integer[]{0, 2, 3, 4, 5});
}
