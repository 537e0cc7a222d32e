/*
 * Builds the accessibility node and events for a TextInputLayout's field. The node text comes from
 * the typed text, or else from the hint with any helper text and the placeholder. The method also
 * sets hint text, a max length, an error and a traversal order around the label view. The icon
 * delegate from textInputLayout.p adds its own part last.
 */
package unnamed;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.AccessibilityDelegateCompat;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

public final class TextInputAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final TextInputLayout textInputLayout;

    public TextInputAccessibilityDelegate(TextInputLayout textInputLayout) {
        this.textInputLayout = textInputLayout;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat accessibilityNodeInfoCompat) {
        boolean showError;
        // nodeInfo is the platform object under the compat wrapper, used for the calls made
        // directly on AccessibilityNodeInfo below.
        AccessibilityNodeInfo nodeInfo = accessibilityNodeInfoCompat.unwrap();
        super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfoCompat);
        TextInputLayout textInputLayout = this.textInputLayout;
        EditText editText = textInputLayout.getEditText();
        CharSequence text = editText != null ? editText.getText() : null;
        CharSequence hint = textInputLayout.getHint();
        CharSequence helperText = textInputLayout.getHelperText();
        CharSequence error = textInputLayout.getError();
        CharSequence placeholderText = textInputLayout.getPlaceholderText();
        int counterMaxLength = textInputLayout.getCounterMaxLength();
        CharSequence counterOverflowDescription = textInputLayout.getCounterOverflowDescription();
        boolean textEmpty = TextUtils.isEmpty(text);
        boolean hintEmpty = TextUtils.isEmpty(hint);
        boolean hintExpanded = textInputLayout.I0;
        boolean hasError = !TextUtils.isEmpty(error);
        // An error is shown when either the error text or the counter overflow description is
        // non-empty; for example, a counter overflow with no error text still sets showError.
        if (TextUtils.isEmpty(error) && TextUtils.isEmpty(counterOverflowDescription)) {
            showError = false;
        } else {
            showError = true;
        }
        String hintText = !hintEmpty ? hint.toString() : "";
        // Helper text joins the hint only when the caption indicator has captionState 2, a
        // helperView, and non-empty helperText. For example, hint "Name" and helper "Required"
        // become "Name, Required".
        if (!TextUtils.isEmpty(helperText)) {
            IndicatorController indicatorController = textInputLayout.x;
            if (indicatorController.captionState == 2 && indicatorController.helperView != null && !TextUtils.isEmpty(indicatorController.helperText)) {
                if (TextUtils.isEmpty(hintText)) {
                    hintText = helperText.toString();
                } else {
                    hintText = hintText + ", " + helperText;
                }
            }
        }
        StartLayout startLayout = textInputLayout.o;
        View labelView = startLayout.labelView;
        // 0 is View.VISIBLE: a visible label is linked to this node and read before it, and
        // otherwise traversal follows anchorView.
        if (labelView.getVisibility() == 0) {
            nodeInfo.setLabelFor(labelView);
            nodeInfo.setTraversalAfter(labelView);
        } else {
            nodeInfo.setTraversalAfter(startLayout.anchorView);
        }
        // Typed text comes first, then the hint, with the placeholder appended while hintExpanded
        // is false, then the placeholder alone. For example, empty text, hint "Name" and
        // placeholder "Ada" give "Name, Ada".
        if (!textEmpty) {
            accessibilityNodeInfoCompat.setText(text);
        } else if (!TextUtils.isEmpty(hintText)) {
            accessibilityNodeInfoCompat.setText(hintText);
            if (!hintExpanded && placeholderText != null) {
                accessibilityNodeInfoCompat.setText(hintText + ", " + placeholderText);
            }
        } else if (placeholderText != null) {
            accessibilityNodeInfoCompat.setText(placeholderText);
        }
        if (!TextUtils.isEmpty(hintText)) {
            // On API 26 and later the hint goes to the hint field; earlier versions fold it into
            // the text, so "Ada" with hint "Name" reads "Ada, Name". With empty text, this
            // replaces the hint-plus-placeholder text set above.
            if (Build.VERSION.SDK_INT >= 26) {
                accessibilityNodeInfoCompat.setHintText(hintText);
            } else {
                accessibilityNodeInfoCompat.setText(!textEmpty ? text + ", " + hintText : hintText);
            }
            if (Build.VERSION.SDK_INT >= 26) {
                nodeInfo.setShowingHintText(textEmpty);
            } else {
                accessibilityNodeInfoCompat.setShowingHintText(textEmpty);
            }
        }
        // A max length is reported only when the text length equals counterMaxLength exactly; any
        // shorter or longer text sets -1.
        if (text != null && text.length() == counterMaxLength) {
            nodeInfo.setMaxTextLength(counterMaxLength);
        } else {
            nodeInfo.setMaxTextLength(-1);
        }
        // When showError is set but the error text is empty, the counter overflow description is
        // used as the error.
        if (showError && !hasError) {
            error = counterOverflowDescription;
        }
        if (showError) {
            nodeInfo.setError(error);
        }
        textInputLayout.p.getIconDelegate().onInitializeNodeInfo(accessibilityNodeInfoCompat);
    }

    @Override
    public final void onPopulateAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        super.onPopulateAccessibilityEvent(view, accessibilityEvent);
        this.textInputLayout.p.getIconDelegate().onPopulateEvent(accessibilityEvent);
    }
}
