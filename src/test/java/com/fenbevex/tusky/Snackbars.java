package com.fenbevex.tusky;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.Set;

import kotlin.jvm.internal.Reflection;

import okhttp3.OkHttpClient;

import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;
import org.robolectric.shadows.ShadowLooper;

/**
 * Material's SnackbarManager is a static singleton: a snackbar that an earlier test of the run left
 * showing (its timeout never runs on Robolectric's paused clock) keeps every later snackbar queued.
 * Tests that look for a snackbar's text start with a fresh manager; teardowns end the app's last work
 * with the test (settle).
 */
public final class Snackbars {
    private Snackbars() {
    }

    public static void reset() throws ReflectiveOperationException {
        Field manager = Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager");
        manager.setAccessible(true);
        manager.set(null, null);
    }

    /**
     * Lets the app's work a test started end within the test, once its stand-ins are stopped (a teardown's
     * last step): runs the main looper's due tasks until no call of the app's client is queued or running at
     * three checks in a row, so a call a stand-in had not answered fails now and what it posts to the main
     * looper (the snackbar that tells of the failure) runs here. Robolectric empties the main looper between
     * tests, but a post made after that, by a call still going, would run in the next test's set-up, where a
     * snackbar's fade-in finds no ActivityThread. Gives up after 5 s. The next test then starts with a fresh
     * manager, as a snackbar shown here stays the current one.
     */
    public static void settle() {
        Koin koin = GlobalContext.INSTANCE.getOrNull();
        OkHttpClient client = koin == null ? null : (OkHttpClient) koin.getOrNull(Reflection.getOrCreateKotlinClass(OkHttpClient.class), null, null);
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 5_000;
        try {
            for (int quiet = 0; quiet < 3 && System.currentTimeMillis() < end; Thread.sleep(10)) {
                // The tasks due now: a frame a running animation asks for falls due after them, as in Screens.runDue.
                long now = SystemClock.uptimeMillis();
                while (!main.isIdle() && main.getNextScheduledTaskTime().toMillis() <= now && System.currentTimeMillis() < end) {
                    main.runOneTask();
                }
                quiet = client == null || client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount() == 0 ? quiet + 1 : 0;
            }
            reset();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * How many snackbars telling this text have shown under root: those showing now are added to seen (each
     * snackbar is a view of its own), so a wait that asks at each of its passes counts every one shown meanwhile.
     */
    public static int told(View root, String text, Set<View> seen) {
        if (root.getId() == com.google.android.material.R.id.snackbar_text && ((TextView) root).getText().toString().equals(text)) seen.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) told(((ViewGroup) root).getChildAt(i), text, seen);
        }
        return seen.size();
    }
}
