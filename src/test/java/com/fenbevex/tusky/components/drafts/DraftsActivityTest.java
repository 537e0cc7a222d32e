package com.fenbevex.tusky.components.drafts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import com.fenbevex.tusky.LoginActivity;
import com.fenbevex.tusky.MainActivity;
import com.fenbevex.tusky.StandInLogin;
import com.fenbevex.tusky.components.compose.ComposeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.ComposeDraft;

/**
 * A post closed unsent on the compose screen is kept as a draft; the drawer's drafts entry lists
 * it, and a tap opens compose with it again.
 */
@RunWith(RobolectricTestRunner.class)
public class DraftsActivityTest {
    private MastodonStandIn server;

    @Before
    public void setUp() throws Exception {
        server = MastodonStandIn.start(0);
        Robolectric.setupContentProvider(InitializationProvider.class, "social.ree.chudsky.androidx-startup");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void closedPostReopensFromTheDrafts() throws Exception {
        Intent mainIntent = StandInLogin.login(Robolectric.buildActivity(LoginActivity.class).setup(), server.address(), "alice");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
        main.getBinding().fab.performClick();
        ComposeActivity compose = Robolectric.buildActivity(ComposeActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        compose.getBinding().composeEditField.setText("kept for later");
        compose.getOnBackPressedDispatcher().onBackPressed();

        RecyclerView drawer = main.binding.mainDrawer.getRecyclerView();
        drawer.measure(0, 0);
        drawer.layout(0, 0, 1080, 4000);
        drawer.findViewHolderForAdapterPosition(main.binding.mainDrawer.getAdapter().getPosition(16L)).itemView.performClick();
        Intent draftsIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(DraftsActivity.class.getName(), draftsIntent.getComponent().getClassName());

        DraftsActivity drafts = Robolectric.buildActivity(DraftsActivity.class, draftsIntent).setup().get();
        RecyclerView list = (RecyclerView) drafts.binding.recyclerView;
        long end = System.currentTimeMillis() + 10_000;
        while (list.getAdapter().getItemCount() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent reopened = shadowOf(drafts).getNextStartedActivity();
        assertEquals(ComposeActivity.class.getName(), reopened.getComponent().getClassName());
        assertEquals("kept for later", ((ComposeDraft) reopened.getParcelableExtra("COMPOSE_OPTIONS")).content);
    }
}
