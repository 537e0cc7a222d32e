package unnamed;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

public interface ResultListener extends FragmentResultListener {
    /**
     * The Bundle comes before the String, the reverse of common key-then-bundle callbacks.
     */
    void onResult(Bundle bundle, String str);

    /** The fragment manager's callback, handed on with the arguments swapped. */
    @Override
    default void onFragmentResult(String requestKey, Bundle result) {
        onResult(result, requestKey);
    }
}
