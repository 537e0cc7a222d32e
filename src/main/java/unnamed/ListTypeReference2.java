package unnamed;

import com.google.gson.reflect.TypeToken;
import java.util.List;

/**
 * Subclassing keeps the full List<? extends MisskeyNotification> type in the generic superclass,
 * where it can be read at runtime.
 */
public final class ListTypeReference2 extends TypeToken<List<? extends MisskeyNotification>> {
}
