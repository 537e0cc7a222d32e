/*
 * Creates, configures and starts a MediaCodec from a config holder and wraps it with the holder's
 * extra object in an AccountSession, releasing the codec if any step fails. Its subtitle parser
 * side supports no format: supportsFormat is false and createParser throws.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Trace;
import android.view.Surface;

import java.io.IOException;

/**
 * MediaCodecFactory's library kinds moved out: media3's SubtitleParser factory that supports no
 * format, and the factory of its synchronous codec adapter, which configures and starts the codec
 * and wraps it.
 */
public class LibraryCodecFactory implements ParserFactory, CodecFactory {
   /**
    * Creates the codec by the name in the config, inside its own trace section.
    */
   public static MediaCodec createCodec(EntrySerializer state) throws IOException {
      String codecName = ((CodecConfig)state.config).name;
      Trace.beginSection("createCodec:" + codecName);
      MediaCodec codec = MediaCodec.createByCodecName(codecName);
      Trace.endSection();
      return codec;
   }


   @Override
   public boolean supportsFormat(Format2 format) {
      return false;
   }

   @Override
   public CodecWrapper createAdapter(EntrySerializer config) throws IOException {
      MediaCodec codec = null;
      try {
         codec = createCodec(config);
         Trace.beginSection("configureCodec");
         Surface surface = (Surface)config.surface;
         // Passes 8 as configure's flags only when there is no output surface, the config's
         // useFlag is set and the device runs API 35 or later; otherwise it passes 0.
         int windowColorSpace = surface == null && ((CodecConfig)config.config).useFlag && Build.VERSION.SDK_INT >= 35 ? 8 : 0;
         codec.configure((MediaFormat)config.format, surface, (MediaCrypto)config.crypto, windowColorSpace);
         Trace.endSection();
         Trace.beginSection("startCodec");
         codec.start();
         Trace.endSection();
         return new AccountSession(codec, (TypedHolder)config.holder);
      } catch (IOException | RuntimeException e) {
         // A codec that was created but failed to configure or start is released here before the
         // error is rethrown; without this it would stay allocated.
         if (codec != null) {
            codec.release();
         }
         throw e;
      }
   }

   @Override
   public ChunkDecoder createParser(Format2 format) {
      // Reached only if a caller ignores supportsFormat, which answers false for every format.
      throw new IllegalStateException("This SubtitleParser.Factory doesn't support any formats.");
   }

   @Override
   public int getSupportLevel(Format2 format) {
      return 1;
   }
}
