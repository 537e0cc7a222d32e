package com.fenbevex.tusky;

import static com.fenbevex.tusky.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import com.fenbevex.tusky.components.chat.ChatActivity;
import com.fenbevex.tusky.view.StoredContentBanner;
import com.google.gson.JsonParser;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import social.ree.chudsky.R;
import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.Account;
import unnamed.AccountManager;
import unnamed.DirectMessagesFragment;
import unnamed.FailureReason;
import unnamed.SliderTabHelpers;

/** The main screen's Chats tab lists the account's chats, the one with the newest message first, a row opens its chat and its avatar the partner's profile. */
@RunWith(RobolectricTestRunner.class)
public class ChatsTabTest {
    private MastodonStandIn server;

    @Before
    public void setUp() throws Exception {
        Robolectric.setupContentProvider(InitializationProvider.class, "social.ree.chudsky.androidx-startup");
        server = MastodonStandIn.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
        Snackbars.settle();
    }

    @Test
    public void chatsTabListsChatsAndOpensOne() throws Exception {
        AccountManager accounts = KoinJavaComponent.get(AccountManager.class);
        StandInLogin.login(Robolectric.buildActivity(LoginActivity.class).setup(), server.address(), "bob");
        String bob = accounts.activeAccount.accountId;
        StandInLogin.login(Robolectric.buildActivity(LoginActivity.class).setup(), server.address(), "carol");
        String carol = accounts.activeAccount.accountId;
        Intent main = StandInLogin.login(Robolectric.buildActivity(LoginActivity.class).setup(), server.address(), "alice");
        Account alice = accounts.activeAccount;
        String bobChat = chat(alice.accessToken, bob, "hi bob");
        String carolChat = chat(alice.accessToken, carol, "hi carol");
        post(alice.accessToken, "/api/v1/pleroma/chats/" + bobChat + "/messages", "content=again");
        // The account's stored tabs, as the tab settings keep them: Home, then Chats.
        alice.tabPreferences = List.of(SliderTabHelpers.createTab("Home", List.of()), SliderTabHelpers.createTab("Chats", List.of()));
        accounts.saveAccount(alice);

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, main).setup();
        MainActivity screen = controller.get();
        screen.binding.viewPager.setCurrentItem(1, false);
        DirectMessagesFragment[] shown = new DirectMessagesFragment[1];
        waitFor(screen, () -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (f instanceof DirectMessagesFragment && f.getView() != null) {
                    shown[0] = (DirectMessagesFragment) f;
                }
            }
            return shown[0] != null && ((RecyclerView) shown[0].getView().findViewById(R.id.recyclerView)).getChildCount() >= 2;
        });
        DirectMessagesFragment pane = shown[0];
        RecyclerView list = pane.getView().findViewById(R.id.recyclerView);
        assertEquals(2, list.getChildCount());
        // the rows are parted by the list divider
        assertEquals(1, list.getItemDecorationCount());
        assertEquals("bob", ((TextView) list.getChildAt(0).findViewById(R.id.status_display_name)).getText().toString());
        // alice wrote the last message of each, so it reads as her own
        assertEquals("You: hi carol", ((TextView) list.getChildAt(1).findViewById(R.id.status_content)).getText().toString());
        // the last message's age, abbreviated (seconds: it was just sent)
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.status_timestamp_info)).getText().toString().matches("\\d+s"));

        list.getChildAt(1).performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertTrue(started.getComponent().getClassName().equals(ChatActivity.class.getName()));
        assertEquals(carolChat, started.getStringExtra("id"));
        // the avatar opens the partner's profile
        list.getChildAt(0).findViewById(R.id.status_avatar).performClick();
        assertEquals(bob, shadowOf(screen).getNextStartedActivity().getStringExtra("id"));
        // a row's accessibility actions (MessageActionHelper; the list gives its rows its item delegate once
        // accessibility is on): its profile action opens the partner's profile too
        androidx.core.view.ViewCompat.setAccessibilityDelegate(list.getChildAt(0), list.getCompatAccessibilityDelegate().getItemDelegate());
        assertTrue(list.getChildAt(0).performAccessibilityAction(R.id.action_open_profile, null));
        assertEquals(bob, shadowOf(screen).getNextStartedActivity().getStringExtra("id"));

        // at the pause the minute loop starts: its first round draws the rows' times again
        List<Object> payloads = new ArrayList<>();
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int start, int count, Object payload) {
                payloads.add(payload);
            }
        });
        controller.pause();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(payloads.contains(List.of("created")));

        // A refresh while the server is down fails; the app's HTTP client records the host's failure
        // (ServerHealthInterceptor), and the next refresh shows it over the stored chats.
        server.setDown(true);
        pane.refresh();
        waitFor(() -> !pane.refreshing);
        StoredContentBanner banner = pane.getBinding().storedContentBanner;
        assertEquals(View.GONE, banner.getVisibility());
        pane.refresh();
        assertEquals(View.VISIBLE, banner.getVisibility());
        // the stand-in's 503
        assertEquals(FailureReason.BAD_GATEWAY, banner.getState().reason);
    }

    private String chat(String token, String accountId, String text) throws Exception {
        String id = JsonParser.parseString(post(token, "/api/v1/pleroma/chats/by-account-id/" + accountId, "")).getAsJsonObject().get("id").getAsString();
        post(token, "/api/v1/pleroma/chats/" + id + "/messages", "content=" + text.replace(" ", "%20"));
        return id;
    }

    private String post(String token, String path, String form) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL("http://" + server.address() + path).openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Authorization", "Bearer " + token);
        try (OutputStream out = conn.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
