/*
 * Gson type token that captures List<? extends ListEntry> despite erasure.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import java.util.List;

public final class ListLiveData extends TypeToken<List<? extends ListEntry>> {
}
