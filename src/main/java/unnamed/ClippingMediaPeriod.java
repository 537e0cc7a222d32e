/*
 * Wraps another MediaPeriod so playback only exposes the span from startUs to endUs, where an
 * endUs of Long.MIN_VALUE means there is no upper bound. Most calls pass straight through to the
 * wrapped period. Positions coming back from track selection, seeks and discontinuities are
 * clamped into the window, and buffered or next-load positions at or past endUs become
 * Long.MIN_VALUE. The sample streams handed out are ClippingSampleStream wrappers around the
 * wrapped period's streams, rebuilt in selectTracks. The period registers itself as the wrapped
 * period's callback in prepare, so prepare must run before any callback method fires.
 */
package unnamed;

import androidx.media3.exoplayer.source.MediaPeriod;
import java.util.Objects;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.common.MimeTypes;

public final class ClippingMediaPeriod implements MediaPeriod, MediaPeriod.Callback {
   public final MediaPeriod mediaPeriod;
   public ClippingSampleStream[] clippingStates;
   public long startUs;
   public long endUs;
   /**
    * Position to report once from readDiscontinuity as the clipped start. The unset sentinel, one
    * above Long.MIN_VALUE, means nothing is pending.
    */
   public long pendingStartUs;
   public MediaPeriod.Callback callback;
   /**
    * Last position returned by readDiscontinuity, kept so the same clamped position is not
    * reported twice.
    */
   public long lastSeekUs;
   /**
    * When non-null, maybeThrowPrepareError throws it ahead of any wrapped error, and onPrepared
    * does not reach the caller.
    */
   public TimelineException error;
   public boolean released;
   public boolean seekHandled;

   public ClippingMediaPeriod(MediaPeriod mediaPeriod, boolean enableInitialDiscontinuity, long startUs, long endUs, int flags) {
      this.mediaPeriod = mediaPeriod;
      this.clippingStates = new ClippingSampleStream[0];
      // A pending start is armed only when the caller asks for an initial discontinuity. Otherwise
      // readDiscontinuity reports only the wrapped period's own discontinuities.
      this.pendingStartUs = enableInitialDiscontinuity ? startUs : -9223372036854775807L;
      this.lastSeekUs = -9223372036854775807L;
      this.startUs = startUs;
      this.endUs = endUs;
   }

   @Override
   public final void maybeThrowPrepareError() {
      try {
         if (this.error != null) {
            throw this.error;
         } else {
            this.mediaPeriod.maybeThrowPrepareError();
         }
      } catch (Throwable throwable) {
         // sneakyThrow rethrows the original throwable, checked or not, without wrapping it.
         throw sneakyThrow(throwable);
      }
   }

   @Override
   public final TrackGroupArray getTrackGroups() {
      return this.mediaPeriod.getTrackGroups();
   }

   @Override
   public final void prepare(MediaPeriod.Callback callback, long positionUs) {
      // The callback is stored before the wrapped prepare call because the wrapped period may call
      // onPrepared straight away, and onPrepared reads this field.
      this.callback = callback;
      this.mediaPeriod.prepare(this, positionUs);
   }

   @Override
   public final long selectTracks(ExoTrackSelection[] selections, boolean[] mayRetainStreamFlags, StreamSlot[] streams, boolean[] streamResetFlags, long positionUs) {
      this.clippingStates = new ClippingSampleStream[streams.length];
      // The wrapped period sees only its own inner streams. It may clear or replace entries in
      // this array, and the second loop compares those entries against the previous wrappers.
      StreamSlot[] mediaPeriodStreams = new StreamSlot[streams.length];

      for(int i = 0; i < streams.length; ++i) {
         this.clippingStates[i] = (ClippingSampleStream)streams[i];
         mediaPeriodStreams[i] = this.clippingStates[i] != null ? this.clippingStates[i].stream : null;
      }

      long enablePositionUs = this.mediaPeriod.selectTracks(selections, mayRetainStreamFlags, mediaPeriodStreams, streamResetFlags, positionUs);
      long endUs = this.endUs;
      // Example: for a requested 5_000_000, an enable position of 4_800_000 and an endUs of
      // 4_000_000, max gives 5_000_000 and the end cap then gives 4_000_000.
      long clampedPositionUs = Math.max(enablePositionUs, positionUs);
      if (endUs != Long.MIN_VALUE) {
         clampedPositionUs = Math.min(clampedPositionUs, endUs);
      }

      boolean sampleStreamWrapperChanged = false;

      for(int i = 0; i < streams.length; ++i) {
         StreamSlot mediaPeriodStream = mediaPeriodStreams[i];
         if (mediaPeriodStream == null) {
            this.clippingStates[i] = null;
         } else if (this.clippingStates[i] == null || this.clippingStates[i].stream != mediaPeriodStream) {
            // Samples are held back on start only while a start is pending and one of two cases
            // applies. Either the wrapped period enabled before the requested position, or it
            // enabled at a non-zero position with a format whose samples are not all sync samples.
            boolean keepOnStart = this.isPendingStart() && (enablePositionUs < positionUs || enablePositionUs != 0L && selections[i] != null && !MimeTypes.allSamplesAreSyncSamples(selections[i].getSelectedFormat().sampleMimeType, selections[i].getSelectedFormat().codecs));
            this.clippingStates[i] = new ClippingSampleStream(this, (StreamSlot)Objects.requireNonNull(mediaPeriodStreams[i]), keepOnStart);
            sampleStreamWrapperChanged |= keepOnStart;
         }

         streams[i] = this.clippingStates[i];
      }

      // The pending start moves to the clamped position only if some new wrapper holds back
      // samples; otherwise it is cleared.
      this.pendingStartUs = sampleStreamWrapperChanged ? clampedPositionUs : -9223372036854775807L;
      if (this.released) {
         this.seekHandled = true;
      }

      return clampedPositionUs;
   }

   @Override
   public final void discardBuffer(long positionUs) {
      this.mediaPeriod.discardBuffer(positionUs);
   }

   @Override
   public final void reevaluateBuffer(long positionUs) {
      this.mediaPeriod.reevaluateBuffer(positionUs);
   }

   @Override
   public final boolean continueLoading(PlaybackSnapshot loadingInfo) {
      return this.mediaPeriod.continueLoading(loadingInfo);
   }

   @Override
   public final boolean isLoading() {
      return this.mediaPeriod.isLoading();
   }

   @Override
   public final long getNextLoadPositionUs() {
      long nextLoadPositionUs = this.mediaPeriod.getNextLoadPositionUs();
      // Once the wrapped next load position reaches endUs (for example 10_000_000 against an endUs
      // of 10_000_000), Long.MIN_VALUE is returned, so loading counts as finished.
      if (nextLoadPositionUs != Long.MIN_VALUE && (this.endUs == Long.MIN_VALUE || nextLoadPositionUs < this.endUs)) {
         return nextLoadPositionUs;
      } else {
         return Long.MIN_VALUE;
      }
   }

   @Override
   public final long getBufferedPositionUs() {
      long bufferedPositionUs = this.mediaPeriod.getBufferedPositionUs();
      if (bufferedPositionUs != Long.MIN_VALUE && (this.endUs == Long.MIN_VALUE || bufferedPositionUs < this.endUs)) {
         return bufferedPositionUs;
      } else {
         return Long.MIN_VALUE;
      }
   }

   @Override
   public final long seekToUs(long positionUs) {
      // A seek replaces any pending start. Clearing sentEos lets each wrapper deliver samples
      // again after an earlier end of stream.
      this.pendingStartUs = -9223372036854775807L;

      for(ClippingSampleStream clippingState : this.clippingStates) {
         if (clippingState != null) {
            clippingState.sentEos = false;
         }
      }

      long seekUs = this.mediaPeriod.seekToUs(positionUs);
      long startUs = this.startUs;
      long endUs = this.endUs;
      // Example: with a startUs of 2_000_000 and a wrapped result of 1_500_000, the result is
      // raised to 2_000_000.
      seekUs = Math.max(seekUs, startUs);
      if (endUs != Long.MIN_VALUE) {
         seekUs = Math.min(seekUs, endUs);
      }

      return seekUs;
   }

   @Override
   public final long getAdjustedSeekPositionUs(long positionUs, LongPair seekParameters) {
      // A seek exactly to the start is returned unchanged, without asking the wrapped period.
      if (positionUs == this.startUs) {
         return this.startUs;
      } else {
         // Both tolerances are capped so the adjusted position cannot land outside the window.
         // With a startUs of 2_000_000, a positionUs of 3_000_000 and a before-tolerance of
         // 5_000_000, the before-tolerance becomes 1_000_000.
         long minPositionUs = CacheUtil.clamp(seekParameters.first, 0L, positionUs - this.startUs);
         long maxPositionUs = CacheUtil.clamp(seekParameters.second, 0L, this.endUs == Long.MIN_VALUE ? Long.MAX_VALUE : this.endUs - positionUs);
         // A new pair is built only when a tolerance actually changed.
         if (minPositionUs != seekParameters.first || maxPositionUs != seekParameters.second) {
            seekParameters = new LongPair(minPositionUs, maxPositionUs);
         }

         return this.mediaPeriod.getAdjustedSeekPositionUs(positionUs, seekParameters);
      }
   }

   @Override
   public final void release() {
      this.released = true;
      this.mediaPeriod.release();
   }

   @Override
   public final void onPrepared(MediaPeriod mediaPeriod) {
      // When an error is recorded, preparation is not reported, so the caller learns of the
      // failure through maybeThrowPrepareError.
      if (this.error != null) {
         return;
      }

      this.callback.onPrepared(this);
   }

   @Override
   public final void onContinueLoadingRequested(SequenceableSource source) {
      // The request is forwarded with this period as the source, so the caller sees the clipping
      // period rather than the wrapped one.
      this.callback.onContinueLoadingRequested(this);
   }

   @Override
   public final long readDiscontinuity() {
      if (this.isPendingStart()) {
         // Setting seekHandled and clearing pendingStartUs makes the recursive call take the other
         // branch. Storing the pending start in lastSeekUs means a wrapped discontinuity at that
         // same position is suppressed there, so the pending start itself is returned.
         this.seekHandled = true;
         long pendingStartUs = this.pendingStartUs;
         this.pendingStartUs = -9223372036854775807L;
         this.lastSeekUs = pendingStartUs;
         // With the pending start cleared, this reads the wrapped period's discontinuity.
         long discontinuityUs = this.readDiscontinuity();
         return discontinuityUs != -9223372036854775807L ? discontinuityUs : pendingStartUs;
      } else {
         long discontinuityUs = this.mediaPeriod.readDiscontinuity();
         if (discontinuityUs != -9223372036854775807L) {
            long startUs = this.startUs;
            long endUs = this.endUs;
            // The wrapped discontinuity is clamped into the window and reported only if it differs
            // from the last reported position.
            long clampedPositionUs = Math.max(discontinuityUs, startUs);
            if (endUs != Long.MIN_VALUE) {
               clampedPositionUs = Math.min(clampedPositionUs, endUs);
            }

            if (clampedPositionUs != this.lastSeekUs) {
               this.lastSeekUs = clampedPositionUs;
               return clampedPositionUs;
            }
         }

         return -9223372036854775807L;
      }
   }

   public final boolean isPendingStart() {
      // seekHandled is only ever set to true in this class, so once it is set no pending start is
      // reported again.
      return this.pendingStartUs != -9223372036854775807L && !this.seekHandled;
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
