/*
 * Keeps state across successive chunks and writes sample metadata to a TrackOutput. skipHeader
 * looks for one byte whose top two bits decide keyFrame, carrying the remaining distance across
 * calls while pending is set. writeSample reports a sample when the stored nalType, the flag
 * argument and started allow it. It sizes the sample as the distance from lastTimestamp and then
 * advances lastTimestamp.
 */
package unnamed;

import androidx.media3.extractor.TrackOutput;

public final class NalUnitReader {
    public final TrackOutput output;
    public boolean pending;
    public int remaining;
    public boolean started;
    public boolean keyFrame;
    public long frameTimestamp;
    public long lastTimestamp;
    public int nalType;

    public NalUnitReader(TrackOutput output) {
        this.output = output;
    }

    public final void skipHeader(int available, int payloadSize, byte[] data) {
        if (this.pending) {
            int reorderedLength = this.remaining;
            // With remaining 2 and available 5 the byte sought is at index 4; if payloadSize is
            // 10, data[4] is read.
            int headerIndex = available + 1 - reorderedLength;
            int bytesToHeaderEnd = payloadSize - available;
            if (headerIndex < payloadSize) {
                // The key frame is set only when the top two bits are 00: 0x3F gives 0 and counts,
                // 0x40 gives 1 and does not.
                this.keyFrame = ((data[headerIndex] & 0xC0) >> 6) == 0;
                this.pending = false;
                return;
            }
            // When the byte is beyond this chunk, remaining grows by the bytes from available to
            // payloadSize, and pending stays set for the next call.
            this.remaining = reorderedLength + bytesToHeaderEnd;
        }
    }

    public final void writeSample(int offset, long headerOffset, boolean zeroByteCount) {
        CheckUtils.w(this.frameTimestamp != -9223372036854775807L);
        if (this.nalType == 182 && zeroByteCount && this.started) {
            // Size is the distance from the last recorded offset; for example, 1500 - 1000 = 500,
            // truncated to int.
            int sampleSize = (int) (headerOffset - this.lastTimestamp);
            int flags = this.keyFrame ? 1 : 0;
            long ts = this.frameTimestamp;
            this.output.sampleMetadata(ts, flags, sampleSize, offset, null);
        }
        // Every nalType except 179 moves lastTimestamp forward, so the next sample is measured
        // from this offset.
        if (this.nalType != 179) {
            this.lastTimestamp = headerOffset;
        }
    }
}
