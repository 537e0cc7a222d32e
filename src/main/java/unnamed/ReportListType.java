/*
 * Captures the generic type List<? extends MisskeyNote> so Gson can read it at runtime.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import java.util.List;

public final class ReportListType extends TypeToken<List<? extends MisskeyNote>> {
}
