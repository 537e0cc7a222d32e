package com.fenbevex.tusky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;

import androidx.preference.PreferenceManager;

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
    /** With crash reports turned on, the app's start installs the handler; a crash with no screen open is kept as a report and announced. */
    @Test
    public void startInstallsHandlerThatKeepsAndAnnouncesReport() throws Exception {
        ChudskyApplication app = (ChudskyApplication) RuntimeEnvironment.getApplication();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        try {
            PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("enableCrashHanlder", true).commit();
            GlobalContext.INSTANCE.stopKoin();
            app.onCreate();

            assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashReportHandler);
            CrashReportHandler handler = (CrashReportHandler) Thread.getDefaultUncaughtExceptionHandler();
            shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
            handler.reportCrash(null, new IllegalStateException("boom"));

            List reports = CrashReportUtils.listUnsentReports(app);
            assertEquals(1, reports.size());
            assertTrue(new String(Files.readAllBytes(((File) reports.get(0)).toPath()), "UTF-8").contains("IllegalStateException: boom"));
            NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            assertNotNull(shadowOf(notifications).getNotification("crash-report", 0));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
