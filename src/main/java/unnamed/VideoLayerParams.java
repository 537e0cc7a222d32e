/*
 * Immutable metadata entry holding a capture frame rate and a temporal layer count, compared by
 * value; toString prefixes both values with the smta tag.
 */
package unnamed;

public final class VideoLayerParams implements MetadataEntry {
   public final float captureFrameRate;
   public final int temporalLayerCount;

   public VideoLayerParams(float captureFrameRate, int temporalLayerCount) {
      this.captureFrameRate = captureFrameRate;
      this.temporalLayerCount = temporalLayerCount;
   }

   public boolean equals(Object other) {
      // Rates are compared with ==, so an entry holding a NaN rate is equal only to itself.
      return this == other
         || other != null
            && VideoLayerParams.class == other.getClass()
            && this.captureFrameRate == ((VideoLayerParams)other).captureFrameRate
            && this.temporalLayerCount == ((VideoLayerParams)other).temporalLayerCount;
   }

   public int hashCode() {
      // 527 is 17 * 31, the usual seed, and each field is then mixed in with 31.
      return (Float.valueOf(this.captureFrameRate).hashCode() + 527) * 31 + this.temporalLayerCount;
   }

   public String toString() {
      return "smta: captureFrameRate=" + this.captureFrameRate + ", svcTemporalLayerCount=" + this.temporalLayerCount;
   }
}
