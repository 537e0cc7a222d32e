/*
 * Static hand-ons to kotlinx.coroutines' scope functions, Glide's Util, androidx.tracing and
 * materialdrawer's icon holder, plus one formatter that turns a FailureReason into the
 * stored-content banner text. Most members are one-line calls with no state. The only shared state
 * is the main-looper handler, built lazily and returned by both mainHandler and getMainHandler.
 * The suspending hand-ons take the caller's continuation last and return whatever the library
 * returns, which may be the suspended marker.
 */
package unnamed;

import android.content.Context;
import social.ree.chudsky.R;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import androidx.tracing.Trace;
import com.bumptech.glide.util.Util;
import com.mikepenz.iconics.typeface.IIcon;
import com.mikepenz.materialdrawer.iconics.IconicsImageHolder;
import com.mikepenz.materialdrawer.model.interfaces.Iconable;
import java.util.ArrayList;
import java.util.Collection;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * Helpers merged from several sources: kotlinx.coroutines' scope builders (launch, CoroutineScope,
 * cancel, isActive, withContext, coroutineScope), Glide's Util (main-thread handler, hashing,
 * bitmap sizes, snapshots), androidx.tracing and materialdrawer-iconics' icon setter of drawer items.
 */
public final class Coroutines {
    /**
     * Lowercase hex digits indexed by nibble value, e.g. index 11 reads 'b'.
     */
    public static final char[] hexDigits = "0123456789abcdef".toCharArray();

    /**
     * Volatile so that the double-checked read in mainHandler sees a fully built handler from any
     * thread.
     */
    private static volatile Handler mainHandler;

    private Coroutines() {
    }

    /** The drawer item's icon becomes the iconics icon. */
    public static void setIcon(Iconable item, IIcon icon) {
        item.setIcon(new IconicsImageHolder(icon));
    }

    /** launch, the context and start left at their defaults where the mask says so. */
    public static Job launch(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int defaults) {
        return ug5.v(scope, context, start, block, defaults);
    }

    public static CoroutineScope createScope(CoroutineContext context) {
        return CoroutineScopeKt.CoroutineScope(context);
    }

    public static void cancel(CoroutineScope scope) {
        // A null cause cancels the scope's job with a default CancellationException; a scope whose
        // context holds no Job throws IllegalStateException instead.
        CoroutineScopeKt.cancel(scope, null);
    }

    public static boolean isActive(CoroutineScope scope) {
        // True while the scope's job is active; a scope whose context holds no Job counts as
        // active.
        return CoroutineScopeKt.isActive(scope);
    }

    public static Object withContext(CoroutineContext context, Function2 block, Continuation continuation) {
        return BuildersKt.withContext(context, block, continuation);
    }

    public static Object coroutineScope(Function2 block, Continuation continuation) {
        return CoroutineScopeKt.coroutineScope(block, continuation);
    }

    /** One handler on the main looper, made on first use. */
    public static Handler mainHandler() {
        // The first check, without the lock, keeps later calls lock-free. The second check, under
        // the class lock, stops two threads that both saw null from building two handlers.
        if (mainHandler == null) {
            synchronized (Coroutines.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }

    public static Handler getMainHandler() {
        return mainHandler();
    }

    public static void checkMainThread() {
        // Glide throws when this runs off the main thread.
        Util.assertMainThread();
    }

    public static boolean isTracingEnabled() {
        return Trace.isEnabled();
    }

    public static boolean areEqual(Object a, Object b) {
        // Two nulls are equal; otherwise a.equals(b) decides, so a must be non-null for that call.
        return Util.bothNullOrEqual(a, b);
    }

    public static int hashInt(int value, int accumulator) {
        // Folds value into accumulator so hashes chain: Glide computes accumulator * 31 + value,
        // e.g. hashInt(5, 17) gives 17 * 31 + 5 = 532.
        return Util.hashCode(value, accumulator);
    }

    public static int hashFloat(float value, int accumulator) {
        return Util.hashCode(value, accumulator);
    }

    public static int hashOf(int accumulator, Object object) {
        // Note the argument order: accumulator comes first here but second in Glide's call.
        return Util.hashCode(object, accumulator);
    }

    public static int bytesPerPixel(Bitmap.Config config) {
        // E.g. 4 for ARGB_8888 and 2 for RGB_565.
        return Util.getBytesPerPixel(config);
    }

    public static int allocationSize(Bitmap bitmap) {
        return Util.getBitmapByteSize(bitmap);
    }

    /** A copy to iterate while the collection itself may change. */
    public static ArrayList copyOf(Collection collection) {
        return new ArrayList(collection);
    }

    /** Why the content of domain is stored, as the stored-content banner says it. */
    public static String formatStatus(Context context, String domain, FailureReason reason) {
        int resId;
        // OFFLINE and NO_NETWORK share one message, and every reason not listed gets the
        // "rejected" text. A null reason throws NullPointerException at the switch.
        switch (reason) {
            case OFFLINE:
            case NO_NETWORK:
                resId = R.string.stored_content_offline;
                break;
            case UNREACHABLE:
                resId = R.string.stored_content_unreachable;
                break;
            case BAD_GATEWAY:
                resId = R.string.stored_content_unavailable;
                break;
            case INTERNAL_SERVER_ERROR:
                resId = R.string.stored_content_server_error;
                break;
            case TIMEOUT:
                resId = R.string.stored_content_timeout;
                break;
            default:
                resId = R.string.stored_content_rejected;
                break;
        }
        // The chosen string takes domain as its format argument.
        return context.getString(resId, domain);
    }
}
