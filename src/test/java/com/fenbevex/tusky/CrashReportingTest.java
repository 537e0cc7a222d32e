/*
 * Checks the crash reporting path inside the Robolectric application. With the preference turned
 * on, the application's onCreate installs a CrashReportHandler as the default uncaught-exception
 * handler. A reported crash adds a report to the unsent directory, which is pruned to five, and
 * posts a notification. The sent-report receiver then deletes the file its intent names. The
 * previous default handler is restored afterwards, because that handler is process-wide state.
 */
package com.fenbevex.tusky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.preference.PreferenceManager;

import com.fenbevex.tusky.core.logging.CrashReportSentReceiver;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.CrashReportHandler;
import unnamed.CrashReportUtils;

@RunWith(RobolectricTestRunner.class)
public class CrashReportingTest {
    /**
     * With crash reports turned on, the app's start installs the handler. A crash with no screen
     * open is kept as a report (only the five newest stay) and announced; a report the user has
     * sent is deleted.
     */
    @Test
    public void startInstallsHandlerThatKeepsAndAnnouncesReports() throws Exception {
        ChudskyApplication app = (ChudskyApplication) RuntimeEnvironment.getApplication();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        try {
            // commit writes synchronously, so onCreate reads the new value.
            PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("enableCrashHanlder", true).commit();
            // Koin refuses to start twice, so the running context is stopped before onCreate
            // starts it again.
            GlobalContext.INSTANCE.stopKoin();
            app.onCreate();

            assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashReportHandler);
            CrashReportHandler handler = (CrashReportHandler) Thread.getDefaultUncaughtExceptionHandler();
            File unsent = CrashReportUtils.getUnsentDir(app);
            unsent.mkdirs();
            // Six old files plus the new report make seven; after pruning to five, the new report
            // comes first and 3.txt last, so 2.txt is gone.
            for (int i = 1; i <= 6; i++) {
                new File(unsent, i + ".txt").createNewFile();
            }
            // Grants the notification permission so the handler can post its notification.
            shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
            handler.reportCrash(null, new IllegalStateException("boom"));

            List reports = CrashReportUtils.listUnsentReports(app);
            assertEquals(5, reports.size());
            assertTrue(new String(Files.readAllBytes(((File) reports.get(0)).toPath()), "UTF-8").contains("IllegalStateException: boom"));
            assertEquals("3.txt", ((File) reports.get(4)).getName());
            assertFalse(new File(unsent, "2.txt").exists());
            NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            // The notification is posted under tag "crash-report" with id 0.
            assertNotNull(shadowOf(notifications).getNotification("crash-report", 0));

            // The data URI's scheme-specific part, "6.txt", names the report that was sent.
            new CrashReportSentReceiver().onReceive(app, new Intent().setData(Uri.fromParts("crash-report", "6.txt", null)));
            assertFalse(new File(unsent, "6.txt").exists());
            // Five reports minus the one sent leaves four.
            assertEquals(4, CrashReportUtils.listUnsentReports(app).size());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
