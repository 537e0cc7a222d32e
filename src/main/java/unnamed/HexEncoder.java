/*
 * Turns bytes into two symbols each from a 16-symbol alphabet. A 512-entry table is filled once by
 * the constructor, so encode needs only two array reads per byte and no shifting.
 */
package unnamed;

import java.io.IOException;
import com.google.common.base.Preconditions;

public final class HexEncoder extends BaseEncoder {
    // Lower half: high-nibble chars; upper half (index | 256): low-nibble chars
    public final char[] hexChars = new char[512];

    public HexEncoder(EncodingAlphabet alphabet) {
        super(alphabet, null);
        char[] cArr = alphabet.symbols;
        int length = cArr.length;
        Preconditions.checkArgument(length == 16);
        // Example for byte 171: entry 171 gets symbols[10] and entry 427 gets symbols[11].
        for (int i = 0; i < 256; i++) {
            char[] cArr2 = this.hexChars;
            cArr2[i] = cArr[i >>> 4];
            cArr2[i | 256] = cArr[i & 15];
        }
    }

    @Override // unnamed.BaseEncoder
    public final void encode(StringBuilder sb, byte[] bArr, int i) throws IOException {
        int length = bArr.length;
        // Only the first i bytes are encoded, and i must lie between 0 and the array length.
        Preconditions.checkPositionIndexes(0, i, length);
        for (int i2 = 0; i2 < i; i2++) {
            // Masking maps negative bytes into 0..255, e.g. -1 becomes 255.
            int i3 = bArr[i2] & 255;
            char[] cArr = this.hexChars;
            sb.append(cArr[i3]);
            sb.append(cArr[i3 | 256]);
        }
    }
}
