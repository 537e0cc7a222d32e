/*
 * Captures the generic type List of AnnouncementDto subtypes so Gson can deserialize a JSON array
 * into that list.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import java.util.List;

public final class StatusListTypeToken2 extends TypeToken<List<? extends AnnouncementDto>> {
}
