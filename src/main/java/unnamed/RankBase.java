package unnamed;

import com.bumptech.glide.load.Options;
import java.io.File;

/** Writes a resource to a cache file; false when it could not be written. */
public interface RankBase {
    boolean writeResource(Object resource, File file, Options options);
}
