/*
 * Wraps the system NotificationManager for one context. It reports whether notifications are
 * enabled, cancels and posts notifications, and writes or reads a channel's settings through an
 * sh5 settings object. Channel work runs only on API 26 and later, and conversation data only on
 * API 30 and later; below 26, creating a channel does nothing and getChannel returns null.
 * Notifications flagged for the side channel are queued to one process-wide worker guarded by
 * sideChannelLock, and any copy posted directly is cancelled.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.BaseBundle;
import android.os.Build;

import java.util.HashSet;

public final class NotificationHelper2 {
   public static final Object enabledListenersLock = new Object();
   public static HashSet enabledPackages = new HashSet<>();
   public static final Object sideChannelLock = new Object();
   public static String sideChannelPackage;
   public static ok5 sideChannelWorker;
   public final Context context;
   public final NotificationManager notificationManager;

   public NotificationHelper2(Context context) {
      this.context = context;
      // "notification" is the Context.NOTIFICATION_SERVICE name, so the cast to
      // NotificationManager holds.
      this.notificationManager = (NotificationManager)context.getSystemService("notification");
   }

   public static NotificationHelper2 from(Context context) {
      return new NotificationHelper2(context);
   }

   public final boolean notificationsEnabled() {
      return this.notificationManager.areNotificationsEnabled();
   }

   public final void cancelNotification(int id, String tag) {
      // The platform call takes the tag first and the id second, the reverse of this method's
      // parameters.
      this.notificationManager.cancel(tag, id);
   }

   public final void createChannel(sh5 settings) {
      int sdk = Build.VERSION.SDK_INT;
      NotificationChannel channel = null;
      // Below API 26 the channel stays null and applyChannel skips it, so the call is a no-op
      // there.
      if (sdk >= 26) {
         String id = settings.a;
         CharSequence name = settings.b;
         channel = NotificationHelper.d(settings.c, name, id);
         NotificationHelper.L(channel, settings.d);
         NotificationHelper.M(channel, settings.e);
         NotificationHelper.R(channel, settings.f);
         NotificationHelper.S(channel, settings.g, settings.h);
         NotificationHelper.g(channel, settings.i);
         NotificationHelper.P(channel, settings.j);
         NotificationHelper.U(channel, settings.l);
         NotificationHelper.h(channel, settings.k);
         if (sdk >= 30) {
            String conversationId = settings.m;
            // Conversation data is applied only when both conversation strings are non-null.
            if (conversationId != null) {
               String conversationName = settings.n;
               if (conversationName != null) {
                  nh.e(channel, conversationId, conversationName);
               }
            }
         }
      }

      this.applyChannel(channel);
   }

   public final void applyChannel(NotificationChannel channel) {
      // Checked again here because applyChannel is also public and may be called directly.
      if (Build.VERSION.SDK_INT >= 26) {
         NotificationHelper.e(this.notificationManager, channel);
      }

   }

   public final sh5 getChannel() {
      int sdk = Build.VERSION.SDK_INT;
      sh5 result = null;
      NotificationChannel channel;
      if (sdk >= 26) {
         if (sdk >= 26) {
            channel = NotificationHelper.v(this.notificationManager);
         } else {
            channel = null;
         }

         sh5 settings;
         // A null channel from the lookup gives a null result, the same as on API levels below 26.
         if (channel != null) {
            sh5 data = new sh5(NotificationHelper.q(channel), NotificationHelper.r(channel));
            data.b = NotificationHelper.u(channel);
            data.d = NotificationHelper.n(channel);
            data.e = NotificationHelper.o(channel);
            data.f = NotificationHelper.b(channel);
            data.g = NotificationHelper.y(channel);
            data.h = NotificationHelper.k(channel);
            data.i = NotificationHelper.V(channel);
            data.j = NotificationHelper.s(channel);
            data.k = NotificationHelper.W(channel);
            data.l = NotificationHelper.B(channel);
            // The conversation fields are filled only on API 30 and later; on lower levels they
            // keep their sh5 defaults.
            if (sdk >= 30) {
               data.m = nh.c(channel);
               data.n = nh.b(channel);
            }

            NotificationHelper.a(channel);
            NotificationHelper.t(channel);
            if (sdk >= 29) {
               Api29Compat.b(channel);
            }

            if (sdk >= 30) {
               nh.d(channel);
            }
            settings = data;
         } else {
            settings = null;
         }

         result = settings;
      }

      return result;
   }

   public final void notifyCompat(String tag, int id, Notification notification) {
      BaseBundle extras = notification.extras;
      // A notification is routed to the side channel only when its extras exist and the
      // "android.support.useSideChannel" flag is true.
      if (extras != null && extras.getBoolean("android.support.useSideChannel")) {
         lk5 task = new lk5(this.context.getPackageName(), id, tag, notification);
         // The lock makes creating the shared worker and sending the task one step, so concurrent
         // callers cannot create two workers.
         synchronized(sideChannelLock) {
            ok5 worker = sideChannelWorker;
            if (worker == null) {
               // The shared static worker is built from the application context, not the caller's,
               // since it outlives this helper.
               worker = new ok5(this.context.getApplicationContext());
               sideChannelWorker = worker;
            }
            worker.o.obtainMessage(0, task).sendToTarget();
         }
         // After queuing, any notification already posted with this tag and id is cancelled, so
         // the item is not left shown through both paths.
         this.notificationManager.cancel(tag, id);
         return;
      } else {
         this.notificationManager.notify(tag, id, notification);
      }
   }
}
