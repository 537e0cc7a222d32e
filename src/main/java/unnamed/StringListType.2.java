package unnamed;

import com.google.gson.reflect.TypeToken;
import java.util.List;

/**
 * Captures List<? extends String> as its generic supertype so the type exists at run time.
 */
public final class StringListType extends TypeToken<List<? extends String>> {}
