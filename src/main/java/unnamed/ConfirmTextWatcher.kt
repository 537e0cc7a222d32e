package unnamed

import android.text.Editable
import android.text.TextWatcher
import android.widget.Button

/** Enables the dialog's confirm button only while the typed text matches [expected] (kind 0). */
class ConfirmTextWatcher(
    private val button: Button,
    private val binding: AdminActionDialogBinding,
    private val expected: String,
    private val kind: Byte,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        button.isEnabled = AppHelpers2.isConfirmTextMatching(binding, expected)
    }
}
