package unnamed;

import android.content.DialogInterface;
import android.text.Editable;
import com.google.android.material.checkbox.MaterialCheckBox;
import kotlin.jvm.functions.Function1;

/**
 * An input dialog's confirm button (ActionClickListener5's kinds 2 and 3, moved out of that merged
 * listener): kind 2 hands the trimmed text to the callback, kind 3 the confirmation box's check.
 */
public final class InputDialogConfirmListener implements DialogInterface.OnClickListener {
    public final byte kind;
    public final Object first;
    public final Object second;

    public InputDialogConfirmListener(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Object obj = this.second;
        Object obj2 = this.first;
        switch (this.kind) {
            case 2: {
                Function1 callback = (Function1) obj2;
                Editable text = ((InputDialogBinding) obj).editText.getText();
                // Both a null Editable and a null string collapse to "", so the callback always
                // receives a trimmed, non-null value.
                String trimmed = null;
                if (text != null) {
                    String str = text.toString();
                    if (str != null) {
                        trimmed = StringUtils2.trim(str).toString();
                    }
                }
                callback.invoke(trimmed == null ? "" : trimmed);
                return;
            }
            // Kind 3 and any other value.
            default: {
                ((Function1) obj2).invoke(((MaterialCheckBox) ((ToolbarBinding) obj).toolbar).isChecked());
                return;
            }
        }
    }
}
