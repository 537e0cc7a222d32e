package com.fenbevex.tusky.components.admin.ui.accounts;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import com.fenbevex.tusky.LoginActivity;
import com.fenbevex.tusky.StandInLogin;
import com.google.gson.Gson;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

import retrofit2.Retrofit;
import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.Account;
import unnamed.AccountHolder;
import unnamed.AccountManager;
import unnamed.AdminAccountStore;
import unnamed.AdminApiClient;
import unnamed.AdminConnection;
import unnamed.AdminIntentsKt;
import unnamed.AdminPermissions;
import unnamed.AdminSection2;
import unnamed.ModerationPermission;
import unnamed.Role2;
import unnamed.SemanticVersion;
import unnamed.ServerCapabilities;
import unnamed.ServerInfoRepository;
import unnamed.Software;
import unnamed.StatsRepository;

/**
 * On a Pleroma server, the admin account pane's posts row opens the account's posts; a post's
 * moderation menu marks it sensitive, which the server's post then is.
 */
@RunWith(RobolectricTestRunner.class)
public class AdminAccountPostsTest {
    private MastodonStandIn server;

    @Before
    public void setUp() throws Exception {
        server = MastodonStandIn.start(0);
        com.fenbevex.tusky.Snackbars.reset();
        Robolectric.setupContentProvider(InitializationProvider.class, "social.ree.chudsky.androidx-startup");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void marksAPostSensitiveFromThePane() throws Exception {
        StandInLogin.login(Robolectric.buildActivity(LoginActivity.class).setup(), server.address(), "alice");
        Account alice = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount;
        String media = idOf(request(alice, "POST", "/api/v1/media", "description=cat"));
        String post = idOf(request(alice, "POST", "/api/v1/statuses", "status=Look+at+my+cat&media_ids[]=" + media));
        AdminAccountPostsActivity screen = openPosts(alice);
        View root = screen.getWindow().getDecorView();
        waitFor(root, () -> find(root, "Look at my cat") != null);
        View card = find(root, "Look at my cat");
        while (!card.isLongClickable()) {
            card = (View) card.getParent();
        }
        card.performLongClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        MenuItem mark = null;
        for (int i = 0; i < menu.getMenu().size(); i++) {
            if (menu.getMenu().getItem(i).getTitle().toString().equals("Post mark sensitive")) mark = menu.getMenu().getItem(i);
        }
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(mark);
        waitFor(root, () -> {
            try {
                return request(alice, "GET", "/api/v1/statuses/" + post, null).contains("\"sensitive\":true");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** Opens alice's posts from her admin account pane on a Pleroma server, as a role that may see private posts. */
    private AdminAccountPostsActivity openPosts(Account alice) throws Exception {
        String aliceId = idOf(request(alice, "GET", "/api/v1/accounts/verify_credentials", null));
        ServerCapabilities pleroma = new ServerCapabilities(Software.PLEROMA, new SemanticVersion(2, 7, 0), null, null, false, null);
        AccountHolder client = new AdminApiClient(new AdminConnection(alice, pleroma, KoinJavaComponent.get(Retrofit.class), new Gson()));
        AdminPermissions admin = new AdminPermissions(Role2.ADMIN, null,
                Set.of(ModerationPermission.VIEW_POSTS, ModerationPermission.MANAGE_POSTS, ModerationPermission.VIEW_USERS));
        AdminAccountStore store = new AdminAccountStore(KoinJavaComponent.get(AccountManager.class),
                KoinJavaComponent.get(ServerInfoRepository.class), (account, capabilities) -> client, account -> admin);
        Module module = new Module();
        module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(StatsRepository.class), null, (scope, params) -> store, Kind.Singleton, new ArrayList(), null)));
        GlobalContext.INSTANCE.get().loadModules(List.of(module), true, false);

        AdminAccountActivity paneScreen = Robolectric.buildActivity(AdminAccountActivity.class, AdminIntentsKt.buildAdminIntent(
                RuntimeEnvironment.getApplication(), alice.id, AdminSection2.ACCOUNTS, aliceId)).setup().get();
        View pane = paneScreen.getWindow().getDecorView();
        waitFor(pane, () -> find(pane, "Posts") != null);
        View row = find(pane, "Posts");
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();

        return Robolectric.buildActivity(AdminAccountPostsActivity.class,
                shadowOf(paneScreen).getNextStartedActivity()).setup().get();
    }

    @Test
    public void thePublicChipListsThePublicPostsOnly() throws Exception {
        StandInLogin.login(Robolectric.buildActivity(LoginActivity.class).setup(), server.address(), "alice");
        Account alice = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount;
        request(alice, "POST", "/api/v1/statuses", "status=Look+at+my+cat");
        request(alice, "POST", "/api/v1/statuses", "status=For+my+followers&visibility=private");

        AdminAccountPostsActivity screen = openPosts(alice);
        View root = screen.getWindow().getDecorView();
        // As the role allows, private posts are listed too, under the notice saying so.
        waitFor(root, () -> find(root, "For my followers") != null && find(root, "Posts public") != null);
        assertTrue(screen.noticeLayout.getVisibility() == View.VISIBLE);
        find(root, "Posts public").performClick();
        waitFor(root, () -> find(root, "For my followers") == null && find(root, "Look at my cat") != null);
        assertTrue(screen.noticeLayout.getVisibility() == View.GONE);
    }

    private static String idOf(String json) {
        Matcher id = Pattern.compile("\"id\"\\s*:\\s*\"([^\"]+)\"").matcher(json);
        assertTrue(id.find());
        return id.group(1);
    }

    private static void waitFor(View root, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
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
        return new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).getText().toString().trim().equals(text)) {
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
