/*
 * Wraps another SequenceableLoader and passes every loading call to it unchanged, so buffered
 * position, loading state, next load position and buffer reevaluation all come from the delegate.
 * It also keeps an immutable list of tracks next to the delegate.
 */
package unnamed;

import androidx.media3.exoplayer.LoadingInfo;
import androidx.media3.exoplayer.source.SequenceableLoader;

import com.google.common.collect.ImmutableList;

import java.util.List;

public final class ForwardingSampleStream implements SequenceableLoader {
   public final SequenceableLoader delegate;
   public final ImmutableList tracks;

   public ForwardingSampleStream(SequenceableLoader delegate, List tracks) {
      this.delegate = delegate;
      // Guava takes an immutable copy, so later changes to the caller's list do not change tracks,
      // and copyOf rejects null elements.
      this.tracks = ImmutableList.copyOf(tracks);
   }

   @Override
   public final long getBufferedPositionUs() {
      return this.delegate.getBufferedPositionUs();
   }

   @Override
   public final boolean isLoading() {
      return this.delegate.isLoading();
   }

   @Override
   public final boolean continueLoading(LoadingInfo formatHolder) {
      return this.delegate.continueLoading(formatHolder);
   }

   @Override
   public final long getNextLoadPositionUs() {
      return this.delegate.getNextLoadPositionUs();
   }

   @Override
   public final void reevaluateBuffer(long positionUs) {
      this.delegate.reevaluateBuffer(positionUs);
   }
}
