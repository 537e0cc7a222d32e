/*
 * Subclasses Gson's TypeToken with MisskeyNote as its type argument, so an instance carries that
 * type at runtime.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

public final class AdminReportsPager extends TypeToken<MisskeyNote> {
}
