/*
 * Holds fixed values only: three byte labels built once in the static initialiser, and two int
 * constants. There are no methods.
 */
package unnamed;

import java.nio.charset.Charset;

public abstract class PushConstants {
  public static final byte[] ENCODING_HEADER_BYTES;
  public static final byte[] INFO_PREFIX_BYTES;
  /**
   * PADDING_LENGTH and RECORD_COUNT are both 1 and are compile-time constants, so users compile
   * the value in directly.
   */
  public static final int PADDING_LENGTH = 1;
  public static final int RECORD_COUNT = 1;
  public static final byte[] NONCE_HEADER_BYTES;

  static {
    Charset.forName("UTF-8");
    // Zero-terminated ASCII labels.
    INFO_PREFIX_BYTES = new byte[] {87, 101, 98, 80, 117, 115, 104, 58, 32, 105, 110, 102, 111, 0};
    ENCODING_HEADER_BYTES = new byte[] {67, 111, 110, 116, 101, 110, 116, 45, 69, 110, 99, 111, 100, 105, 110, 103, 58, 32, 97, 101, 115,
        49, 50, 56, 103, 99, 109, 0};
    NONCE_HEADER_BYTES = new byte[] {67, 111, 110, 116, 101, 110, 116, 45, 69, 110, 99, 111, 100, 105, 110, 103, 58, 32, 110, 111,
        110, 99, 101, 0};
  }
}
