package com.fenbevex.tusky.components.admin.ui.server.announcements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.startup.InitializationProvider;

import com.fenbevex.tusky.LoginActivity;
import com.fenbevex.tusky.StandInLogin;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.google.gson.Gson;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import retrofit2.Retrofit;
import social.ree.chudsky.R;
import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.Account;
import unnamed.AccountHolder;
import unnamed.AccountManager;
import unnamed.AdminAccountStore;
import unnamed.AdminApiClient;
import unnamed.AdminConnection;
import unnamed.AdminPermissions;
import unnamed.AdminSection2;
import unnamed.AnnouncementChoice;
import unnamed.ModerationPermission;
import unnamed.Role2;
import unnamed.SemanticVersion;
import unnamed.ServerCapabilities;
import unnamed.ServerInfoRepository;
import unnamed.Software;
import unnamed.StatsRepository;

/**
 * A row of the announcements list opens the editor on that announcement; its changed text, saved,
 * is what the Pleroma server then keeps.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1080dp-h1920dp")
public class AdminAnnouncementEditTest {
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
    public void editsAnAnnouncement() throws Exception {
        Account alice = loginAsPleromaAdmin();
        request(alice, "POST", "/api/v1/pleroma/admin/announcements", "content=Maintenance tonight&all_day=false");

        AdminAnnouncementsActivity list = Robolectric.buildActivity(AdminAnnouncementsActivity.class,
                unnamed.AdminIntentsKt.buildAdminIntent(RuntimeEnvironment.getApplication(), alice.id, AdminSection2.ANNOUNCEMENTS, null)).setup().get();
        View listRoot = list.getWindow().getDecorView();
        waitFor(list, () -> find(listRoot, "Maintenance tonight") != null);
        View row = find(listRoot, "Maintenance tonight");
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();

        Intent started = shadowOf(list).getNextStartedActivity();
        AdminAnnouncementEditActivity editor = Robolectric.buildActivity(AdminAnnouncementEditActivity.class, started).setup().get();
        View root = editor.getWindow().getDecorView();
        TextView text = root.findViewById(R.id.bodyInput);
        waitFor(editor, () -> root.findViewById(R.id.scheduleField).getVisibility() == View.VISIBLE);
        text.setText("Maintenance moved to Friday");
        View save = root.findViewById(R.id.saveButton);
        waitFor(editor, save::isEnabled);
        save.performClick();
        waitFor(editor, editor::isFinishing);

        String stored = request(alice, "GET", "/api/v1/pleroma/admin/announcements", null);
        assertNotNull(stored.contains("\"content\":\"Maintenance moved to Friday\"") && !stored.contains("Maintenance tonight") ? stored : null);
    }

    /** A start day picked, then its time: the time picker's button (DelegatingClickListener) sets the start. */
    @Test
    public void picksAStartTime() throws Exception {
        Account alice = loginAsPleromaAdmin();
        AdminAnnouncementEditActivity editor = Robolectric.buildActivity(AdminAnnouncementEditActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AdminAnnouncementEditActivity.class).putExtra("adminAccountId", alice.id)).setup().get();
        FragmentManager fragments = editor.getSupportFragmentManager();
        ((View) editor.getBinding().startDateRow.firstChild).performClick();
        waitFor(editor, () -> fragments.findFragmentByTag("announcementStartDate") != null);
        ((DialogFragment) fragments.findFragmentByTag("announcementStartDate")).requireDialog().findViewById(R.id.confirm_button).performClick();
        waitFor(editor, () -> fragments.findFragmentByTag("announcementStartTime") != null);
        MaterialTimePicker time = (MaterialTimePicker) fragments.findFragmentByTag("announcementStartTime");
        time.setHour(14);
        time.setMinute(30);
        time.requireDialog().findViewById(R.id.material_timepicker_ok_button).performClick();

        Calendar start = Calendar.getInstance();
        start.setTime(((AnnouncementChoice) editor.getViewModel().scheduleFlow.getValue()).startsAt);
        assertEquals(14, start.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, start.get(Calendar.MINUTE));
    }

    private Account loginAsPleromaAdmin() throws Exception {
        StandInLogin.login(Robolectric.buildActivity(LoginActivity.class).setup(), server.address(), "alice");
        Account alice = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount;

        ServerCapabilities pleroma = new ServerCapabilities(Software.PLEROMA, new SemanticVersion(2, 7, 0), null, null, false, null);
        AccountHolder client = new AdminApiClient(new AdminConnection(alice, pleroma, KoinJavaComponent.get(Retrofit.class), new Gson()));
        AdminPermissions admin = new AdminPermissions(Role2.ADMIN, null, Set.of(ModerationPermission.MANAGE_ANNOUNCEMENTS));
        AdminAccountStore store = new AdminAccountStore(KoinJavaComponent.get(AccountManager.class),
                KoinJavaComponent.get(ServerInfoRepository.class), (account, capabilities) -> client, account -> admin);
        Module module = new Module();
        module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(StatsRepository.class), null, (scope, params) -> store, Kind.Singleton, new ArrayList(), null)));
        GlobalContext.INSTANCE.get().loadModules(List.of(module), true, false);

        return alice;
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
