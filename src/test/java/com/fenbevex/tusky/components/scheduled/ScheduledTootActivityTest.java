package com.fenbevex.tusky.components.scheduled;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import com.fenbevex.tusky.LoginActivity;
import com.fenbevex.tusky.MainActivity;
import com.fenbevex.tusky.StandInLogin;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import social.ree.chudsky.R;
import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.AccountManager;

/**
 * A post scheduled on the server shows on the scheduled-posts screen the drawer opens (loaded by
 * ScheduledViewModel); its delete button removes it from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduledTootActivityTest {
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
    public void scheduledPostIsListedAndDeleted() throws Exception {
        Intent mainIntent = StandInLogin.login(Robolectric.buildActivity(LoginActivity.class).setup(), server.address(), "alice");
        String token = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount.accessToken;
        HttpURLConnection post = (HttpURLConnection) new URL("http://" + server.address() + "/api/v1/statuses").openConnection();
        post.setRequestMethod("POST");
        post.setRequestProperty("Authorization", "Bearer " + token);
        post.setDoOutput(true);
        try (OutputStream out = post.getOutputStream()) {
            out.write(("status=later+on&scheduled_at=" + Instant.now().plusSeconds(3600)).getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, post.getResponseCode());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
        RecyclerView drawer = main.binding.mainDrawer.getRecyclerView();
        drawer.measure(0, 0);
        drawer.layout(0, 0, 1080, 4000);
        drawer.findViewHolderForAdapterPosition(main.binding.mainDrawer.getAdapter().getPosition(2L)).itemView.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ScheduledTootActivity.class.getName(), intent.getComponent().getClassName());

        ScheduledTootActivity screen = Robolectric.buildActivity(ScheduledTootActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.scheduledTootList);
        waitFor(list, () -> list.getAdapter().getItemCount() == 1);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertEquals("later on", ((TextView) row.itemView.findViewById(R.id.text)).getText().toString());
        row.itemView.findViewById(R.id.delete).performClick();
        waitFor(list, () -> list.getAdapter().getItemCount() == 0);
        assertTrue(server.scheduledTexts("alice").isEmpty());
        // The view model's pager loads again after the delete: none left, the empty message shows.
        waitFor(list, () -> screen.findViewById(R.id.errorMessageView).getVisibility() == android.view.View.VISIBLE);
    }

    private static void waitFor(RecyclerView list, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }
}
