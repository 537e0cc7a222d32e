package unnamed;

import com.google.gson.reflect.TypeToken;
import java.util.List;

/** The type of an account's stored featured hashtags (TimelineSource's "tags:featured:" key). */
public final class FeaturedTagsTypeToken extends TypeToken<List<FeaturedTag>> {}
