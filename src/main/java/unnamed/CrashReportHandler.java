/*
 * Uncaught-exception handler that saves each crash as a text report and then either opens the
 * report screen or posts a notification. uncaughtException reads the activity held weakly in
 * activityRef and runs reportCrash under this object's lock. If reporting fails with an Exception,
 * that failure is attached to the original throwable as suppressed. dispatchCrash then runs in all
 * cases: it finishes the activity if there was one, or else passes the crash to the handler that
 * was the default when this object was built.
 */
package unnamed;

import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.AtomicFile;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.fenbevex.tusky.ChudskyApplication;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

import social.ree.chudsky.R;

public final class CrashReportHandler implements Thread.UncaughtExceptionHandler {
    public final ChudskyApplication application;
    public final ActivityTracker activityTracker;
    /**
     * Backed by a WeakHashMap, so activities in this set do not stay in memory just because they
     * are listed.
     */
    public final Set activeActivities = Collections.newSetFromMap(new WeakHashMap());
    /**
     * Captured when the object is constructed, so later changes to the default handler are not
     * seen here.
     */
    public final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    public final Provider2 appLock = new ServiceSupplier((byte) 2);
    /**
     * Volatile, so a write made on another thread is visible to the crashing thread. Weak, so
     * holding it does not keep a finished activity alive.
     */
    public volatile WeakReference activityRef = null;

    public CrashReportHandler(ChudskyApplication chudskyApplication) {
        this.application = chudskyApplication;
        this.activityTracker = new ActivityTracker(this);
    }

    /**
     * Writes the stack trace to a new file in the unsent directory, prunes older reports, then
     * shows the report to the user.
     */
    public final void reportCrash(Activity activity, Throwable th) {
        String stackTraceToString = MiscHelpers.stackTraceToString(th);
        File unsentDir = CrashReportUtils.getUnsentDir(this.application);
        long currentTimeMillis = System.currentTimeMillis();
        // The file name is the current time in milliseconds, stepped forward until the name is
        // free. For example, if 1000.txt exists and 1001.txt does not, the report goes to
        // 1001.txt.
        while (new File(unsentDir, currentTimeMillis + ".txt").exists()) {
            currentTimeMillis++;
        }
        File file = new File(unsentDir, currentTimeMillis + ".txt");
        MiscHelpers.writeAtomically(new AtomicFile(file), stackTraceToString);
        // Keeps the first five entries of listUnsentReports and deletes every other file in the
        // directory, so the order of that list decides which reports survive.
        Set<File> set = CollectionUtils.toSet(CollectionUtils.take(CrashReportUtils.listUnsentReports(this.application), 5));
        File[] listFiles = unsentDir.listFiles();
        // listFiles returns null when the directory cannot be listed, and then nothing is pruned.
        if (listFiles != null) {
            ArrayList arrayList = new ArrayList();
            for (File file2 : listFiles) {
                if (!set.contains(file2)) {
                    arrayList.add(file2);
                }
            }
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                ((File) it.next()).delete();
            }
        }
        Intent createReportIntent = CrashReportUtils.createReportIntent(this.application, stackTraceToString, file);
        // When an activity is available, the report screen is started from it directly and no
        // notification is posted.
        if (activity != null) {
            activity.startActivity(createReportIntent);
            return;
        }
        NotificationManagerCompat from = NotificationManagerCompat.from(this.application);
        Context localize = LocaleUtils.localize(this.application);
        // The channel is built on every crash that has no activity; creating a channel whose id
        // already exists does not add a second channel.
        NotificationChannelCompat.Builder parserContext = new NotificationChannelCompat.Builder("crash_reports", NotificationManagerCompat.IMPORTANCE_DEFAULT);
        parserContext.setName(localize.getString(R.string.crash_report_channel));
        parserContext.setDescription(localize.getString(R.string.crash_report_channel_description));
        from.createNotificationChannel(parserContext.build());
        // From API 33 on, if the notification permission is not granted, nothing is posted and the
        // report stays only on disk.
        if (Build.VERSION.SDK_INT >= 33 && CompatUtils2.checkPermissionGranted(this.application, "android.permission.POST_NOTIFICATIONS") != 0) {
            EmptyHolder.defaultHandler.getClass();
            return;
        }
        if (from.areNotificationsEnabled()) {
            NotificationChannelCompat channel = from.getNotificationChannelCompat("crash_reports");
            // A missing channel still counts as allowed. Importance 0, the platform's none level,
            // means the channel is switched off, and then nothing is posted.
            if (channel == null || channel.getImportance() != 0) {
                Context context = this.application;
                // Uses the application context, not an activity, because no activity exists on
                // this path. The request code and flags are fixed values.
                PendingIntent contentIntent = PendingIntent.getActivity(context, 9042, createReportIntent.addFlags(268435456), 201326592);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "crash_reports");
                builder.setSmallIcon(R.drawable.ic_notify);
                builder.setColor(context.getColor(R.color.tusky_blue));
                builder.setContentTitle(localize.getString(R.string.crash_report_notification_title));
                builder.setContentText(localize.getString(R.string.crash_report_notification_text));
                builder.setCategory("err");
                builder.setContentIntent(contentIntent);
                builder.setAutoCancel(true);
                Notification build = builder.build();
                build.getClass();
                // The fixed tag and id 0 mean a later crash notification replaces an earlier one
                // instead of stacking with it.
                from.notify("crash-report", 0, build);
                return;
            }
        }
        EmptyHolder.defaultHandler.getClass();
    }

    /**
     * Entry point for every uncaught throwable on any thread that this handler is installed for.
     */
    @Override // java.lang.Thread.UncaughtExceptionHandler
    public final void uncaughtException(Thread thread, Throwable th) {
        thread.getClass();
        th.getClass();
        // The activity is read once, before reporting, so reportCrash and dispatchCrash both see
        // the same activity, or both see null.
        WeakReference weakReference = this.activityRef;
        Activity activity = weakReference != null ? (Activity) weakReference.get() : null;
        try {
            // The lock serializes crashes from several threads, so two reports cannot both claim
            // the same free file name.
            synchronized (this) {
                reportCrash(activity, th);
            }
        } catch (Exception e) {
            // A failure while reporting must not replace the real crash, so it is only attached to
            // the throwable as suppressed.
            EmptyHolder.defaultHandler.getClass();
            MiscHelpers.addSuppressedSafely(th, e);
        } finally {
            // Runs in finally, so the activity is finished or the crash is handed on even if
            // reporting threw an Error, which the catch above does not handle.
            dispatchCrash(activity, thread, th);
        }
    }

    /**
     * Finishing the activity and calling the previous handler are exclusive; the previous handler
     * is used only when there is no activity.
     */
    public final void dispatchCrash(Activity activity, Thread thread, Throwable th) {
        Provider2 provider2 = this.appLock;
        try {
            if (activity != null) {
                activity.finish();
            } else {
                Thread.UncaughtExceptionHandler uncaughtExceptionHandler = this.defaultHandler;
                if (uncaughtExceptionHandler != null) {
                    uncaughtExceptionHandler.uncaughtException(thread, th);
                }
            }
        } finally {
            // Called in finally, so it runs after either branch even if finish or the chained
            // handler throws.
            provider2.get();
        }
    }
}
