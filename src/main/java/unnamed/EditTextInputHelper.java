/*
 * Attaches a MaxLengthTextWatcher to one EditText's text changes and gives it a process-wide
 * CustomEditableFactory for its editables. The class also wraps the key listeners and input
 * connections the view passes through here.
 */
package unnamed;

import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

public final class EditTextInputHelper {
    public int maxLength;
    public final EditText editText;
    public final MaxLengthTextWatcher textWatcher;

    public EditTextInputHelper(EditText editText, boolean onLengthExceeded) {
        this.maxLength = Integer.MAX_VALUE;
        this.editText = editText;
        MaxLengthTextWatcher maxLengthTextWatcher = new MaxLengthTextWatcher(editText, onLengthExceeded);
        this.textWatcher = maxLengthTextWatcher;
        editText.addTextChangedListener(maxLengthTextWatcher);
        // lazily create the shared editable factory, looking up the optional layout watcher class once
        if (CustomEditableFactory.instance == null) {
            Object lock = CustomEditableFactory.LOCK;
            synchronized (lock) {
                // Checked again under the lock, so two threads that both saw null build only one
                // factory.
                if (CustomEditableFactory.instance == null) {
                    CustomEditableFactory factory = new CustomEditableFactory();
                    try {
                        // Loads the class without running its static initializer; if it is absent
                        // or inaccessible, the error is swallowed and watcherClass is left
                        // unchanged.
                        CustomEditableFactory.watcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false,
                                CustomEditableFactory.class.getClassLoader());
                    } catch (Throwable ignored) {
                    }
                    CustomEditableFactory.instance = factory;
                }
            }
        }
        editText.setEditableFactory(CustomEditableFactory.instance);
    }

    public static KeyListener wrapKeyListener(KeyListener keyListener) {
        // Already wrapped listeners come back as they are, so repeated calls never stack wrappers;
        // NumberKeyListener instances also pass through unwrapped, and null stays null.
        if (keyListener instanceof MaxLengthKeyListener) {
            return keyListener;
        }
        if (keyListener == null) {
            return null;
        }
        return keyListener instanceof NumberKeyListener ? keyListener : new MaxLengthKeyListener(keyListener);
    }

    public final InputConnection wrapInputConnection(InputConnection inputConnection, EditorInfo outAttrs) {
        // Same rule for input connections: null stays null and an existing
        // MaxLengthInputConnection is reused; otherwise the wrapper gets the editor attributes and
        // this helper's EditText.
        return inputConnection == null ? null : inputConnection instanceof MaxLengthInputConnection ? inputConnection : new MaxLengthInputConnection(outAttrs, inputConnection, this.editText);
    }
}
