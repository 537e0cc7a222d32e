package unnamed;

import java.io.IOException;

/** An image source that can tell whether its hardware decode needs the API 34 gainmap fix. */
public interface DecodeSource {
    boolean needsGainmapFix() throws IOException;
}
