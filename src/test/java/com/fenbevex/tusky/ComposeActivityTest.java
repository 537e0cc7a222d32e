package com.fenbevex.tusky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.startup.InitializationProvider;

import com.fenbevex.tusky.components.compose.ComposeActivity;
import com.fenbevex.tusky.service.SendTootService;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.AccountManager;
import unnamed.TimePickerFragment;

/** The main screen's compose button opens the compose screen, whose send posts the text to the account's server. */
@RunWith(RobolectricTestRunner.class)
public class ComposeActivityTest {
    private MastodonStandIn server;

    @Before
    public void setUp() throws Exception {
        server = MastodonStandIn.start(0);
        // The manifest's startup initializers (EmojiCompat for the compose screen's views), as the system runs them.
        Robolectric.setupContentProvider(InitializationProvider.class, "social.ree.chudsky.androidx-startup");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void composedStatusIsSent() throws Exception {
        Intent main = StandInLogin.login(Robolectric.buildActivity(LoginActivity.class).setup(), server.address(), "alice");
        MainActivity mainScreen = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        mainScreen.getBinding().fab.performClick();
        Intent compose = shadowOf(mainScreen).getNextStartedActivity();
        assertEquals(ComposeActivity.class.getName(), compose.getComponent().getClassName());

        ComposeActivity screen = Robolectric.buildActivity(ComposeActivity.class, compose).setup().get();
        screen.getBinding().composeEditField.setText("composed on the screen");
        screen.getBinding().sendButton.performClick();
        // The send coroutine drops the screen's draft off the main thread before the screen closes.
        long closing = System.currentTimeMillis() + 10_000;
        while (!screen.isFinishing() && System.currentTimeMillis() < closing) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(screen.isFinishing());

        Intent send = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(SendTootService.class.getName(), send.getComponent().getClassName());
        Robolectric.buildService(SendTootService.class, send).create().startCommand(0, 1);
        String token = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount.accessToken;
        String home = "";
        long end = System.currentTimeMillis() + 10_000;
        while (!home.contains("composed on the screen") && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            HttpURLConnection conn = (HttpURLConnection) new URL("http://" + server.address() + "/api/v1/timelines/home").openConnection();
            conn.setRequestProperty("Authorization", "Bearer " + token);
            home = new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            conn.disconnect();
        }
        assertTrue(home, home.contains("composed on the screen"));
    }

    @Test
    public void rescheduleSetsTheTimePicked() throws Exception {
        Intent main = StandInLogin.login(Robolectric.buildActivity(LoginActivity.class).setup(), server.address(), "alice");
        MainActivity mainScreen = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        mainScreen.getBinding().fab.performClick();
        ComposeActivity screen = Robolectric.buildActivity(ComposeActivity.class, shadowOf(mainScreen).getNextStartedActivity()).setup().get();
        screen.getBinding().rescheduleButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerFragment picker = (TimePickerFragment) screen.getSupportFragmentManager().findFragmentByTag("time_picker");
        TimePickerDialog dialog = (TimePickerDialog) picker.getDialog();
        dialog.updateTime(23, 45);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(screen.getBinding().scheduleView.getTime() != null);
    }
}
