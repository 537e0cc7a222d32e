/*
 * Shared timing constants: a three-step retry delay list, a timeout and a polling interval.
 */
package unnamed;

import java.util.List;

public abstract class DelayConstants {
   public static final List<Integer> RETRY_DELAYS = AppUtils.listOf(new Integer[]{Integer.valueOf(1), Integer.valueOf(3), Integer.valueOf(10)});
   public static final short TIMEOUT_MS = 2000;
   public static final char POLL_INTERVAL_MS = '\uea60';
}
