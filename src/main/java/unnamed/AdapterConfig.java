package unnamed;

import androidx.recyclerview.widget.DiffUtil;
import java.io.Closeable;
import java.util.ArrayList;
import java.util.List;
import android.content.SharedPreferences;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import org.koin.java.KoinJavaComponent;

/**
 * The item comparison handed to the app's list adapters (subclasses answer whether two items
 * are the same and whether their contents are), with the static helpers that stand beside it.
 */
public abstract class AdapterConfig extends DiffUtil.ItemCallback<Object> {

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        return oldItem.equals(newItem);
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        return oldItem.equals(newItem);
    }

    /** Whether the active account's server offers the capability (none without an active account). */
    public static boolean isAllowed(ServerInfoRepository serverInfo, Capability capability) {
        Account account = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount;
        return account != null && serverInfo.getCapabilities(account.domain).supports(capability);
    }

    /** Closes the resource; an error while closing is added to cause, which is not null when thrown. */
    public static void closeFinally(Closeable closeable, Throwable cause) {
        kotlin.io.CloseableKt.closeFinally(closeable, cause);
    }

    public static void closeWithSuppressed(Closeable closeable, Throwable cause) {
        kotlin.io.CloseableKt.closeFinally(closeable, cause);
    }

    public static void closeQuietly(Closeable closeable, Throwable cause) {
        kotlin.io.CloseableKt.closeFinally(closeable, cause);
    }

    /** Appends one element of a joined string: through transform if given, else as text. */
    public static void appendElement(Appendable appendable, Object element, Function1 transform) {
        StringsKt.appendElement(appendable, element, transform);
    }

    /** Whether the active account's server has this capability, as far as the repository knows. */
    public static boolean isEnabled(ServerInfoRepository repository, Capability capability) {
        Account account = ((AccountManager) KoinJavaComponent.get(AccountManager.class)).activeAccount;
        return account != null && repository.getCapabilities(account.domain).supports(capability);
    }

    /** The preference's value when it is one of the options' seconds (TimeoutOption), defaultValue otherwise. */
    public static int getIntPref(SharedPreferences preferences, String key, List options, int defaultValue) {
        List<Integer> seconds = new ArrayList<>();
        for (Object option : options) {
            seconds.add(((TimeoutOption) option).seconds);
        }
        return CoroutineUtils.readIntOption(preferences, key, seconds, defaultValue);
    }
}
