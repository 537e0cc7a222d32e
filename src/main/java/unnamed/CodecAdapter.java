/*
 * Declares the calls a media codec wrapper offers: start, queue plain or encrypted input buffers,
 * set parameters, flush, shut down and release.
 */
package unnamed;

import android.os.Bundle;
import androidx.media3.decoder.CryptoInfo;

public interface CodecAdapter {
   void setParameters2(Bundle params);

   void queueInputBuffer2(long timeUs, int index, int size, int flags);

   void queueSecureInputBuffer2(int index, CryptoInfo cryptoData, long timeUs, int flags);

   void flush();

   void shutdown();

   void start();

   void release();
}
