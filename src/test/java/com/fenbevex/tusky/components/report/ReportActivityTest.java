package com.fenbevex.tusky.components.report;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.startup.InitializationProvider;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.fenbevex.tusky.AccountActivity;
import com.fenbevex.tusky.LoginActivity;
import com.fenbevex.tusky.StandInLogin;
import social.ree.chudsky.R;
import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.Account;
import unnamed.AccountManager;
import unnamed.FutureResults;

/** A profile's menu reports the account: one of its posts picked, a comment written, the report sent. */
@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {
    private MastodonStandIn server;

    @Before
    public void setUp() throws Exception {
        Robolectric.setupContentProvider(InitializationProvider.class, "social.ree.chudsky.androidx-startup");
        server = MastodonStandIn.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void reportsPostFromProfile() throws Exception {
        StandInLogin.login(Robolectric.buildActivity(LoginActivity.class).setup(), server.address(), "bob");
        Account bob = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount;
        Matcher post = Pattern.compile("\"id\":\"([^\"]+)\"").matcher(request(bob, "POST", "/api/v1/statuses", "status=Buy+cheap+pills"));
        assertTrue(post.find());
        StandInLogin.login(Robolectric.buildActivity(LoginActivity.class).setup(), server.address(), "alice");

        AccountActivity profile = Robolectric.buildActivity(AccountActivity.class,
                AccountActivity.getIntent(RuntimeEnvironment.getApplication(), bob.accountId)).setup().get();
        View root = profile.getWindow().getDecorView();
        waitFor(root, () -> find(root, "@bob") != null);
        ((Toolbar) root.findViewById(R.id.accountToolbar)).getMenu().performIdentifierAction(R.id.action_report, 0);
        Intent report = shadowOf(profile).getNextStartedActivity();

        ReportActivity screen = Robolectric.buildActivity(ReportActivity.class, report).setup().get();
        View pages = screen.getWindow().getDecorView();
        waitFor(pages, () -> find(pages, "Buy cheap pills") != null);
        find(pages, "Buy cheap pills").performClick();
        find(pages, "Continue").performClick();
        waitFor(pages, () -> screen.getBinding().pager.getCurrentItem() == 1);
        ((TextView) pages.findViewById(R.id.commentEdit)).setText("Spam everywhere");
        find(pages, "Send").performClick();
        waitFor(pages, () -> screen.getBinding().pager.getCurrentItem() == 2);

        // The stand-in's owner (bob, the first to sign in) sees the report with the post and comment.
        String stored = request(bob, "GET", "/api/v1/admin/reports", null);
        assertTrue(stored.contains("\"comment\":\"Spam everywhere\"") && stored.contains("\"statuses\":[{\"id\":\"" + post.group(1) + "\""));
    }

    @Test
    public void upOnStatusesPageClosesReport() throws Exception {
        StandInLogin.login(Robolectric.buildActivity(LoginActivity.class).setup(), server.address(), "bob");
        Account bob = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount;
        ReportActivity screen = Robolectric.buildActivity(ReportActivity.class,
                FutureResults.reportIntent(RuntimeEnvironment.getApplication(), bob.accountId, "bob", null)).setup().get();
        // Up sends BACK, which ReportActivitySuspend's collector hands to ReportEventHandler: on the first page it closes.
        screen.onSupportNavigateUp();
        waitFor(screen.getWindow().getDecorView(), screen::isFinishing);
    }

    @Test
    public void failedStatusesLoadOffersRetry() throws Exception {
        StandInLogin.login(Robolectric.buildActivity(LoginActivity.class).setup(), server.address(), "bob");
        ReportActivity screen = Robolectric.buildActivity(ReportActivity.class,
                FutureResults.reportIntent(RuntimeEnvironment.getApplication(), "no-such-account", "ghost", null)).setup().get();
        // The stand-in answers 404 for the statuses of an unknown account: the page's load states show the error bar.
        View pages = screen.getWindow().getDecorView();
        waitFor(pages, () -> find(pages, "Retry") != null);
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
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().equals(text)) {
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
