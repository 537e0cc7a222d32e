/*
 * Extends RankBase with a rank computed from a Glide Options value.
 */
package unnamed;

import com.bumptech.glide.load.Options;

public interface Rankable extends RankBase {
   int rank(Options context);
}
