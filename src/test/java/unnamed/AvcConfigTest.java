/*
 * Checks that parsing an AVC decoder configuration record with no SPS still yields its PPS,
 * prefixed with a four-byte start code, and leaves the SPS-derived fields unset.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.media3.common.util.ParsableByteArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AvcConfigTest {
    @Test
    public void parseWithoutSpsKeepsThePpsBehindAStartCode() throws Exception {
        // Version, profile, compatibility, level; 4-byte lengths; no SPS; one PPS of 2 bytes.
        byte[] record = {1, 0x42, 0, 0x1e, (byte) 0xff, (byte) 0xe0, 1, 0, 2, 0x68, (byte) 0xce};
        AvcConfig config = AvcConfig.parse(new ParsableByteArray(record));
        // The low two bits of 0xff give 3, which is the length size minus one, so 3 + 1 = 4.
        assertEquals(4, config.nalUnitLengthFieldLength);
        assertEquals(1, config.initializationData.size());
        assertArrayEquals(new byte[] {0, 0, 0, 1, 0x68, (byte) 0xce}, (byte[]) config.initializationData.get(0));
        // With no SPS to read, codecs stays null and width stays -1.
        assertNull(config.codecs);
        assertEquals(-1, config.width);
    }
}
