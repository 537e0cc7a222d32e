/*
 * Runs MainActivity against a local MastodonStandIn server and checks what its account load writes
 * into the drawer and the stored account. The tests wait until the shared OkHttpClient's
 * dispatcher holds only streaming calls, so the screen's own loads have ended before server state
 * changes or results are read. The first test reruns the load by hand through load, naming the
 * account it is for, and watches the drawer item with identifier 10.
 */
package com.fenbevex.tusky;

import static com.fenbevex.tusky.Screens.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.startup.InitializationProvider;

import kotlinx.coroutines.Job;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import social.ree.chudsky.stubs.server.MastodonStandIn;

import unnamed.Account;
import unnamed.AccountManager;
import unnamed.CoroutineTask2;
import unnamed.ug5;

/**
 * The main screen's account load (CoroutineTask2, kind 1): the server's answer reaches the drawer only
 * while the account it was started for is still the active one.
 */
@RunWith(RobolectricTestRunner.class)
public class MainAccountLoadTest {
    private MastodonStandIn server;

    @Before
    public void setUp() throws Exception {
        // androidx.startup's InitializationProvider is set up under the app's authority, so the
        // initializers it runs at app start also run under Robolectric.
        Robolectric.setupContentProvider(InitializationProvider.class, "social.ree.chudsky.androidx-startup");
        server = MastodonStandIn.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
        Snackbars.settle();
    }

    @Test
    public void aLoadForAnAccountNoLongerActiveIsDropped() throws Exception {
        // loginAs returns bob's stored account; alice logs in after him and is the active account
        // from then on.
        Account bob = StandInLogin.loginAs(server, "bob");
        Intent mainIntent = StandInLogin.login(server, "alice");
        Account alice = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount;
        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
        // The screen's own load of alice, started on setup, is answered before her account is locked (the live
        // stream's calls stay open).
        okhttp3.Dispatcher calls = KoinJavaComponent.<OkHttpClient>get(OkHttpClient.class).dispatcher();
        waitFor(() -> calls.queuedCallsCount() == 0
                && calls.runningCalls().stream().allMatch(call -> call.request().url().encodedPath().equals("/api/v1/streaming")));
        // The answers those calls delivered are applied on the main thread before alice's account
        // is changed.
        shadowOf(Looper.getMainLooper()).idle();
        // Alice's account is locked on the server through a separate client, outside the app's
        // dispatcher, so later loads for her see locked set to true.
        new OkHttpClient().newCall(new Request.Builder().url("http://" + server.address() + "/api/v1/accounts/update_credentials")
                .header("Authorization", "Bearer " + alice.accessToken).patch(new FormBody.Builder().add("locked", "true").build())
                .build()).execute().close();

        // Alice's account, now locked, answered for a load started for bob: the follow requests entry stays out.
        load(main, bob);
        // A negative position means no drawer item has identifier 10.
        assertTrue(main.binding.mainDrawer.getAdapter().getPosition(10L) < 0);
        // The same load run for alice, the active account, is applied and adds the item.
        load(main, alice);
        assertTrue(main.binding.mainDrawer.getAdapter().getPosition(10L) >= 0);
    }

    @Test
    public void theServersDisplayNameAndAvatarShowFromTheNextMainScreenOn() throws Exception {
        Intent mainIntent = StandInLogin.login(server, "alice");
        AccountManager accounts = KoinJavaComponent.get(AccountManager.class);
        new OkHttpClient().newCall(new Request.Builder().url("http://" + server.address() + "/api/v1/accounts/update_credentials")
                .header("Authorization", "Bearer " + accounts.activeAccount.accessToken)
                .patch(new FormBody.Builder().add("display_name", "Alice Liddell").add("avatar", "x").build()).build()).execute().close();

        Robolectric.buildActivity(MainActivity.class, mainIntent).setup();
        // The first screen's load stores the server's profile on the active account; the wait ends
        // when the new display name arrives.
        waitFor(() -> "Alice Liddell".equals(accounts.activeAccount.displayName));
        assertTrue(accounts.activeAccount.profilePictureUrl.matches("http://.*/media/\\d+\\.png"));
        // A second main screen from the same intent shows the stored name in its drawer right
        // after setup, with no wait.
        MainActivity next = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
        assertNotNull(Screens.findText(next.binding.mainDrawer, "Alice Liddell"));
        // The next screen's own loads end within the test (the live stream's calls stay open).
        okhttp3.Dispatcher calls = KoinJavaComponent.<OkHttpClient>get(OkHttpClient.class).dispatcher();
        waitFor(() -> calls.queuedCallsCount() == 0
                && calls.runningCalls().stream().allMatch(call -> call.request().url().encodedPath().equals("/api/v1/streaming")));
    }

    private static void load(MainActivity main, Account account) throws InterruptedException {
        // ug5.v is called with the screen's lifecycle scope, two nulls, a new CoroutineTask2 for
        // the account and 3, and the returned Job is kept to await.
        Job job = ug5.v(LifecycleOwnerKt.getLifecycleScope(main), null, null, new CoroutineTask2(main, account, null), 3);
        // The assertion makes the test fail if waitFor returned before the job had completed.
        waitFor(() -> job.isCompleted());
        assertTrue(job.isCompleted());
    }
}
