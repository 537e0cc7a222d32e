package unnamed;

import androidx.media3.exoplayer.trackselection.ExoTrackSelection;

/**
 * Forwards control calls to delegate. Indexes the delegate reports are resolved against
 * trackGroup's formats, so they must stay within that array.
 */
public final class ForwardingTrackSelection implements ExoTrackSelection {
   public final ExoTrackSelection delegate;
   public final LayoutRequest trackGroup;

   public ForwardingTrackSelection(ExoTrackSelection delegate, LayoutRequest trackGroup) {
      this.delegate = delegate;
      this.trackGroup = trackGroup;
   }

   @Override
   public final LayoutRequest getTimeline() {
      return this.trackGroup;
   }

   @Override
   public final void setPlayWhenReady(final boolean value) {
      this.delegate.setPlayWhenReady(value);
   }

   @Override
   public final Format2 getTrackGroup(final int trackGroupIndex) {
      // The delegate's result for the index is used as a position in formats.
      return this.trackGroup.formats[this.delegate.getTrackSize(trackGroupIndex)];
   }

   @Override
   public final void release() {
      this.delegate.release();
   }

   @Override
   public final int getTrackSize(final int localIndex) {
      return this.delegate.getTrackSize(localIndex);
   }

   @Override
   public final boolean equals(Object other) {
      // Equal only when the delegates are equal and the track groups are equal. hashCode combines
      // the same two fields.
      if (this.isSameDelegate(other) && other instanceof ForwardingTrackSelection) {
         return this.trackGroup.equals(((ForwardingTrackSelection) other).trackGroup);
      }

      return false;
   }

   @Override
   public final void prepare() {
      this.delegate.prepare();
   }

   @Override
   public final int getCount() {
      return this.delegate.getCount();
   }

   @Override
   public final Format2 getMetadata() {
      // The delegate's count is used directly as the formats index.
      return this.trackGroup.formats[this.delegate.getCount()];
   }

   @Override
   public final int hashCode() {
      return this.delegate.hashCode() * 31 + this.trackGroup.hashCode();
   }

   @Override
   public final void setPlaybackSpeed(final float speed) {
      this.delegate.setPlaybackSpeed(speed);
   }

   @Override
   public final void onReset() {
      this.delegate.onReset();
   }

   @Override
   public final void onStop() {
      this.delegate.onStop();
   }

   @Override
   public final int getDuration(final int requestedIndex) {
      return this.delegate.getDuration(requestedIndex);
   }

   @Override
   public final int length() {
      return this.delegate.length();
   }

   public final boolean isSameDelegate(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof ForwardingTrackSelection)) {
         return false;
      }
      ForwardingTrackSelection selection = (ForwardingTrackSelection) other;
      return this.delegate.equals(selection.delegate);
   }
}
