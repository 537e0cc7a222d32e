/*
 * Declares one method that builds an ImmutableList from a slot count, a media3 TrackGroup and flow
 * IDs.
 */
package unnamed;

import androidx.media3.common.TrackGroup;
import com.google.common.collect.ImmutableList;

public interface LayoutStrategy {

  ImmutableList create(int slotCount, TrackGroup request, int[] flowIds);

}
