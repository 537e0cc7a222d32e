/*
 * Maps playback times to byte offsets for audio made of fixed-size packets, so seeking is plain
 * arithmetic. The constructor counts the whole packets between the data bounds and derives the
 * duration. snapshotAt turns a time into a clamped packet index, then turns that index back into a
 * time and a byte position.
 */
package unnamed;

import java.math.RoundingMode;

public final class ConstantBitrateSeekMap implements TimedSource2 {

   public final AudioFormat format;
   public final int framesPerPacket;
   public final long dataStart;
   public final long packetCount;
   public final long durationUs;

   @Override
   public final boolean isReady() {
      return true;
   }

   @Override
   public final SeekPoints snapshotAt(long timeUs) {
      AudioFormat format = this.format;
      // Example: bitrate 8000, framesPerPacket 1 and timeUs 2,500,050 give packet 20000, which
      // maps back to 2,500,000 us, so packets 20000 and 20001 (2,500,125 us) are returned.
      long packet = format.bitrate * timeUs / (this.framesPerPacket * 1000000L);
      long lastPacket = this.packetCount - 1L;
      long index = CacheUtil.constrainValue(packet, 0L, lastPacket);
      int frameSize = format.frameSize;
      long dataStart = this.dataStart;
      long time = this.packetToTimeUs(index);
      PlaybackPosition position = new PlaybackPosition(time, frameSize * index + dataStart);
      // Two points bracket the target when the chosen packet starts before it and a later packet
      // exists.
      if (time < timeUs && index != lastPacket) {
         long nextIndex = index + 1L;
         long nextTime = this.packetToTimeUs(nextIndex);
         PlaybackPosition nextPosition = new PlaybackPosition(nextTime, frameSize * nextIndex + dataStart);
         return new SeekPoints(position, nextPosition);
      }

      return new SeekPoints(position, position);
   }

   @Override
   public final long getDuration() {
      return this.durationUs;
   }

   public final long packetToTimeUs(long packet) {
      return CacheUtil.scaleLargeValue(packet * this.framesPerPacket, 1000000L, (long)this.format.bitrate, RoundingMode.DOWN);
   }

   public ConstantBitrateSeekMap(AudioFormat format, int framesPerPacket, long dataStart, long dataEnd) {
      this.format = format;
      this.framesPerPacket = framesPerPacket;
      this.dataStart = dataStart;
      // Integer division drops a trailing partial packet.
      this.packetCount = (dataEnd - dataStart) / format.frameSize;
      this.durationUs = this.packetToTimeUs(this.packetCount);
   }
}
