/*
 * Checks where SplashActivity sends the user: to the login screen when no account is saved, and to
 * the main screen once an active account is stored through AccountManager.
 */
package com.fenbevex.tusky;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.Account;
import unnamed.AccountManager;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private static String openedFromSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        // A splash that starts no activity leaves next null, so the test fails with a
        // NullPointerException here.
        return next.getComponent().getClassName();
    }

    @Test
    public void withoutAccountOpensLogin() {
        assertEquals(LoginActivity.class.getName(), openedFromSplash());
    }

    @Test
    public void withActiveAccountOpensMain() {
        Account account = new Account("example.org", "token", "1", "user");
        // The account is marked active before it is saved, which is the case this test names.
        account.isActive = true;
        KoinJavaComponent.<AccountManager>get(AccountManager.class).saveAccount(account);
        assertEquals(MainActivity.class.getName(), openedFromSplash());
    }
}
