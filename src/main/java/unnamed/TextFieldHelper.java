/*
 * Static one-line helpers: mark a TextInputLayout as important for autofill, and set a TextPaint's
 * font variation settings or clear them by passing null.
 */
package unnamed;

import android.text.TextPaint;
import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

public abstract class TextFieldHelper {
    public static void setImportantForAutofillYes(final TextInputLayout layout) {
        layout.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_YES);
    }

    public static void setFontVariationSettings(final TextPaint p, final String fontVariationSettings) {
        p.setFontVariationSettings(fontVariationSettings);
    }

    public static void clearFontVariationSettings(final TextPaint p) {
        p.setFontVariationSettings(null);
    }
}
