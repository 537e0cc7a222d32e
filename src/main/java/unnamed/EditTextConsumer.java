package unnamed;

import android.widget.EditText;

import androidx.preference.EditTextPreference;

/**
 * Callback that receives an EditText through its single method, accept.
 */
public interface EditTextConsumer extends EditTextPreference.OnBindEditTextListener {

    void accept4 ( EditText editText );

    /** An edit-text preference's dialog field, as it is bound. */
    @Override
    default void onBindEditText(EditText editText) {
        accept4(editText);
    }

}
