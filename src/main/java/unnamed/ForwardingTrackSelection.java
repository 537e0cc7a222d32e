/*
 * Wraps an ExoTrackSelection and forwards enable, disable, index queries and playback callbacks to
 * it. Format lookups are answered from its own trackGroup: the delegate maps a local index to a
 * group index, which then indexes trackGroup.formats. Two wrappers are equal only when their
 * delegates are equal and their trackGroups are equal, and hashCode combines the same two values.
 */
package unnamed;

import androidx.media3.exoplayer.trackselection.ExoTrackSelection;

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
   public final void onPlayWhenReadyChanged(final boolean value) {
      this.delegate.onPlayWhenReadyChanged(value);
   }

   @Override
   public final Format2 getTrackGroup(final int trackGroupIndex) {
      // If the delegate maps local index 1 to group index 3, this returns formats[3]; a group
      // index outside formats throws ArrayIndexOutOfBoundsException.
      return this.trackGroup.formats[this.delegate.getIndexInTrackGroup(trackGroupIndex)];
   }

   @Override
   public final void disable() {
      this.delegate.disable();
   }

   @Override
   public final int getIndexInTrackGroup(final int localIndex) {
      return this.delegate.getIndexInTrackGroup(localIndex);
   }

   @Override
   public final boolean equals(Object other) {
      if (this.isSameDelegate(other) && other instanceof ForwardingTrackSelection) {
         return this.trackGroup.equals(((ForwardingTrackSelection) other).trackGroup);
      }

      return false;
   }

   @Override
   public final void enable() {
      this.delegate.enable();
   }

   @Override
   public final int getSelectedIndexInTrackGroup() {
      return this.delegate.getSelectedIndexInTrackGroup();
   }

   @Override
   public final Format2 getMetadata() {
      // Uses the same mapping as getTrackGroup, applied to the delegate's currently selected group
      // index.
      return this.trackGroup.formats[this.delegate.getSelectedIndexInTrackGroup()];
   }

   @Override
   public final int hashCode() {
      return this.delegate.hashCode() * 31 + this.trackGroup.hashCode();
   }

   @Override
   public final void onPlaybackSpeed(final float speed) {
      this.delegate.onPlaybackSpeed(speed);
   }

   @Override
   public final void onDiscontinuity() {
      this.delegate.onDiscontinuity();
   }

   @Override
   public final void onRebuffer() {
      this.delegate.onRebuffer();
   }

   @Override
   public final int indexOf(final int requestedIndex) {
      return this.delegate.indexOf(requestedIndex);
   }

   @Override
   public final int length() {
      return this.delegate.length();
   }

   /**
    * True for the same object, or for another wrapper whose delegate is equal; trackGroup is
    * ignored here and compared in equals.
    */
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
