package unnamed;

import androidx.activity.result.ActivityResultCallback;

/** An activity result callback under the name accept (a launcher registered with it hands it each result). */
public interface Channels extends ActivityResultCallback<Object> {
    @Override
    default void onActivityResult(Object result) {
        accept(result);
    }

    void accept(Object value);
}
