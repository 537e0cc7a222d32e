/*
 * Drives the about screen under Robolectric and clicks its licences button. It then builds the
 * licences screen by hand from the intent that click recorded, because Robolectric records a
 * started intent but does not launch the activity. Finally it checks the action bar title and that
 * one laid-out row reads Retrofit.
 */
package com.fenbevex.tusky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LicenseActivityTest {
    /** The about screen's licences button opens the licences screen, which lists the libraries. */
    @Test
    public void theLicencesButtonListsTheLibraries() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.getBinding().aboutLicensesButton.performClick();

        Intent next = shadowOf(about).getNextStartedActivity();
        assertEquals(LicenseActivity.class.getName(), next.getComponent().getClassName());
        LicenseActivity licenses = Robolectric.buildActivity(LicenseActivity.class, next).setup().get();
        // Main-looper work queued during setup runs here, so rows the list lays out later are in
        // place before its children are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Licenses", licenses.getSupportActionBar().getTitle().toString());
        RecyclerView list = licenses.getBinding().licenses;
        boolean listed = false;
        // Only rows attached as children are checked, so Retrofit must be among those laid out on
        // screen; |= keeps the flag true once any row matches.
        for (int i = 0; i < list.getChildCount(); i++) {
            listed |= ((TextView) list.getChildAt(i)).getText().toString().equals("Retrofit");
        }
        assertTrue(listed);
    }
}
