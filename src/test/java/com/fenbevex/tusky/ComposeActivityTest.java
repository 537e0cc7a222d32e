/*
 * Drives the compose screen end to end under Robolectric against a local HTTP server that setUp
 * starts and tearDown stops for each test. Most tests log in through StandInLogin, open the main
 * screen, click its floating button and build ComposeActivity from the intent that click recorded.
 * They then fill fields, press send, wait for the screen to finish, run SendTootService by hand on
 * the intent it queued, and poll the server's REST endpoints with a bearer token until the post
 * appears or ten seconds pass. Other tests check only on-screen state: the date and time pickers,
 * the poll dialog, the split divider, hashtag insertion and the character counter.
 */
package com.fenbevex.tusky;

import static com.fenbevex.tusky.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.fenbevex.tusky.Screens.waitFor;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import com.fenbevex.tusky.components.compose.ComposeActivity;
import com.fenbevex.tusky.components.compose.view.ComposeScheduleView;
import com.fenbevex.tusky.components.compose.view.ComposeSplitLayout;
import com.fenbevex.tusky.components.compose.view.ComposeToolsRow;
import com.fenbevex.tusky.service.SendTootService;

import java.io.OutputStream;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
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

import social.ree.chudsky.R;
import social.ree.chudsky.stubs.server.MastodonStandIn;
import androidx.appcompat.app.AlertDialog;
import com.google.android.material.datepicker.MaterialDatePicker;

import unnamed.AccountManager;
import unnamed.ContentWarningMode;
import unnamed.SemanticVersion;
import unnamed.ServerCapabilities;
import unnamed.ServerInfoRepository;
import unnamed.Software;
import unnamed.PollDialogFragment;
import unnamed.PollOptionHolder;
import unnamed.TimePickerFragment;

/** The main screen's compose button opens the compose screen, whose send posts the text to the account's server. */
@RunWith(RobolectricTestRunner.class)
public class ComposeActivityTest {
    /**
     * The test server for the current test; call and openCompose read its address, so they work
     * only between setUp and tearDown.
     */
    private MastodonStandIn server;

    @Before
    public void setUp() throws Exception {
        // The port argument is 0, and every URL below is built from server.address() rather than
        // from a fixed port.
        server = MastodonStandIn.start(0);
        // The manifest's startup initializers (EmojiCompat for the compose screen's views), as the system runs them.
        Robolectric.setupContentProvider(InitializationProvider.class, "social.ree.chudsky.androidx-startup");
    }

    @After
    public void tearDown() {
        // Stopping the server here pairs with the start in setUp, so each test runs against a
        // server of its own.
        server.stop();
        Snackbars.settle();
    }

    @Test
    public void composedStatusIsSent() throws Exception {
        Intent main = StandInLogin.login(server, "alice");
        MainActivity mainScreen = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        mainScreen.getBinding().fab.performClick();
        // Robolectric only records started activities, so the test reads the intent back and
        // builds the compose screen from it.
        Intent compose = shadowOf(mainScreen).getNextStartedActivity();
        assertEquals(ComposeActivity.class.getName(), compose.getComponent().getClassName());

        ComposeActivity screen = Robolectric.buildActivity(ComposeActivity.class, compose).setup().get();
        screen.getBinding().composeEditField.setText("composed on the screen");
        screen.getBinding().sendButton.performClick();
        // The send coroutine drops the screen's draft off the main thread before the screen closes.
        waitFor(() -> screen.isFinishing());
        assertTrue(screen.isFinishing());

        // The service start is also only recorded; nextStarted picks out the intent aimed at
        // SendTootService.
        Intent send = Screens.nextStarted(SendTootService.class);
        assertEquals(SendTootService.class.getName(), send.getComponent().getClassName());
        // create then startCommand runs the service's send by hand, with flags 0 and start id 1.
        Robolectric.buildService(SendTootService.class, send).create().startCommand(0, 1);
        String token = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount.accessToken;
        // A one-element array lets the lambda keep the last response body, since a lambda can only
        // capture effectively final locals.
        String[] read = {""};
        // The send may not have reached the server by the first read, so the home timeline is read
        // again until it holds the text.
        waitFor(Screens.checked(() -> {
            HttpURLConnection conn = (HttpURLConnection) new URL("http://" + server.address() + "/api/v1/timelines/home").openConnection();
            conn.setRequestProperty("Authorization", "Bearer " + token);
            read[0] = new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            conn.disconnect();
            return read[0].contains("composed on the screen");
        }));
        String home = read[0];
        // The body is the assertion message, so a failure shows what the server returned.
        assertTrue(home, home.contains("composed on the screen"));
    }

    /** Ctrl+Enter in the text field sends as the send button does (ComposeActionFunction: onSendClicked). */
    @Test
    public void ctrlEnterSends() throws Exception {
        Intent main = StandInLogin.login(server, "alice");
        MainActivity mainScreen = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        mainScreen.getBinding().fab.performClick();
        ComposeActivity screen = Robolectric.buildActivity(ComposeActivity.class, shadowOf(mainScreen).getNextStartedActivity()).setup().get();
        screen.getBinding().composeEditField.setText("sent with the keyboard");
        long now = SystemClock.uptimeMillis();
        // Only a release (ACTION_UP) of Enter carrying the Ctrl meta state is dispatched, with no
        // ACTION_DOWN first, so the screen has to act on the key-up event for this test to pass.
        screen.getBinding().composeEditField.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER, 0, KeyEvent.META_CTRL_ON));
        waitFor(() -> screen.isFinishing());
        // This checks only that a send was queued; it does not run the service or read the server.
        assertEquals(SendTootService.class.getName(), Screens.nextStarted(SendTootService.class).getComponent().getClassName());
    }

    /** Text shared from another app (the share sheet's SEND) opens the compose screen with that text. */
    @Test
    public void sharedTextOpensCompose() throws Exception {
        StandInLogin.login(server, "alice");
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "shared words");
        // Resolving through the package manager checks that the manifest's filter for SEND with
        // text/plain leads to ComposeActivity.
        android.content.pm.ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(share, 0);
        assertEquals(ComposeActivity.class.getName(), target.activityInfo.name);
        // Making the intent explicit lets buildActivity start the activity that resolution found,
        // with the extras unchanged.
        share.setClassName(RuntimeEnvironment.getApplication(), target.activityInfo.name);
        ComposeActivity screen = Robolectric.buildActivity(ComposeActivity.class, share).setup().get();
        assertTrue(screen.getBinding().composeEditField.getText().toString().contains("shared words"));
    }

    /** Compose for an account that is not the active one (the drafts' "ACCOUNT_ID"): the status goes out as that account. */
    @Test
    public void statusOfTheComposeAccountIsSentAsIt() throws Exception {
        // The returned account's token is kept so bob's timeline can be read after alice becomes
        // the active account.
        String bob = StandInLogin.loginAs(server, "bob").accessToken;
        // Read straight after bob's login while bob is still active; the login on the next line
        // makes alice active instead.
        long bobId = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount.id;
        StandInLogin.login(server, "alice");
        // ACCOUNT_ID names bob's account, so the compose screen writes as bob even though alice is
        // active.
        Intent compose = new Intent(RuntimeEnvironment.getApplication(), ComposeActivity.class).putExtra("ACCOUNT_ID", bobId);
        ComposeActivity screen = Robolectric.buildActivity(ComposeActivity.class, compose).setup().get();
        screen.getBinding().composeEditField.setText("written as bob");
        screen.getBinding().sendButton.performClick();
        waitFor(() -> screen.isFinishing());
        Robolectric.buildService(SendTootService.class, Screens.nextStarted(SendTootService.class)).create().startCommand(0, 1);
        String home = "";
        // Polls for up to 10,000 ms; the loop's update clause sleeps 50 ms after each read that
        // lacks the text, so there are about 200 reads at most.
        for (long end = System.currentTimeMillis() + 10_000; !home.contains("written as bob") && System.currentTimeMillis() < end; Thread.sleep(50)) {
            // Reading with bob's token shows that the post landed on bob's home timeline.
            home = call(bob, "GET", "/api/v1/timelines/home", null);
        }
        assertTrue(home, home.contains("written as bob"));
    }

    /** The schedule button asks a day, then a time; the post is kept for that day and time, on the minute. */
    @Test
    public void scheduleTakesTheDayAndTimePicked() throws Exception {
        ComposeActivity screen = openCompose();
        screen.getBinding().composeEditField.setText("for tomorrow");
        screen.getBinding().rescheduleButton.performClick();
        // Idling the main looper runs the posted fragment transaction, so the date picker can be
        // found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        MaterialDatePicker<?> datePicker = (MaterialDatePicker<?>) screen.getSupportFragmentManager().findFragmentByTag("date_picker");
        View calendar = datePicker.getDialog().getWindow().getDecorView();
        // Measures and lays out the picker's window at 1080 by 1920 so its month grids and their
        // adapters exist before clickDay searches them.
        calendar.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        calendar.layout(0, 0, 1080, 1920);
        // The picker keys each day by its UTC midnight; adding 86,400,000 ms (24 hours) to today's
        // key gives tomorrow's key.
        long tomorrow = MaterialDatePicker.todayInUtcMilliseconds() + 86_400_000L;
        // clickDay returns false when no visible grid holds tomorrow's key, for example if
        // tomorrow falls outside the month shown.
        assertTrue(clickDay(calendar, tomorrow));
        calendar.findViewById(com.google.android.material.R.id.confirm_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the date opens the time picker, which is found under the tag "time_picker".
        TimePickerDialog dialog = (TimePickerDialog) ((TimePickerFragment) screen.getSupportFragmentManager().findFragmentByTag("time_picker")).getDialog();
        dialog.updateTime(9, 30);
        // The positive button sends 09:30 back to the screen as the scheduled time.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        screen.getBinding().sendButton.performClick();
        waitFor(() -> screen.isFinishing());
        Robolectric.buildService(SendTootService.class, Screens.nextStarted(SendTootService.class)).create().startCommand(0, 1);
        // Reads the picked day's year, month and day in UTC, the zone the key was built in.
        Calendar day = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        day.setTimeInMillis(tomorrow);
        Calendar expected = Calendar.getInstance();
        // clear() zeroes every field, so seconds and milliseconds are 0 and the expected time
        // falls exactly on the minute.
        expected.clear();
        // Builds 09:30 on that calendar date in the default time zone, which is the instant the
        // post should be kept for.
        expected.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH), 9, 30);
        // Uses the same formatter as the schedule view, so the expected string can match the
        // server's scheduled_at text exactly.
        String at = ComposeScheduleView.isoFormat().format(expected.getTime());
        String token = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount.accessToken;
        String scheduled = "";
        for (long end = System.currentTimeMillis() + 10_000; !scheduled.contains("for tomorrow") && System.currentTimeMillis() < end; Thread.sleep(50)) {
            scheduled = call(token, "GET", "/api/v1/scheduled_statuses", null);
        }
        assertTrue(scheduled + " at " + at, scheduled.contains("for tomorrow") && scheduled.contains(at));
    }

    /** Clicks the day (its UTC midnight) in the date picker's month grids. */
    private static boolean clickDay(View view, long day) {
        // Depth-first search of the view tree; grid items match only when they equal a Long
        // holding exactly the day's millisecond key.
        if (view instanceof GridView) {
            GridView grid = (GridView) view;
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                if (Long.valueOf(day).equals(grid.getAdapter().getItem(i))) {
                    // Clicks with no item view, passing position i as the id as well, and reports
                    // the click's result.
                    return grid.performItemClick(null, i, i);
                }
            }
        }
        // A GridView is also a ViewGroup, so a grid that did not match still has its children
        // searched.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickDay(((ViewGroup) view).getChildAt(i), day)) {
                    return true;
                }
            }
        }
        // Reached when neither this view nor any view below it holds the day.
        return false;
    }

    /** Dragging the divider between the reply pane and the editor moves the split by the drag's share of the panes' track. */
    @Test
    public void dividerDragMovesTheSplit() throws Exception {
        Intent main = StandInLogin.login(server, "alice");
        MainActivity mainScreen = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        mainScreen.getBinding().fab.performClick();
        // visible() attaches the window so the split layout is measured and laid out; splitExtent
        // is checked as positive before it is used as a divisor.
        ComposeActivity screen = Robolectric.buildActivity(ComposeActivity.class, shadowOf(mainScreen).getNextStartedActivity()).setup().visible().get();
        ComposeSplitLayout split = screen.findViewById(R.id.splitLayout);
        View divider = screen.findViewById(R.id.splitDivider);
        float before = split.getFraction();
        long t = SystemClock.uptimeMillis();
        // Press at (5, 5) and then move to (5, 25) 400 ms later: a 20-pixel drag downward.
        divider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        divider.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_MOVE, 5, 25, 0));
        assertTrue(split.splitExtent > 0);
        // Expected fraction is before plus 20 / splitExtent, capped at 1 − minFraction; for
        // example 0.5 with a 1000-pixel track becomes 0.52 unless that cap is lower, with a
        // tolerance of 0.0001.
        assertEquals(Math.min(before + 20f / split.splitExtent, 1 - split.minFraction), split.getFraction(), 0.0001f);
    }

    /** alice answers bob's post from its reply button (in her post's thread): the screen shows bob's text and the tools row, the server keeps the answer under bob's post. */
    @Test
    public void replyFromTheRowAnswersThePost() throws Exception {
        StandInLogin.login(server, "bob");
        // bob's token is read while bob is active, because the next line makes alice active.
        String bob = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount.accessToken;
        Intent main = StandInLogin.login(server, "alice");
        String alice = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount.accessToken;
        // Posts through the API; the regex keeps only the value of "id" when it is the body's
        // first key, and (?s) lets .* run across newlines; any other body is returned unchanged.
        String first = call(alice, "POST", "/api/v1/statuses", "status=first+post").replaceFirst("(?s)^\\{\"id\":\"([^\"]+)\".*", "$1");
        // bob answers alice's post, so the thread opened from her post contains his post.
        String postId = call(bob, "POST", "/api/v1/statuses", "status=hello+from+bob&in_reply_to_id=" + first)
                .replaceFirst("(?s)^\\{\"id\":\"([^\"]+)\".*", "$1");

        MainActivity mainScreen = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        ((View) await(mainScreen.getWindow().getDecorView(), "first post").getParent()).performClick();
        ViewThreadActivity thread = Robolectric.buildActivity(ViewThreadActivity.class, shadowOf(mainScreen).getNextStartedActivity()).setup().get();
        TextView text = await(thread.getWindow().getDecorView(), "hello from bob");
        ((View) text.getParent()).findViewById(R.id.status_reply).performClick();
        ComposeActivity screen = Robolectric.buildActivity(ComposeActivity.class, shadowOf(thread).getNextStartedActivity()).setup().get();
        View compose = screen.getWindow().getDecorView();
        // The window is measured at 1080 by 1920 before the tools row is asked which tools it
        // shows.
        compose.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        assertTrue(screen.getBinding().replyContent.getText().toString().contains("hello from bob"));
        assertTrue(((ComposeToolsRow) compose.findViewById(R.id.toolsRow)).getVisibleTools().contains(screen.getBinding().addMediaButton));

        // append keeps whatever text the reply screen prefilled rather than replacing it.
        screen.getBinding().composeEditField.append("hi bob");
        screen.getBinding().sendButton.performClick();
        waitFor(() -> screen.isFinishing());
        Robolectric.buildService(SendTootService.class, Screens.nextStarted(SendTootService.class)).create().startCommand(0, 1);
        String context = "";
        // The context endpoint lists the thread around bob's post; the check needs the answer's
        // text and an in_reply_to_id equal to his post's id.
        for (long end = System.currentTimeMillis() + 10_000; !context.contains("hi bob") && System.currentTimeMillis() < end; Thread.sleep(50)) {
            context = call(alice, "GET", "/api/v1/statuses/" + postId + "/context", null);
        }
        assertTrue(context, context.contains("hi bob") && context.contains("\"in_reply_to_id\":\"" + postId + "\""));
    }

    /** The poll button opens the poll dialog; its choices (OK waits while one is blank) come back to the screen and are posted with the status. */
    @Test
    public void pollFromTheDialogIsSent() throws Exception {
        Intent main = StandInLogin.login(server, "alice");
        MainActivity mainScreen = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        mainScreen.getBinding().fab.performClick();
        ComposeActivity screen = Robolectric.buildActivity(ComposeActivity.class, shadowOf(mainScreen).getNextStartedActivity()).setup().get();
        screen.getBinding().composeEditField.setText("which colour?");
        // Idling after the click runs the transaction that shows the poll dialog.
        screen.getBinding().addPollOptionButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PollDialogFragment pollDialog = (PollDialogFragment) screen.getSupportFragmentManager().findFragmentByTag("addPollDialog");
        AlertDialog dialog = (AlertDialog) pollDialog.getDialog();
        // The dialog starts with two choices, so adding one makes three, one for each colour.
        pollDialog._binding.addChoiceButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String[] colours = {"red", "blue", "green"};
        // Each pass first checks that OK is disabled, since choices i to 2 are still blank; after
        // the third text is set, every choice has text and OK is enabled.
        for (int i = 0; i < colours.length; i++) {
            // Choice i is still blank.
            assertTrue(!dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
            ((PollOptionHolder) pollDialog._binding.pollChoices.findViewHolderForAdapterPosition(i)).editText.setText(colours[i]);
        }
        assertTrue(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        // Multiple choice is turned on so the posted poll should carry "multiple":true.
        pollDialog._binding.multipleChoicesCheckBox.setChecked(true);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // On return the poll button's label is the choices joined by " / ".
        assertEquals("red / blue / green", ((TextView) screen.getBinding().addPollOptionButton).getText().toString());

        screen.getBinding().sendButton.performClick();
        waitFor(() -> screen.isFinishing());
        Robolectric.buildService(SendTootService.class, Screens.nextStarted(SendTootService.class)).create().startCommand(0, 1);
        String token = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount.accessToken;
        String home = "";
        for (long end = System.currentTimeMillis() + 10_000; !home.contains("which colour?") && System.currentTimeMillis() < end; Thread.sleep(50)) {
            home = call(token, "GET", "/api/v1/timelines/home", null);
        }
        // Each option appears in the timeline JSON as a title, next to the poll's multiple flag.
        assertTrue(home, home.contains("\"title\":\"red\"") && home.contains("\"title\":\"blue\"") && home.contains("\"title\":\"green\"")
                && home.contains("\"multiple\":true"));
    }

    /** Add choice and a choice's remove button while the second choice, being typed into, has the focus: the dialog lays out and stays open. */
    @Test
    public void pollChoicesChangeWhileOneIsFocused() throws Exception {
        ComposeActivity screen = openCompose();
        screen.getBinding().addPollOptionButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PollDialogFragment pollDialog = (PollDialogFragment) screen.getSupportFragmentManager().findFragmentByTag("addPollDialog");
        // Position 1 is the second of the two starting choices.
        TextView second = ((PollOptionHolder) pollDialog._binding.pollChoices.findViewHolderForAdapterPosition(1)).editText;
        // requestFocus returns true only if the field actually took the focus.
        assertTrue(second.requestFocus());
        second.setText("blue");
        pollDialog._binding.addChoiceButton.performClick();
        // Grows the dialog's root by 100 pixels, as an added row would.
        layOutResized(pollDialog._binding.root, 100);
        assertTrue(pollDialog.getDialog().isShowing() && second.hasFocus());
        // The new choice is blank and goes last, after the typed "blue".
        assertEquals(List.of("", "blue", ""), pollDialog.adapter.options);
        ((PollOptionHolder) pollDialog._binding.pollChoices.findViewHolderForAdapterPosition(2)).deleteButton.performClick();
        // Shrinks the root back by 100 pixels for the removed row.
        layOutResized(pollDialog._binding.root, -100);
        assertTrue(pollDialog.getDialog().isShowing() && second.hasFocus());
        assertEquals(List.of("", "blue"), pollDialog.adapter.options);
    }

    /** Measures and lays out view dy pixels taller (a row more or less in its list), then runs what that posted. */
    private static void layOutResized(View view, int dy) {
        // dy may be negative; the new height is the current height plus dy.
        int height = view.getHeight() + dy;
        view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        // Keeps the left, top and right edges and moves only the bottom.
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getTop() + height);
        // Runs the work that measuring and layout posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A post scheduled an hour ahead (the time the schedule sheet sets) is kept in the server's scheduled list, not posted. */
    @Test
    public void scheduledPostIsKeptForLater() throws Exception {
        ComposeActivity screen = openCompose();
        screen.getBinding().composeEditField.setText("for later");
        // Sets the view model's scheduledAt directly, without the pickers, to 3,600,000 ms (one
        // hour) ahead, written in the schedule view's format.
        screen.getViewModel().scheduledAt.setValue(ComposeScheduleView.isoFormat().format(new java.util.Date(System.currentTimeMillis() + 3_600_000)));
        screen.getBinding().sendButton.performClick();
        waitFor(() -> screen.isFinishing());
        Robolectric.buildService(SendTootService.class, Screens.nextStarted(SendTootService.class)).create().startCommand(0, 1);
        String token = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount.accessToken;
        String scheduled = "";
        for (long end = System.currentTimeMillis() + 10_000; !scheduled.contains("for later") && System.currentTimeMillis() < end; Thread.sleep(50)) {
            scheduled = call(token, "GET", "/api/v1/scheduled_statuses", null);
        }
        assertTrue(scheduled, scheduled.contains("for later"));
        // The home timeline is read once, after the scheduled list has shown the post.
        assertTrue(!call(token, "GET", "/api/v1/timelines/home", null).contains("for later"));
    }

    /** The language button's picker sets the post's language, which the post goes out with. */
    @Test
    public void postGoesOutInThePickedLanguage() throws Exception {
        ComposeActivity screen = openCompose();
        screen.getBinding().composeEditField.setText("guten Tag");
        // The button has to be enabled, or the click below would do nothing.
        assertTrue(screen.getBinding().languageButton.isEnabled());
        screen.getBinding().languageButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog shown is the language picker the click opened.
        AlertDialog picker = (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The picker's rows are taken to be in the same order as languageOptions, so the index of
        // "de" there is its row.
        int german = screen.getViewModel().languageOptions.getValue().indexOf("de");
        picker.getListView().performItemClick(null, german, german);
        assertEquals("de", screen.getViewModel().language.getValue());
        screen.getBinding().sendButton.performClick();
        waitFor(() -> screen.isFinishing());
        Robolectric.buildService(SendTootService.class, Screens.nextStarted(SendTootService.class)).create().startCommand(0, 1);
        String token = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount.accessToken;
        String home = "";
        for (long end = System.currentTimeMillis() + 10_000; !home.contains("guten Tag") && System.currentTimeMillis() < end; Thread.sleep(50)) {
            home = call(token, "GET", "/api/v1/timelines/home", null);
        }
        // The post comes back with "language":"de" in its JSON.
        assertTrue(home, home.contains("\"language\":\"de\""));
    }

    /**
     * Logs in as alice on every call, so afterwards the active account in AccountManager is
     * alice's, and returns the compose screen built from the floating button's intent.
     */
    private ComposeActivity openCompose() throws Exception {
        MainActivity mainScreen = Robolectric.buildActivity(MainActivity.class, StandInLogin.login(server, "alice")).setup().get();
        mainScreen.getBinding().fab.performClick();
        return Robolectric.buildActivity(ComposeActivity.class, shadowOf(mainScreen).getNextStartedActivity()).setup().get();
    }

    /** The "#" button tags each selected word; the counter counts the content warning only while it is shown. */
    @Test
    public void hashButtonTagsWordsAndCounterCountsShownWarning() throws Exception {
        Intent main = StandInLogin.login(server, "alice");
        MainActivity mainScreen = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        mainScreen.getBinding().fab.performClick();
        ComposeActivity screen = Robolectric.buildActivity(ComposeActivity.class, shadowOf(mainScreen).getNextStartedActivity()).setup().get();
        screen.getBinding().composeEditField.setText("foo bar");
        // Selects characters 0 to 7, which is all of "foo bar".
        screen.getBinding().composeEditField.setSelection(0, 7);
        screen.getBinding().secondaryButton.performClick();
        // Each selected word gets its own "#".
        assertEquals("#foo #bar", screen.getBinding().composeEditField.getText().toString());

        // maxLength is the limit the counter counts down from.
        int limit = screen.editor.maxLength;
        screen.getBinding().contentWarningField.setText("cw");
        shadowOf(Looper.getMainLooper()).idle();
        // "#foo #bar" is 9 characters, and the hidden warning "cw" is not counted, so the counter
        // shows the limit minus 9.
        assertEquals(String.valueOf(limit - 9), screen.getBinding().characterCount.getText().toString());
        screen.getBinding().contentWarningButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Showing the warning adds its 2 characters: 9 + 2 = 11.
        assertEquals(String.valueOf(limit - 11), screen.getBinding().characterCount.getText().toString());
    }

    /** On a server with post titles but no content warnings (Mitra 5.6) the subject is a title, which the counter leaves out. */
    @Test
    public void subjectIsATitleWhereTheServerHasTitles() throws Exception {
        Intent main = StandInLogin.login(server, "alice");
        MainActivity mainScreen = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        mainScreen.getBinding().fab.performClick();
        // Capabilities are stored for the active account's domain before the compose screen is
        // built.
        String domain = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount.domain;
        KoinJavaComponent.<ServerInfoRepository>get(ServerInfoRepository.class).setCapabilities(domain,
                new ServerCapabilities(Software.MITRA, new SemanticVersion(5, 6, 0), null, null, false, null));
        ComposeActivity screen = Robolectric.buildActivity(ComposeActivity.class, shadowOf(mainScreen).getNextStartedActivity()).setup().get();
        // Those capabilities put the screen in TITLE mode rather than the content-warning mode.
        assertEquals(ContentWarningMode.TITLE, screen.getViewModel().contentWarningMode.getValue());
        int limit = screen.editor.maxLength;
        screen.getBinding().composeEditField.setText("post");
        screen.getBinding().contentWarningField.setText("a title");
        screen.getBinding().contentWarningButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Only "post" (4 characters) counts; the 7 characters of "a title" are left out even while
        // the field is shown.
        assertEquals(String.valueOf(limit - 4), screen.getBinding().characterCount.getText().toString());
    }

    /**
     * Sends one request with the token as a bearer header and returns the response body as UTF-8
     * text.
     */
    private String call(String token, String method, String path, String form) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL("http://" + server.address() + path).openConnection();
        conn.setRequestMethod(method);
        conn.setRequestProperty("Authorization", "Bearer " + token);
        // GET callers pass null, so no body is written and the connection stays input-only.
        if (form != null) {
            conn.setDoOutput(true);
            // try-with-resources closes the request body before the response is read.
            try (OutputStream out = conn.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        // HttpURLConnection throws from getInputStream for a status of 400 or above, which fails
        // the calling test.
        return new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
