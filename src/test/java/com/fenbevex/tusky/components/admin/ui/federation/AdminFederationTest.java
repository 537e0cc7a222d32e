package com.fenbevex.tusky.components.admin.ui.federation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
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
import org.robolectric.shadows.ShadowDialog;

import retrofit2.Retrofit;
import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.Account;
import unnamed.AccountHolder;
import unnamed.AccountManager;
import unnamed.AdminAccountStore;
import unnamed.AdminConnection;
import unnamed.AdminPermissions;
import unnamed.AdminRowAction;
import unnamed.AdminRowItem;
import unnamed.CertificateEntry;
import unnamed.DomainAllow;
import unnamed.MastodonAdminApi;
import unnamed.ModerationPermission;
import unnamed.Role2;
import unnamed.ServerCapabilities;
import unnamed.ServerInfoRepository;
import unnamed.StatsRepository;

/**
 * The hub's federation row opens the federation section, which lists the stand-in's domain block
 * through the Mastodon admin client (the allowed tab hides it); its lift action removes the block on the server,
 * and an allowed domain's disallow, once confirmed, takes it off the server's allow list.
 */
@RunWith(RobolectricTestRunner.class)
public class AdminFederationTest {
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
    public void listsAndLiftsDomainBlock() throws Exception {
        StandInLogin.login(Robolectric.buildActivity(LoginActivity.class).setup(), server.address(), "alice");
        Account alice = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount;
        request(alice, "POST", "/api/v1/admin/domain_blocks", "domain=spam.example&severity=suspend");
        request(alice, "POST", "/api/v1/admin/domain_allows", "domain=friendly.example");

        AccountHolder client = new MastodonAdminApi(new AdminConnection(alice, ServerCapabilities.UNKNOWN,
                KoinJavaComponent.get(Retrofit.class), new Gson()));
        AdminPermissions owner = new AdminPermissions(Role2.ADMIN, "Owner", Set.of(ModerationPermission.MANAGE_FEDERATION));
        AdminAccountStore store = new AdminAccountStore(KoinJavaComponent.get(AccountManager.class),
                KoinJavaComponent.get(ServerInfoRepository.class), (account, capabilities) -> client, account -> owner);
        Module module = new Module();
        module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(StatsRepository.class), null, (scope, params) -> store, Kind.Singleton, new ArrayList(), null)));
        GlobalContext.INSTANCE.get().loadModules(List.of(module), true, false);

        AdminActivity hub = Robolectric.buildActivity(AdminActivity.class,
                unnamed.BadgeFactory.createIntent(org.robolectric.RuntimeEnvironment.getApplication(), alice.id)).setup().get();
        View hubRoot = hub.getWindow().getDecorView();
        waitFor(hub, () -> find(hubRoot, "Federation") != null);
        View row = find(hubRoot, "Federation");
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();

        AdminFederationActivity screen = Robolectric.buildActivity(AdminFederationActivity.class,
                shadowOf(hub).getNextStartedActivity()).setup().get();
        View root = screen.getWindow().getDecorView();
        waitFor(screen, () -> find(root, "spam.example") != null && !screen.restrictionActions(
                (CertificateEntry) ((AdminRowItem) screen.restrictionsAdapter.getCurrentList().get(0)).item).isEmpty());

        // The allowed tab, kept as the view model's saved tab, shows its own list in place of the restrictions.
        screen.getBinding().tabLayout.getTabAt(1).select();
        waitFor(screen, () -> screen.restrictedList.getVisibility() == View.GONE && screen.allowedList.getVisibility() == View.VISIBLE);
        screen.getBinding().tabLayout.getTabAt(0).select();
        waitFor(screen, () -> screen.restrictedList.getVisibility() == View.VISIBLE);

        List actions = screen.restrictionActions((CertificateEntry) ((AdminRowItem) screen.restrictionsAdapter.getCurrentList().get(0)).item);
        // Edit, then lift.
        ((AdminRowAction) actions.get(1)).run.invoke();
        waitFor(screen, () -> screen.restrictionsAdapter.getItemCount() == 0);
        assertEquals("[]", request(alice, "GET", "/api/v1/admin/domain_blocks", null));

        // An allow's disallow (the first commit's FederationActionProvider) asks first; confirmed, it
        // takes the domain off the server's allow list.
        waitFor(screen, () -> screen.allowsAdapter.getItemCount() == 1);
        List allowActions = screen.allowActions((DomainAllow) ((AdminRowItem) screen.allowsAdapter.getCurrentList().get(0)).item);
        ((AdminRowAction) allowActions.get(0)).run.invoke();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The confirmation words it for the server's API family (Mastodon here).
        assertEquals(screen.getString(social.ree.chudsky.R.string.admin_federation_disallow_purges, "friendly.example"),
                ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(screen, () -> screen.allowsAdapter.getItemCount() == 0);
        assertEquals("[]", request(alice, "GET", "/api/v1/admin/domain_allows", null));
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
