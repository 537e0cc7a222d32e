/*
 * Provides DRM sessions to media playback without supporting protected content. A format carrying
 * DRM init data reports crypto type 1 and gets a session holding an error; a clear format reports
 * crypto type 0 and gets no session. Preparation does nothing.
 */
package unnamed;

import android.os.Looper;

public final class DrmSessionProvider implements DrmSessionFactory {
   @Override
   public final void prepareForPlayback(Looper looper, MediaSessionHolder holder) {
   }

   @Override
   public final ParserContext createDrmSession(DrmSessionRequest request, Format2 format) {
      ParserContext session;
      if (format.drmInitData == null) {
         session = null;
      } else {
         // The session carries an ErrorCodeException with code 6001 and a DrmCause as its cause.
         session = new ParserContext(new ErrorCodeException(new DrmCause(), 6001));
      }

      return session;
   }

   @Override
   public final int getCryptoType(Format2 format) {
      int cryptoType;
      if (format.drmInitData != null) {
         cryptoType = 1;
      } else {
         cryptoType = 0;
      }

      return cryptoType;
   }
}
