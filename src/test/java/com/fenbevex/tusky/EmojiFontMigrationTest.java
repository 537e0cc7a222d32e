/*
 * Checks the app's start-up move of emoji fonts. A file in the external "emoji" folder is moved
 * into the folder StorageUtils.forContext gives, the preference flag is set, and the loader's
 * latch is released. A second start with the flag set moves nothing and keeps the same latch.
 */
package com.fenbevex.tusky;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.FileCache;
import unnamed.StorageUtils;

@RunWith(RobolectricTestRunner.class)
public class EmojiFontMigrationTest {
    /**
     * The app's start moves a font kept in the old folder into the fonts folder, records the move and
     * releases the loader's latch; once recorded, a later start moves nothing.
     */
    @Test
    public void startMovesEmojiFontsOnce() throws Exception {
        ChudskyApplication app = (ChudskyApplication) RuntimeEnvironment.getApplication();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);
        // Waits for the first start's work to finish, so that it cannot set the flag after the
        // removal below.
        assertTrue(FileCache.initLatch.await(5, TimeUnit.SECONDS));
        // commit is synchronous, so the flag is gone before onCreate runs again.
        preferences.edit().remove("emojiFontsMovedToInternalStorage").commit();
        File font = new File(app.getExternalFilesDir("emoji"), "font.ttf");
        font.createNewFile();

        // The global Koin context is stopped so that onCreate can start it again.
        GlobalContext.INSTANCE.stopKoin();
        app.onCreate();

        assertTrue(FileCache.initLatch.await(5, TimeUnit.SECONDS));
        assertTrue(new File(StorageUtils.forContext(app), "font.ttf").isFile());
        assertFalse(font.exists());
        assertTrue(preferences.getBoolean("emojiFontsMovedToInternalStorage", false));

        // The latch is kept by reference; assertSame below shows the second start did not replace
        // it.
        CountDownLatch moved = FileCache.initLatch;
        font.createNewFile();
        GlobalContext.INSTANCE.stopKoin();
        app.onCreate();
        assertSame(moved, FileCache.initLatch);
        // The new file is still in the old folder, so nothing was moved.
        assertTrue(font.exists());
    }
}
