package com.fenbevex.tusky.components.admin.ui.server.emojis;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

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
import unnamed.ModerationPermission;
import unnamed.Role2;
import unnamed.SemanticVersion;
import unnamed.ServerCapabilities;
import unnamed.ServerInfoRepository;
import unnamed.Software;
import unnamed.StatsRepository;

/**
 * The hub's emojis row opens the emojis screen, which lists a Pleroma server's pack emojis through its
 * admin client's emoji area, and moves one to another pack under a new shortcode in the emoji editor.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1080dp-h1920dp")
public class AdminEmojisTest {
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
    public void listsAndEditsEmojis() throws Exception {
        StandInLogin.login(Robolectric.buildActivity(LoginActivity.class).setup(), server.address(), "alice");
        Account alice = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount;
        request(alice, "POST", "/api/v1/pleroma/emoji/pack?name=blobs", "");
        request(alice, "POST", "/api/v1/pleroma/emoji/packs/files?name=blobs", "shortcode=blobcat&filename=blobcat.png");
        request(alice, "POST", "/api/v1/pleroma/emoji/packs/files?name=blobs", "shortcode=blobfox&filename=blobfox.png");
        request(alice, "POST", "/api/v1/pleroma/emoji/packs/files?name=blobs", "shortcode=blobowl&filename=blobowl.png");
        request(alice, "POST", "/api/v1/pleroma/emoji/pack?name=cats", "");
        request(alice, "POST", "/api/v1/pleroma/emoji/packs/files?name=cats", "shortcode=nyan&filename=nyan.png");

        ServerCapabilities pleroma = new ServerCapabilities(Software.PLEROMA, new SemanticVersion(2, 7, 0), null, null, false, null);
        AccountHolder client = new AdminApiClient(new AdminConnection(alice, pleroma, KoinJavaComponent.get(Retrofit.class), new Gson()));
        AdminPermissions admin = new AdminPermissions(Role2.ADMIN, null, Set.of(ModerationPermission.MANAGE_CUSTOM_EMOJIS));
        AdminAccountStore store = new AdminAccountStore(KoinJavaComponent.get(AccountManager.class),
                KoinJavaComponent.get(ServerInfoRepository.class), (account, capabilities) -> client, account -> admin);
        Module module = new Module();
        module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(StatsRepository.class), null, (scope, params) -> store, Kind.Singleton, new ArrayList(), null)));
        GlobalContext.INSTANCE.get().loadModules(List.of(module), true, false);

        AdminActivity hub = Robolectric.buildActivity(AdminActivity.class,
                unnamed.BadgeFactory.createIntent(org.robolectric.RuntimeEnvironment.getApplication(), alice.id)).setup().get();
        View hubRoot = hub.getWindow().getDecorView();
        waitFor(hub, () -> find(hubRoot, "Emojis") != null);
        View row = find(hubRoot, "Emojis");
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();

        AdminEmojisActivity screen = Robolectric.buildActivity(AdminEmojisActivity.class,
                shadowOf(hub).getNextStartedActivity()).setup().get();
        View root = screen.getWindow().getDecorView();
        waitFor(screen, () -> find(root, "blobcat") != null && find(root, "blobfox") != null);

        // The row's sheet offers the editor, which moves the emoji to another pack under a new shortcode.
        View emojiRow = find(root, "blobcat");
        while (!emojiRow.hasOnClickListeners()) {
            emojiRow = (View) emojiRow.getParent();
        }
        emojiRow.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.edit).performClick();
        android.content.Intent editIntent = shadowOf(screen).getNextStartedActivityForResult().intent;
        AdminEmojiEditActivity editor = Robolectric.buildActivity(AdminEmojiEditActivity.class, editIntent).setup().get();
        View saveButton = editor.findViewById(R.id.saveButton);
        ((EditText) editor.findViewById(R.id.shortcodeInput)).setText("meowcat");
        ((EditText) editor.findViewById(R.id.categoryInput)).setText("cats");
        waitFor(editor, saveButton::isEnabled);
        saveButton.performClick();
        waitFor(editor, editor::isFinishing);
        shadowOf(screen).receiveResult(editIntent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());

        waitFor(screen, () -> find(root, "meowcat") != null && find(root, "blobcat") == null);
        String packs = request(alice, "GET", "/api/v1/pleroma/emoji/packs", null);
        assertTrue(packs, packs.contains("\"cats\":{\"files\":{\"meowcat\":\"meowcat.png\",\"nyan\":\"nyan.png\"}"));
        assertTrue(packs, packs.contains("\"blobs\":{\"files\":{\"blobfox\":\"blobfox.png\",\"blobowl\":\"blobowl.png\"}"));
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
