package unnamed;

import android.os.Bundle;

public interface ResultListener {
    /**
     * The Bundle comes before the String, the reverse of common key-then-bundle callbacks.
     */
    void onResult(Bundle bundle, String str);
}
