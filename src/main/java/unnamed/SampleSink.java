package unnamed;

import androidx.media3.common.util.ParsableByteArray;

public interface SampleSink {

  /**
   * Reads sample data from the input.
   */
  int readFromInput(ByteReader input, int length, boolean allowEndOfInput);

  /**
   * Calls {@link #readFromInput}.
   */
  default int readFromStream(ByteReader input, int length, boolean allowEndOfInput) {
    // Delegates, so implementers only need to provide readFromInput.
    return readFromInput(input, length, allowEndOfInput);
  }

  /**
   * Sets the format of the track's samples.
   *
   * @param format The format.
   */
  void setFormat(Format2 format);

  /**
   * By default the offset is ignored.
   */
  default void onTimeOffset(long firstSampleOffsetInDecodeOrder) {}

  /**
   * Appends the specified number of {@code length} bytes of sample data for the current sample.
   *
   * @param data The source of the sample data.
   * @param length The number of bytes to read.
   */
  void appendSample(ParsableByteArray data, int length, int part);

  /**
   * Calls {@link #appendSample} with {@code part} set to zero.
   *
   * @param data The source of the sample data.
   * @param length The number of bytes to read.
   */
  default void appendFormatSample(int length, ParsableByteArray data) {
    // The parameter order is (length, data), the reverse of appendSample, and part is always 0.
    appendSample(data, length, 0);
  }

  /**
   * Passes the metadata of a sample.
   *
   * @param timeUs The time of the sample.
   * @param flags The sample flags.
   * @param size The size of the sample.
   * @param offset The offset of the sample.
   * @param cryptoData The encryption data of the sample.
   */
  void sampleMetadata(long timeUs, int flags, int size, int offset, ByteArrayKey cryptoData);
}
