package unnamed;

import android.os.Bundle;

/** Receives a result bundle under its key. */
public interface ResultListener2 {
    void onResult(Bundle bundle, String key);
}
