/*
 * Switches a password field between masked and plain text on each click. It puts the cursor back
 * where it was, then lets the holder sync its toggle button's checked state.
 */
package unnamed;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

/**
 * A password field's visibility toggle (ClickDispatcher's kind 12, moved out of that merged listener).
 */
public final class PasswordToggleClickListener implements View.OnClickListener {
    public final byte kind;
    /**
     * Cast to PasswordFieldHolder in onClick, so any other object fails there with a
     * ClassCastException.
     */
    public final Object target;

    public PasswordToggleClickListener(final Object target, final byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        final PasswordFieldHolder holder = (PasswordFieldHolder) this.target;
        final TextView textView = holder.textView;
        if (textView != null) {
            // Read before the swap, since changing the transformation can move the cursor; a
            // cursor at 5 goes back to 5 afterwards.
            final int selectionEnd = textView.getSelectionEnd();
            final TextView textView2 = holder.textView;
            final boolean masked = textView2 != null && textView2.getTransformationMethod() instanceof PasswordTransformationMethod;
            final TextView textView3 = holder.textView;
            if (masked) {
                textView3.setTransformationMethod(null);
            } else {
                textView3.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }

            // getSelectionEnd gives -1 when the field has no selection, and setSelection would
            // reject that.
            if (selectionEnd >= 0) {
                holder.textView.setSelection(selectionEnd);
            }

            // Runs after the swap so the toggle reads the new state: checked when the text now
            // shows.
            holder.refreshState();
            return;
        }
    }
}
