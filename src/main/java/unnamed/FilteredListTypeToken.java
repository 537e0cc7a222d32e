package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/** Gson's type of a status' matched filters (Status.filtered). */
public final class FilteredListTypeToken extends TypeToken<List<Filtered>> {
}
