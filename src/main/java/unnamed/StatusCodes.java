/*
 * Holds one fixed list of four integer codes: 1, 2, 3 and 5.
 */
package unnamed;

import java.util.List;

public abstract class StatusCodes {
  public static final List validStatusCodes = AppUtils.listOf((Object[]) new Integer[]{1, 2, 3, 5});
}
