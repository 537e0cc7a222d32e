package com.fenbevex.tusky;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.SystemClock;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fenbevex.tusky.components.admin.ui.hub.AdminActivity;
import com.google.gson.JsonParser;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Reflection;

import org.koin.core.context.GlobalContext;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.registry.ScopeRegistry;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.Account;
import unnamed.AccountHolder;
import unnamed.AccountManager;
import unnamed.AdminAccountStore;
import unnamed.AdminPermissions;
import unnamed.BadgeFactory;
import unnamed.ServerInfoRepository;
import unnamed.StatsRepository;

/** What the screen tests share: running the main looper until a screen shows something, finding views, calling the stand-in. */
public final class Screens {
    private Screens() {
    }

    /** The next intent started for the service, passing over those started for others (the main screen's streaming), or null. */
    public static Intent nextStarted(Class<?> service) {
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (intent.getComponent().getClassName().equals(service.getName())) return intent;
        }
        return null;
    }

    /** Runs the main looper, laying the activity's window out, until done holds; fails after 20 s. */
    public static void waitFor(Activity activity, BooleanSupplier done) throws InterruptedException {
        waitFor(activity.getWindow().getDecorView(), done);
    }

    /**
     * Runs the main looper, laying root out at 1080x1920, until done holds, and lays root out once more; fails
     * after 20 s. Done is not asked again once it held (it may take what it looks for, as getNextStartedActivity() does).
     */
    public static void waitFor(View root, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        boolean held;
        while (!(held = runDue(done, end) || layOut(root, done)) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        if (!held) fail(stuck());
        layOut(root, () -> true);
    }

    /** Runs the main looper until done holds; fails after 20 s. Done is not asked again once it held. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        boolean held;
        while (!(held = runDue(done, end)) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        if (!held) fail(stuck());
    }

    /** A condition whose reading may throw (the stand-in's answer, a stored row). */
    public interface Check {
        boolean holds() throws Exception;
    }

    /** The check as a condition to wait for: a check that throws fails the test. */
    public static BooleanSupplier checked(Check check) {
        return () -> {
            try {
                return check.holds();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        };
    }

    /**
     * Runs the main looper's tasks that are due, one at a time, until done holds: whether it holds. A task
     * that asks for a frame (a running animation's) moves Robolectric's clock on by a frame, so idle() runs
     * an animation to its end, seconds of the screen's time at once, while the app's work goes on in real
     * time: a snackbar could show and time out inside one idle(). A task falling due after this call began
     * waits for the next call, so the screen's clock keeps to the time the test waits. Gives up at end (a done
     * that posts a due task each time it is asked would keep it running).
     */
    private static boolean runDue(BooleanSupplier done, long end) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long now = SystemClock.uptimeMillis();
        while (!done.getAsBoolean()) {
            if (looper.isIdle() || looper.getNextScheduledTaskTime().toMillis() > now || System.currentTimeMillis() > end) {
                return false;
            }
            looper.runOneTask();
        }
        return true;
    }

    /**
     * "not reached in 20 s", with what the loopers still hold (each message's time against the screen's clock, its
     * target and callback) and the stacks of the threads in the app's code (but the stand-ins') or running a library's.
     */
    private static String stuck() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long now = SystemClock.uptimeMillis();
        StringBuilder out = new StringBuilder("not reached in 20 s; main looper idle=" + looper.isIdle() + " clock=" + now);
        try {
            Field head = MessageQueue.class.getDeclaredField("mMessages");
            Field next = Message.class.getDeclaredField("next");
            head.setAccessible(true);
            next.setAccessible(true);
            for (Looper each : ShadowLooper.getAllLoopers()) {
                for (Message m = (Message) head.get(each.getQueue()); m != null; m = (Message) next.get(m)) {
                    out.append("\n  ").append(each == Looper.getMainLooper() ? "" : each.getThread().getName() + " ").append("at +")
                            .append(m.getWhen() - now).append(" ms: ").append(m.getTarget() == null ? "barrier" : m.getTarget().getClass().getName()
                            + " " + (m.getCallback() != null ? m.getCallback().getClass().getName() : "what=" + m.what));
                }
            }
        } catch (ReflectiveOperationException e) {
            out.append("\n  ").append(e);
        }
        Thread.getAllStackTraces().forEach((thread, stack) -> {
            boolean busy = thread.getState() == Thread.State.RUNNABLE || thread.getState() == Thread.State.BLOCKED;
            if (thread != Thread.currentThread() && Arrays.stream(stack).anyMatch(f -> f.getClassName().matches(busy
                    ? "(?!java\\.|jdk\\.|sun\\.|org\\.apache\\.maven|org\\.junit).*" : "(com\\.fenbevex|unnamed|social\\.ree\\.chudsky\\.(?!stubs))\\..*"))) {
                out.append("\n  thread ").append(thread.getName()).append(' ').append(thread.getState());
                Arrays.stream(stack).limit(8).forEach(f -> out.append("\n    ").append(f));
            }
        });
        return out.toString();
    }

    /** Lays root out at 1080x1920: whether done then holds. */
    private static boolean layOut(View root, BooleanSupplier done) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return done.getAsBoolean();
    }

    /** Runs the main looper and lays root out at 1080x1920. */
    public static void layout(View root) {
        shadowOf(Looper.getMainLooper()).idle();
        layOut(root, () -> true);
    }

    /** A finger on the view's part inside the window, moved by dy px (0: a tap). */
    public static void drag(View root, View view, int dy) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = (at[1] + Math.min(at[1] + view.getHeight(), root.getHeight())) / 2f;
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 30; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + 16 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 30f, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 500, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /**
     * Touches the window (down, then up) where the text view draws its character at this offset, as a finger does
     * (a test that touches a link in the text draws with the native graphics, whose text layout has real widths).
     */
    public static void touch(View root, TextView text, int offset) {
        layout(root);
        int[] at = new int[2];
        text.getLocationInWindow(at);
        Layout layout = text.getLayout();
        int line = layout.getLineForOffset(offset);
        float x = at[0] + text.getTotalPaddingLeft() + (layout.getPrimaryHorizontal(offset) + layout.getPrimaryHorizontal(offset + 1)) / 2;
        float y = at[1] + text.getTotalPaddingTop() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f;
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The text view (shown or not) with this text, laying root out until it is there (20 s at most), or null. */
    public static TextView await(View root, String text) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        BooleanSupplier shown = () -> findText(root, text) != null;
        while (!runDue(shown, end) && !layOut(root, shown) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        return findText(root, text);
    }

    /** The visible text view under view whose text is this, or null. */
    public static View find(View view, String text) {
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

    /** The visible text view under view whose text, trimmed, is this, or null. */
    public static View findTrimmed(View view, String text) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).getText().toString().trim().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findTrimmed(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether a visible text view under view has this text. */
    public static boolean shows(View view, String text) {
        return find(view, text) != null;
    }

    /** The text view under view (shown or not) whose text is this, or null. */
    public static TextView findText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first visible edit text under view, or null. */
    public static EditText findEditText(View view) {
        if (view instanceof EditText && view.getVisibility() == View.VISIBLE) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Calls the stand-in as the account, with this form as the body when given: the answer's text, trimmed. */
    public static String request(MastodonStandIn server, Account account, String method, String path, String form) throws Exception {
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

    /** The first "id" in the JSON text. */
    public static String idOf(String json) {
        Matcher id = Pattern.compile("\"id\"\\s*:\\s*\"([^\"]+)\"").matcher(json);
        assertTrue(id.find());
        return id.group(1);
    }

    /** The text member of this name in the JSON object. */
    public static String field(String json, String name) {
        return JsonParser.parseString(json).getAsJsonObject().get(name).getAsString();
    }

    /** Has the admin screens reach the server through this client, with these permissions. */
    public static void useAdminStore(AccountHolder client, AdminPermissions permissions) {
        AdminAccountStore store = new AdminAccountStore(KoinJavaComponent.get(AccountManager.class),
                KoinJavaComponent.get(ServerInfoRepository.class), (account, capabilities) -> client, account -> permissions);
        Module module = new Module();
        module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(StatsRepository.class), null, (scope, params) -> store, Kind.Singleton, new ArrayList(), null)));
        GlobalContext.INSTANCE.get().loadModules(List.of(module), true, false);
    }

    /** Opens the account's admin hub, taps its row with this text and opens the screen the row starts. */
    public static <T extends Activity> T openFromHub(Account account, String rowText, Class<T> screen) throws InterruptedException {
        AdminActivity hub = Robolectric.buildActivity(AdminActivity.class,
                BadgeFactory.createIntent(RuntimeEnvironment.getApplication(), account.id)).setup().get();
        View hubRoot = hub.getWindow().getDecorView();
        waitFor(hub, () -> find(hubRoot, rowText) != null);
        View row = find(hubRoot, rowText);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        return Robolectric.buildActivity(screen, shadowOf(hub).getNextStartedActivity()).setup().get();
    }
}
