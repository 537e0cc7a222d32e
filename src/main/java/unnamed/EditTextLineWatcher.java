/*
 * Keeps a TextInputLayout in step with its EditText after each edit by calling members of the
 * layout, p and x only when its y and G flags are set, and then tracking the field's line count.
 * lineCount holds the count seen last, seeded from the field at construction, so only a change
 * between two edits is acted on.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

public final class EditTextLineWatcher implements TextWatcher {
    public final TextInputLayout inputLayout;
    public final EditText editText;
    public int lineCount;

    public EditTextLineWatcher(TextInputLayout inputLayout, EditText editText) {
        this.inputLayout = inputLayout;
        this.editText = editText;
        this.lineCount = editText.getLineCount();
    }

    @Override
    public void afterTextChanged(Editable s) {
        inputLayout.w(!inputLayout.O0, false);
        if (inputLayout.y) {
            inputLayout.p(s);
        }
        if (inputLayout.G) {
            inputLayout.x(s);
        }
        int newLineCount = editText.getLineCount();
        if (newLineCount != lineCount) {
            // Only a drop in lines resets the minimum height to the layout's H0; a rise just
            // records the new count.
            if (newLineCount < lineCount && editText.getMinimumHeight() != inputLayout.H0) {
                editText.setMinimumHeight(inputLayout.H0);
            }
            lineCount = newLineCount;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
