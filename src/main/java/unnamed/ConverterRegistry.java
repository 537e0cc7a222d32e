/*
 * Holds a Glide LoadPath from Object to Object whose single DecodePath has no decoders and a
 * UnitTranscoder. It also holds a converter map and a shared reference that starts empty.
 */
package unnamed;

import androidx.collection.ArrayMap;
import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;
import com.bumptech.glide.load.resource.transcode.UnitTranscoder;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class ConverterRegistry {
    public static final LoadPath EMPTY = new LoadPath(
            Object.class,
            Object.class,
            Object.class,
            Collections.singletonList(
                    new DecodePath(
                            Object.class,
                            Object.class,
                            Object.class,
                            Collections.EMPTY_LIST,
                            new UnitTranscoder(),
                            null
                    )
            ),
            null
    );
    /**
     * Created with capacity 0, so its storage grows on the first put.
     */
    public final ArrayMap converters = new ArrayMap(0);
    public final AtomicReference cache = new AtomicReference<>();
}
