package unnamed;

import java.util.List;

/**
 * Every playback call goes straight to the delegate. No position, buffering or seek value is
 * adjusted here, so results match the wrapped loader exactly.
 */
public final class ForwardingSampleStream implements MediaLoader {
   public final MediaLoader delegate;
   public final ImmutableList tracks;

   public ForwardingSampleStream(MediaLoader delegate, List tracks) {
      this.delegate = delegate;
      this.tracks = ImmutableList.copyOf(tracks);
   }

   @Override
   public final long getBufferedPositionUs() {
      return this.delegate.getBufferedPositionUs();
   }

   @Override
   public final boolean isReady() {
      return this.delegate.isReady();
   }

   @Override
   public final boolean readData(PlaybackSnapshot formatHolder) {
      return this.delegate.readData(formatHolder);
   }

   @Override
   public final long getPositionUs() {
      return this.delegate.getPositionUs();
   }

   @Override
   public final void seekToUs(long positionUs) {
      this.delegate.seekToUs(positionUs);
   }
}
