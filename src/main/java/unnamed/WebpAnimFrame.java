/*
 * Parses a WebP ANMF chunk: five 24-bit header fields for frame position, size and duration, then
 * a flags byte, then nested chunks until the payload is used up. The last FrameDataChunk found is
 * kept.
 */
package unnamed;

import java.io.IOException;

public final class WebpAnimFrame extends Chunk {
  public static final int ANMF = Chunk.fourCc("ANMF");

  public int x;
  public int y;

  public int width;

  public int height;

  public int duration;

  public byte flags;

  public FrameDataChunk frameChunk;

  public WebpAnimFrame() {
    super(0);
  }

  @Override
  public final void parse(ChunkReader input) throws IOException {
    int startingAvailable = input.available();
    this.x = input.readUint24();
    this.y = input.readUint24();
    // Width and height are stored minus one, so a stored 0 means 1 pixel.
    this.width = input.readUint24() + 1;
    this.height = input.readUint24() + 1;
    this.duration = input.readUint24();
    this.flags = input.peek();
    int chunkSize = this.payloadSize;
    // Bytes still available at which child reads stop; for example, 1000 available with a 200-byte
    // payload stops once 800 remain.
    long limit = startingAvailable - chunkSize;
    while ((long) input.available() > limit) {
      Chunk childChunk = AccessibilityUtils.readChunk(input);
      if (childChunk instanceof FrameDataChunk) {
        // A later FrameDataChunk replaces an earlier one, and other child chunks are read and
        // dropped.
        this.frameChunk = (FrameDataChunk) childChunk;
      }
    }
  }
}
