package com.fenbevex.tusky.components.admin.ui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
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
import android.content.Intent;
import com.google.gson.Gson;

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
import social.ree.chudsky.R;
import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.Account;
import unnamed.AccountHolder;
import unnamed.AccountManager;
import unnamed.AdminAccountStore;
import unnamed.MastodonAdminApi;
import unnamed.AdminConnection;
import unnamed.AdminPermissions;
import unnamed.ModerationPermission;
import unnamed.Role2;
import unnamed.SemanticVersion;
import unnamed.ServerCapabilities;
import unnamed.ServerInfoRepository;
import unnamed.Software;
import unnamed.StatsRepository;

/**
 * The hub's row for a section the admin client lacks (a Mastodon server's relays) opens the
 * placeholder screen, whose button opens the server's web admin page for it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1080dp-h1920dp")
public class AdminPlaceholderTest {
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
    public void opensWebAdminForMissingSection() throws Exception {
        StandInLogin.login(Robolectric.buildActivity(LoginActivity.class).setup(), server.address(), "alice");
        Account alice = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount;
        ServerCapabilities mastodon = new ServerCapabilities(Software.MASTODON, new SemanticVersion(4, 2, 0), null, null, false, null);
        KoinJavaComponent.<ServerInfoRepository>get(ServerInfoRepository.class).setCapabilities(alice.domain, mastodon);
        AccountHolder client = new MastodonAdminApi(new AdminConnection(alice, mastodon, KoinJavaComponent.get(Retrofit.class), new Gson()));
        AdminPermissions admin = new AdminPermissions(Role2.ADMIN, null, Set.of(ModerationPermission.MANAGE_RELAYS));
        AdminAccountStore store = new AdminAccountStore(KoinJavaComponent.get(AccountManager.class),
                KoinJavaComponent.get(ServerInfoRepository.class), (account, capabilities) -> client, account -> admin);
        Module module = new Module();
        module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(StatsRepository.class), null, (scope, params) -> store, Kind.Singleton, new ArrayList(), null)));
        GlobalContext.INSTANCE.get().loadModules(List.of(module), true, false);

        AdminActivity hub = Robolectric.buildActivity(AdminActivity.class,
                unnamed.BadgeFactory.createIntent(org.robolectric.RuntimeEnvironment.getApplication(), alice.id)).setup().get();
        View hubRoot = hub.getWindow().getDecorView();
        String relays = hub.getString(R.string.admin_section_relays);
        waitFor(hub, () -> find(hubRoot, relays) != null);
        View row = find(hubRoot, relays);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();

        AdminPlaceholderActivity screen = Robolectric.buildActivity(AdminPlaceholderActivity.class,
                shadowOf(hub).getNextStartedActivity()).setup().get();
        View root = screen.getWindow().getDecorView();
        String open = screen.getString(R.string.admin_open_web_admin);
        waitFor(screen, () -> find(root, open) != null);
        find(root, open).performClick();
        Intent browser = shadowOf(screen).getNextStartedActivity();
        assertTrue(String.valueOf(browser), browser != null && browser.getDataString().endsWith("/admin/relays"));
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
