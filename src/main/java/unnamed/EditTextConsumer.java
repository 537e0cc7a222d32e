package unnamed;

import android.widget.EditText;

/**
 * Callback that receives an EditText through its single method, accept.
 */
public interface EditTextConsumer {

    void accept4 ( EditText editText );

}
