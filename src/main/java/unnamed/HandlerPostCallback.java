/*
 * Given a LoadedSettings, marks the owning MediaRenderer as advancing and posts an EventRunnable
 * carrying the stored delay to that renderer's event handler.
 */
package unnamed;

import android.os.Handler;

public final class HandlerPostCallback implements Accepter {
   public final long delayMillis;

   public HandlerPostCallback(long delayMillis) {
      this.delayMillis = delayMillis;
   }

   @Override
   public final void accept2(Object value) {
      LoadedSettings loaded = (LoadedSettings)value;
      PlaybackSink sink = loaded.settings;
      // Identity check: a result for anything but the sink's current activeSettings is dropped, so
      // a superseded load changes nothing.
      if (loaded == sink.activeSettings) {
         ParserContext listener = sink.listener;
         if (listener != null) {
            MediaRenderer renderer = (MediaRenderer)listener.owner;
            renderer.advancing = true;
            HandlerDispatcher dispatcher = renderer.eventDispatcher;
            Handler handler = dispatcher.handler;
            // advancing stays set even when no handler exists to post to.
            if (handler != null) {
               handler.post(new EventRunnable(dispatcher, this.delayMillis));
            }
         }
      }
   }
}
