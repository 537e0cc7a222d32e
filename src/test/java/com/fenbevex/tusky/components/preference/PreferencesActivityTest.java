package com.fenbevex.tusky.components.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;

import com.fenbevex.tusky.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.Account;
import unnamed.AccountManager;

@RunWith(RobolectricTestRunner.class)
public class PreferencesActivityTest {
    @Test
    public void leavingAfterAThemeChangeRebuildsTheMainScreen() {
        Account account = new Account("example.org", "token", "alice", "alice");
        account.isActive = true;
        KoinJavaComponent.<AccountManager>get(AccountManager.class).saveAccount(account);
        PreferencesActivity settings = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
        assertEquals("Settings", ((Toolbar) settings.getBinding().hubAppBar.toolbar).getTitle().toString());

        PreferenceManager.getDefaultSharedPreferences(settings).edit().putString("appTheme", "black").commit();
        Toolbar hubToolbar = (Toolbar) settings.getBinding().hubAppBar.toolbar;
        for (int i = 0; i < hubToolbar.getChildCount(); i++) {
            if (hubToolbar.getChildAt(i) instanceof ImageButton) {
                hubToolbar.getChildAt(i).performClick();
            }
        }

        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
