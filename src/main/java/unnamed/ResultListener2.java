package unnamed;

import android.os.Bundle;
import androidx.fragment.app.FragmentResultListener;

/** Receives a result bundle under its key: a fragment result listener, its arguments the other way round. */
public interface ResultListener2 extends FragmentResultListener {
    void onResult(Bundle bundle, String key);

    @Override
    default void onFragmentResult(String requestKey, Bundle result) {
        onResult(result, requestKey);
    }
}
