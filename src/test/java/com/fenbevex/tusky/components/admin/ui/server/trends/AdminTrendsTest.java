package com.fenbevex.tusky.components.admin.ui.server.trends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import com.fenbevex.tusky.LoginActivity;
import com.fenbevex.tusky.StandInLogin;
import com.fenbevex.tusky.components.admin.ui.hub.AdminActivity;
import com.google.gson.Gson;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import kotlin.jvm.internal.Reflection;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.registry.ScopeRegistry;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import retrofit2.Retrofit;
import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.Account;
import unnamed.AccountHolder;
import unnamed.AccountManager;
import unnamed.AdminAccountStore;
import unnamed.AdminConnection;
import unnamed.AdminPermissions;
import unnamed.MastodonAdminApi;
import unnamed.ModerationPermission;
import unnamed.Role2;
import unnamed.ServerCapabilities;
import unnamed.ServerInfoRepository;
import unnamed.StatsRepository;

/**
 * The hub's trends row opens the trends screen, which lists the hashtags trending on the stand-in
 * (those of the week's statuses) through the Mastodon admin client's trends area; a pending one is
 * approved through its row. Likewise a trending link in the links tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1080dp-h1920dp")
public class AdminTrendsTest {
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
    public void approvesAPendingTagThroughItsRow() throws Exception {
        StandInLogin.login(Robolectric.buildActivity(LoginActivity.class).setup(), server.address(), "alice");
        Account alice = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount;
        request(alice, "POST", "/api/v1/statuses", "status=Look+at+my+%23cats");
        AdminTrendsActivity screen = openTrends(alice);
        View root = screen.getWindow().getDecorView();
        // The hashtags' tab (the links' shows first).
        ((View) find(root, screen.getString(social.ree.chudsky.R.string.admin_server_trends_tab_tags)).getParent()).performClick();
        waitFor(screen, () -> find(root, "#cats") != null);
        // The tag has not been reviewed on the server yet.
        assertNotNull(find(root, screen.getString(social.ree.chudsky.R.string.admin_server_trend_needs_review)));

        // Its row's approve button approves it on the server.
        find(root, screen.getString(social.ree.chudsky.R.string.admin_server_approve)).performClick();
        waitFor(screen, () -> find(root, screen.getString(social.ree.chudsky.R.string.admin_server_trend_approved)) != null);
        assertEquals(true, new Gson().fromJson(request(alice, "GET", "/api/v1/admin/trends/tags", null), java.util.Map[].class)[0].get("trendable"));
    }

    @Test
    public void approvesATrendingLinkInTheLinksTab() throws Exception {
        StandInLogin.login(Robolectric.buildActivity(LoginActivity.class).setup(), server.address(), "alice");
        Account alice = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount;
        request(alice, "POST", "/api/v1/statuses", "status=Read+https%3A%2F%2Fnews.example%2Fa+today");
        AdminTrendsActivity screen = openTrends(alice);
        View root = screen.getWindow().getDecorView();
        waitFor(screen, () -> find(root, "https://news.example/a") != null);

        find(root, screen.getString(social.ree.chudsky.R.string.admin_server_approve)).performClick();
        waitFor(screen, () -> find(root, screen.getString(social.ree.chudsky.R.string.admin_server_trend_approved)) != null);
        assertEquals(Boolean.TRUE, server.linkReview("https://news.example/a"));
    }

    /** Opens the trends screen from the admin hub's row, the Mastodon 4.2 admin client's. */
    private AdminTrendsActivity openTrends(Account alice) throws Exception {

        AccountHolder client = new MastodonAdminApi(new AdminConnection(alice,
                // Mastodon 4.2 reviews trends.
                new ServerCapabilities(unnamed.Software.MASTODON, new unnamed.SemanticVersion(4, 2, 0), null, null, false, null),
                KoinJavaComponent.get(Retrofit.class), KoinJavaComponent.get(Gson.class)));
        AdminPermissions owner = new AdminPermissions(Role2.ADMIN, "Owner", Set.of(ModerationPermission.MANAGE_TAXONOMIES));
        AdminAccountStore store = new AdminAccountStore(KoinJavaComponent.get(AccountManager.class),
                KoinJavaComponent.get(ServerInfoRepository.class), (account, capabilities) -> client, account -> owner);
        Module module = new Module();
        module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(StatsRepository.class), null, (scope, params) -> store, Kind.Singleton, new ArrayList(), null)));
        GlobalContext.INSTANCE.get().loadModules(List.of(module), true, false);

        AdminActivity hub = Robolectric.buildActivity(AdminActivity.class,
                unnamed.BadgeFactory.createIntent(org.robolectric.RuntimeEnvironment.getApplication(), alice.id)).setup().get();
        View hubRoot = hub.getWindow().getDecorView();
        waitFor(hub, () -> find(hubRoot, "Trends") != null);
        View row = find(hubRoot, "Trends");
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();

        AdminTrendsActivity screen = Robolectric.buildActivity(AdminTrendsActivity.class,
                shadowOf(hub).getNextStartedActivity()).setup().get();
        waitFor(screen, () -> screen.binding().tabLayout.getTabCount() > 0);
        return screen;
    }

    private String request(Account account, String method, String path, String form) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL("http://" + server.address() + path).openConnection();
        conn.setRequestMethod(method);
        conn.setRequestProperty("Authorization", "Bearer " + account.accessToken);
        if (form != null) {
            conn.setDoOutput(true);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        return new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
    }

    private static void waitFor(Activity activity, BooleanSupplier done) throws InterruptedException {
        View root = activity.getWindow().getDecorView();
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            Thread.sleep(20);
        }
        assertNotNull(done.getAsBoolean() ? Boolean.TRUE : null);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
