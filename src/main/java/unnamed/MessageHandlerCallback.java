/*
 * Handles Handler messages for two owners chosen by kind: kind 0 drives a bitmap target loader,
 * any other kind cancels a pending callback record on a view holder. Returning false lets Handler
 * fall through to its own handleMessage.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

public final class MessageHandlerCallback implements Handler.Callback {
   public final byte kind;
   public final Object target;

   public MessageHandlerCallback(Object target, byte kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final boolean handleMessage(Message message) {
      byte kind = this.kind;
      boolean handled = true;
      switch(kind) {
      case 0:
         TargetLoader loader = (TargetLoader)this.target;
         int what = message.what;
         if (what == 1) {
            loader.onTargetReady((BitmapTarget)message.obj);
         } else {
            if (what == 2) {
               BitmapTarget bitmapTarget = (BitmapTarget)message.obj;
               loader.requestManager.clear(bitmapTarget);
            }

            // what 2 clears the target through the request manager but still reports false, as
            // does any unknown code.
            handled = false;
         }

         return handled;
      default:
         if (message.what != 0) {
            handled = false;
         } else {
            ComposeViewHolder holder = (ComposeViewHolder)this.target;
            WeakCallbackHolder record = (WeakCallbackHolder)message.obj;
            // The lock and the identity checks make a late message a no-op once its record is
            // neither the holder's current nor its next entry.
            synchronized(holder.lock) {
               if ((WeakCallbackHolder)holder.current == record || (WeakCallbackHolder)holder.next == record) {
                  holder.cancel(record, 2);
               }
            }
         }

         return handled;
      }
   }
}
