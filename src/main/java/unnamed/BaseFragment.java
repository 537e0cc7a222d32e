package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import okhttp3.MediaType;
import okhttp3.ResponseBody;

/**
 * The fragment that the app's screens stand on (AndroidX's Fragment), and the holder of a few
 * static helpers that its callers reach under this name.
 */
public class BaseFragment extends Fragment {

    public BaseFragment() {
    }

    /** A fragment whose view is inflated from the layout. */
    public BaseFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /** The activity this fragment is attached to, or null. */
    public final FragmentActivity getHostActivity() {
        return getActivity();
    }

    /** The same as getHostActivity(). */
    public final FragmentActivity hostActivity() {
        return getActivity();
    }

    /** The coroutine scope of this fragment's lifecycle. */
    public final LifecycleCoroutineScope getLifecycleScope() {
        return LifecycleOwnerKt.getLifecycleScope(this);
    }

    /** Kotlin's lazy(mode, initializer). */
    public static Lazy lazy(LazyThreadSafetyMode mode, Function0 initializer) {
        return LazyKt.lazy(mode, initializer);
    }

    /** Kotlin's lazy(mode, initializer), the mode given as the app's LazyMode (same constants). */
    public static Lazy lazy(LazyMode mode, Function0 initializer) {
        return LazyKt.lazy(LazyThreadSafetyMode.valueOf(mode.name()), initializer);
    }

    /** The same as lazy(mode, initializer). */
    public static Lazy lazyValue(LazyMode mode, Function0 initializer) {
        return lazy(mode, initializer);
    }

    /** A response body holding the text, of the given type (none when null). */
    public static ResponseBody createBody(String content, MediaType contentType) {
        return ResponseBody.create(content, contentType);
    }

    /** Whether the two lists are equal (both null counts as equal). */
    public static boolean equalLists(List first, List second) {
        return first == null ? second == null : first.equals(second);
    }

    /**
     * Moves the emoji fonts from the app's external files ("emoji", where they were kept before)
     * into internal storage (StorageUtils.forContext); true when nothing is left to move.
     */
    public static boolean moveEmojiFonts(android.content.Context context) {
        java.io.File from = context.getExternalFilesDir("emoji");
        java.io.File[] files = from == null ? null : from.listFiles();
        if (files == null) {
            return true;
        }
        java.io.File to = StorageUtils.forContext(context);
        to.mkdirs();
        boolean moved = true;
        for (java.io.File file : files) {
            try {
                java.nio.file.Files.move(file.toPath(), new java.io.File(to, file.getName()).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            } catch (java.io.IOException e) {
                moved = false;
            }
        }
        return moved;
    }
}
