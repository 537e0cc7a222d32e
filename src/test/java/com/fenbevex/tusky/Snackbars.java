package com.fenbevex.tusky;

import java.lang.reflect.Field;

/**
 * Material's SnackbarManager is a static singleton: a snackbar that an earlier test of the run left
 * showing (its timeout never runs on Robolectric's paused clock) keeps every later snackbar queued.
 * Tests that look for a snackbar's text start with a fresh manager.
 */
public final class Snackbars {
    private Snackbars() {
    }

    public static void reset() throws ReflectiveOperationException {
        Field manager = Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager");
        manager.setAccessible(true);
        manager.set(null, null);
    }
}
