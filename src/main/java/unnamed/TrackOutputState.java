/*
 * Mutable per-sample bookkeeping that flushSample turns into one metadata call on the SampleSink,
 * with the size taken from the byte span between the offsets, the flag from keyframe, and the
 * stored time.
 */
package unnamed;

public final class TrackOutputState {
  public long duration;
  public long startOffset;
  public long endOffset;
  public final SampleSink output;
  public boolean keyframe;
  public boolean isDiscontinuous;
  public boolean isCompressed;
  public boolean isEncrypted;
  public boolean isPadded;
  public boolean isSyncSample;
  public boolean hasTimestamp;
  public int sampleSize;
  public long timeUs;

  public TrackOutputState(SampleSink output) {
    this.output = output;
  }

  public final void flushSample(int offset) {
    // -9223372036854775807L marks an unset time
    if (this.timeUs != -9223372036854775807L && this.endOffset != this.startOffset) {
      long time = this.timeUs;
      // The span is narrowed to int, so it must fit; startOffset 100 and endOffset 350 give 250.
      int size = (int)(this.endOffset - this.startOffset);
      byte flags = 0;
      // Only keyframe sets a flag (1); the other booleans do not affect it.
      if (this.keyframe) {
        flags = 1;
      }

      // The caller's offset is passed unchanged, with no extra data.
      this.output.sampleMetadata(time, flags, size, offset, null);
    }
  }
}
