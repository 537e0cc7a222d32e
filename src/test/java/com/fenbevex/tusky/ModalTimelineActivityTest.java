package com.fenbevex.tusky;

import static org.junit.Assert.assertNotNull;

import android.view.View;

import androidx.startup.InitializationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.Account;
import unnamed.TimelineType2;

/** The modal timeline shows the timeline its intent names: here the local one, with a post of bob's. */
@RunWith(RobolectricTestRunner.class)
public class ModalTimelineActivityTest {
    private MastodonStandIn server;

    @Before
    public void setUp() throws Exception {
        server = MastodonStandIn.start(0);
        // Starts the androidx startup provider under the app's authority before login and the
        // screen need it.
        Robolectric.setupContentProvider(InitializationProvider.class, "social.ree.chudsky.androidx-startup");
    }

    @After
    public void tearDown() {
        server.stop();
        Snackbars.settle();
    }

    @Test
    public void showsTheLocalTimeline() throws Exception {
        Account bob = StandInLogin.loginAs(server, "bob");
        // A form body; "+" stands for a space, so the post reads "local news" as awaited below.
        Screens.request(server, bob, "POST", "/api/v1/statuses", "status=local+news&visibility=public");
        // alice logs in after bob's post, so the screen opens for her.
        StandInLogin.loginAs(server, "alice");
        ModalTimelineActivity modal = Robolectric.buildActivity(ModalTimelineActivity.class, ModalTimelineActivity.newIntent(
                RuntimeEnvironment.getApplication(), TimelineType2.PUBLIC_LOCAL, null, "Local")).setup().get();
        View shown = modal.getWindow().getDecorView();
        assertNotNull(Screens.await(shown, "local news"));
        assertNotNull(Screens.findText(shown, "Local"));
    }
}
