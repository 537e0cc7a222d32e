/*
 * Resolves a font spec to an installed system Font by family name and applies variation settings
 * when the spec has them. It returns null when there is no family name, when the family is not
 * installed, when the typeface has no underlying Font, or when building the varied font throws
 * IOException.
 */
package unnamed;

import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.text.TextUtils;

import java.io.IOException;

public final class SystemFontResolver extends FontResolverBase {

    @Override // unnamed.FontResolverBase
    public final Font resolveFont(FontSpec fontSpec) {
        String familyName = fontSpec.getFamilyName();
        if (familyName != null) {
            Typeface typeface = Typeface.create(familyName, 0);
            Typeface defaultTypeface = Typeface.create(Typeface.DEFAULT, 0);
            // a family that falls back to the default typeface is not installed
            if (typeface != null && typeface.equals(defaultTypeface)) {
                typeface = null;
            }
            if (typeface != null) {
                Font font = TypefaceFonts.getFont(typeface);
                if (font == null) {
                    return null;
                }
                // With no variation settings the font is returned as found; otherwise a new Font
                // is built from it with the settings applied.
                if (TextUtils.isEmpty(fontSpec.getVariationSettings())) {
                    return font;
                }
                try {
                    return new Font.Builder(font).setFontVariationSettings(fontSpec.getVariationSettings()).build();
                } catch (IOException unused) {
                    return null;
                }
            }
        }
        return null;
    }
}
