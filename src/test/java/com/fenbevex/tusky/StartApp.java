package com.fenbevex.tusky;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import social.ree.chudsky.stubs.server.MastodonStandIn;

import java.io.File;
import java.io.FileOutputStream;

import androidx.startup.InitializationProvider;

/**
 * The start command (not part of the normal test run):
 *   mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 * starts the launcher as the system would (the Application first, then SplashActivity), follows
 * the activities it opens, prints the visible texts of the screen it reaches and writes a PNG
 * (-Dstart.png, default app/target/start.png). -Dstart.activity=CLASS opens that activity
 * instead, with -Dstart.extras=key=value,... (true/false and whole numbers are typed; 'value' stays text).
 * -Dstart.login=host:port logs in on the login screen that the app reaches, against the Mastodon
 * stand-in at that address (-Dstart.login= with no address starts one in this process, playing the server
 * software -Dstart.server names: mastodon, the default, pleroma, gotosocial, misskey or mitra), doing the
 * browser's part; -Dstart.user=NAME signs in as NAME there (default "user"). With a login,
 * -Dstart.activity opens that activity after the login has reached the main screen, and the screen it opens within
 * two seconds (a link handed over opens its post or profile). -Dstart.restart=true then starts a new process of the
 * app over the same app data (newProcess) and opens the launcher again.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        // The manifest's androidx.startup initializers (EmojiCompat, WorkManager, ...), which the
        // system runs at process start and Robolectric does not.
        Robolectric.setupContentProvider(InitializationProvider.class, "social.ree.chudsky.androidx-startup");
        String name = System.getProperty("start.activity", SplashActivity.class.getName());
        String login = System.getProperty("start.login");
        Intent intent = new Intent().setClassName("social.ree.chudsky", name);
        String extras = System.getProperty("start.extras", "");
        for (String pair : extras.split(",")) {
            if (pair.contains("=")) {
                String key = pair.substring(0, pair.indexOf('='));
                String value = pair.substring(pair.indexOf('=') + 1);
                if (value.length() > 1 && value.startsWith("'") && value.endsWith("'")) {
                    intent.putExtra(key, value.substring(1, value.length() - 1));
                } else if (value.equals("true") || value.equals("false")) {
                    intent.putExtra(key, Boolean.parseBoolean(value));
                } else if (value.matches("-?\\d+")) {
                    intent.putExtra(key, Long.parseLong(value));
                } else {
                    intent.putExtra(key, value);
                }
            }
        }
        MastodonStandIn server = null;
        if (login != null && login.isEmpty()) {
            server = MastodonStandIn.start(0, System.getProperty("start.server", "mastodon"));
            login = server.address();
            // The app's releases account (ReleaseFeedFetcher), a remote account the server knows.
            server.addRemoteAccount("releases@social.example");
            System.out.println("STAND-IN " + login + " " + System.getProperty("start.server", "mastodon"));
        }
        // A login starts at the launcher; the activity asked for opens after it.
        Intent after = login != null && !name.equals(SplashActivity.class.getName()) ? intent : null;
        try {
            ActivityController<? extends Activity> controller = launch(after != null
                    ? new Intent().setClassName("social.ree.chudsky", SplashActivity.class.getName()) : intent);
            // Follows the screens the activity opens, as the system would.
            for (int i = 0; i < 5; i++) {
                Intent next;
                if (login != null && controller.get() instanceof LoginActivity) {
                    @SuppressWarnings("unchecked")
                    ActivityController<LoginActivity> loginController = (ActivityController<LoginActivity>) controller;
                    next = StandInLogin.login(loginController, login, System.getProperty("start.user"));
                    login = null;
                } else {
                    next = shadowOf(controller.get()).getNextStartedActivity();
                }
                if (next == null || next.getComponent() == null) {
                    break;
                }
                controller = launch(next);
            }
            if (Boolean.getBoolean("start.restart")) {
                newProcess();
                controller = launch(new Intent().setClassName("social.ree.chudsky", SplashActivity.class.getName()));
                Intent next = shadowOf(controller.get()).getNextStartedActivity();
                if (next != null && next.getComponent() != null) {
                    controller = launch(next);
                }
            }
            if (after != null) {
                controller = launch(after);
                // A screen that hands on (a link opened in the app) opens the next once its lookup answers.
                for (int i = 0; i < 100; i++) {
                    Thread.sleep(20);
                    shadowOf(android.os.Looper.getMainLooper()).idle();
                    Intent next = shadowOf(controller.get()).getNextStartedActivity();
                    if (next != null && next.getComponent() != null) {
                        controller = launch(next);
                        break;
                    }
                }
            }
            show(controller.get());
        } finally {
            if (server != null) {
                server.stop();
            }
        }
    }

    /**
     * Ends the app's process and starts a new one over the same app data, as the system does: Koin
     * stopped, then a new ChudskyApplication on the same files is created (it starts Koin again, and
     * opens the database anew). The screens still open are left behind, with the database they use
     * open (SQLite lets both reach the file; closed, it would fail their work still under way); the
     * launcher is the next to open.
     */
    public static void newProcess() {
        Application old = RuntimeEnvironment.getApplication();
        // The API's plain HTTP for the stand-in (StandInLogin), which the new process is run with too.
        String api = GlobalContext.INSTANCE.get().getProperty(ChudskyApplicationKt.API_BASE_URL_PROPERTY);
        GlobalContext.INSTANCE.stopKoin();
        ChudskyApplication app = new ChudskyApplication();
        shadowOf(app).callAttach(old.getBaseContext());
        ReflectionHelpers.setField(old.getBaseContext(), "mOuterContext", app);
        ReflectionHelpers.setField(ReflectionHelpers.getField(old.getBaseContext(), "mPackageInfo"), "mApplication", app);
        RuntimeEnvironment.application = app;
        shadowOf(app).clearNextStartedActivities();
        app.onCreate();
        if (api != null) {
            GlobalContext.INSTANCE.get().setProperty(ChudskyApplicationKt.API_BASE_URL_PROPERTY, api);
        }
    }

    private static void show(Activity activity) throws Exception {
        System.out.println("SCREEN " + activity.getClass().getName());
        // The screen's loads from the server answer on other threads; a second lets them arrive.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("DIALOG");
                printTexts(dialog.getWindow().getDecorView());
            }
        }
        File png = new File(System.getProperty("start.png", "target/start.png")).getAbsoluteFile();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("PNG " + png);
    }

    private static ActivityController<? extends Activity> launch(Intent intent) throws Exception {
        // An activity-alias (such as ReauthorizeLogin) starts its target activity.
        android.content.pm.ActivityInfo info = org.robolectric.RuntimeEnvironment.getApplication()
                .getPackageManager().getActivityInfo(intent.getComponent(), 0);
        String name = info.targetActivity != null ? info.targetActivity : info.name;
        Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return controller;
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) {
                System.out.println("TEXT " + text.getText());
            } else if (view instanceof EditText && text.getHint() != null) {
                System.out.println("HINT " + text.getHint());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
