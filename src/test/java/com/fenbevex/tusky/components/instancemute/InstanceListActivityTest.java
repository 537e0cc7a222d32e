/*
 * Checks the hidden-domains screen end to end. Two domains are hidden for alice through the
 * server's domain_blocks endpoint. The drawer item with identifier 8 must start
 * InstanceListActivity, and that screen must list both domains. Clicking the first row's unhide
 * button must shrink the list to one row and leave only noise.example in the server's record for
 * alice. Unlike the other tests here, login goes through a built LoginActivity, and the server
 * starts before the startup provider is registered.
 */
package com.fenbevex.tusky.components.instancemute;

import static com.fenbevex.tusky.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
import java.util.List;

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

/** The account's hidden domains show on the screen the drawer opens; a row's button unhides its domain on the server. */
@RunWith(RobolectricTestRunner.class)
public class InstanceListActivityTest {
    /**
     * A new server is started for each test in setUp and stopped in tearDown.
     */
    private MastodonStandIn server;

    @Before
    public void setUp() throws Exception {
        server = MastodonStandIn.start(0);
        Robolectric.setupContentProvider(InitializationProvider.class, "social.ree.chudsky.androidx-startup");
    }

    @After
    public void tearDown() {
        server.stop();
        com.fenbevex.tusky.Snackbars.settle();
    }

    @Test
    public void hiddenDomainIsListedAndUnhidden() throws Exception {
        // Login runs through a real LoginActivity pointed at the server's address; the returned
        // intent is the one that later starts MainActivity.
        Intent mainIntent = StandInLogin.login(Robolectric.buildActivity(LoginActivity.class).setup(), server.address(), "alice");
        String token = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount.accessToken;
        // Order matters: spam.example is posted first and is expected as row 0, the row that is
        // unhidden below.
        for (String domain : new String[] {"spam.example", "noise.example"}) {
            HttpURLConnection post = (HttpURLConnection) new URL("http://" + server.address() + "/api/v1/domain_blocks").openConnection();
            post.setRequestMethod("POST");
            post.setRequestProperty("Authorization", "Bearer " + token);
            post.setDoOutput(true);
            try (OutputStream out = post.getOutputStream()) {
                out.write(("domain=" + domain).getBytes(StandardCharsets.UTF_8));
            }
            // getResponseCode sends the form body and confirms that each block succeeded before
            // any screen is opened.
            assertEquals(200, post.getResponseCode());
        }

        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
        RecyclerView drawer = main.binding.mainDrawer.getRecyclerView();
        // Without measure and layout the RecyclerView binds no rows, and
        // findViewHolderForAdapterPosition would return null.
        drawer.measure(0, 0);
        drawer.layout(0, 0, 1080, 4000);
        drawer.findViewHolderForAdapterPosition(main.binding.mainDrawer.getAdapter().getPosition(8L)).itemView.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(InstanceListActivity.class.getName(), intent.getComponent().getClassName());

        InstanceListActivity screen = Robolectric.buildActivity(InstanceListActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Waits on the list itself until both rows exist and the second is bound, so row 0 has a
        // holder when it is read.
        waitFor(list, () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(1) != null);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertEquals("spam.example", ((TextView) row.itemView.findViewById(R.id.muted_domain)).getText().toString());
        row.itemView.findViewById(R.id.muted_domain_unmute).performClick();
        // Clicking alone is not enough; the test waits until the adapter has dropped the unhidden
        // row.
        waitFor(list, () -> list.getAdapter().getItemCount() == 1);
        // The server, not only the screen, must drop spam.example and keep exactly the other
        // domain.
        assertEquals(List.of("noise.example"), server.hiddenDomainsOf("alice"));
    }
}
