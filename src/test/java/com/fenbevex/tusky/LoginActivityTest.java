package com.fenbevex.tusky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import social.ree.chudsky.R;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Test
    public void mistypedAddressShowsInvalidDomain() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.getBinding().domainEditText.setText("mastodon social");
        login.getBinding().loginButton.performClick();
        assertEquals(login.getString(R.string.error_invalid_domain), login.getBinding().domainTextInputLayout.getError());
        assertEquals(View.VISIBLE, login.getBinding().loginInputLayout.getVisibility());
    }

    @Test
    public void addressIsReducedToItsHost() {
        assertEquals("example.org", LoginActivity.canonicalizeDomain(" https://Example.org/about "));
        assertEquals("example.org", LoginActivity.canonicalizeDomain("@someone@example.org"));
        assertTrue(LoginActivity.isValidDomain("127.0.0.1:8080"));
        assertFalse(LoginActivity.isValidDomain("example.org:web"));
        assertFalse(LoginActivity.isValidDomain("mastodon social"));
    }
}
