/*
 * Checks that the compose screen reacts to its view model's content-warning mode. A local server
 * is started before each test and stopped after it. The test logs an account in, builds the
 * compose activity under Robolectric, then sets the mode and polls until the subject button and
 * field change.
 */
package com.fenbevex.tusky.components.compose;

import static com.fenbevex.tusky.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.text.InputFilter;
import android.view.View;

import androidx.startup.InitializationProvider;

import com.fenbevex.tusky.StandInLogin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import social.ree.chudsky.R;
import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.ContentWarningMode;

/** The compose screen's subject field follows the view model's mode: a title (300 characters at most), a content warning, or none. */
@RunWith(RobolectricTestRunner.class)
public class ComposeSubjectModeTest {
    private MastodonStandIn server;

    @Before
    public void setUp() throws Exception {
        server = MastodonStandIn.start(0);
        // Runs the androidx startup provider by hand under the app's authority, so the
        // initializers it registers have run before any activity is built.
        Robolectric.setupContentProvider(InitializationProvider.class, "social.ree.chudsky.androidx-startup");
    }

    @After
    public void tearDown() {
        server.stop();
        com.fenbevex.tusky.Snackbars.settle();
    }

    @Test
    public void subjectButtonAndFieldFollowTheMode() throws Exception {
        StandInLogin.loginAs(server, "alice");
        ComposeActivity screen = Robolectric.buildActivity(ComposeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ComposeActivity.class)).setup().get();

        screen.getViewModel().contentWarningMode.setValue(ContentWarningMode.TITLE);
        // The screen applies the mode after it observes the change, not during setValue, so the
        // button's content description is polled with waitFor rather than read at once.
        waitFor(screen, () -> screen.getString(R.string.action_title).contentEquals(screen.getBinding().contentWarningButton.getContentDescription()));
        assertEquals(screen.getString(R.string.hint_title), screen.getBinding().contentWarningField.getHint().toString());
        InputFilter[] filters = screen.getBinding().contentWarningField.getFilters();
        // Only the last entry of the field's filter array is cast, so the length filter must come
        // last; any other filter there fails with a ClassCastException, not an assertion.
        assertEquals(300, ((InputFilter.LengthFilter) filters[filters.length - 1]).getMax());

        screen.getViewModel().contentWarningMode.setValue(ContentWarningMode.NONE);
        // With no warning mode the button leaves the layout entirely (GONE, not INVISIBLE).
        waitFor(screen, () -> screen.getBinding().contentWarningButton.getVisibility() == View.GONE);
    }
}
