/*
 * Creates extractor arrays; the Uri overload ignores its arguments and calls the no-argument form.
 */
package unnamed;

import android.net.Uri;

import java.util.Map;

public interface ExtractorsFactory {
  Extractor[] createExtractors();

  default Extractor[] createExtractors(Uri uri, Map map) {
    return createExtractors();
  }
}
