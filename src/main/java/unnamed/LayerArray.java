/*
 * Wraps an array of font file entries as a font family resource entry and returns the same array
 * it was built with.
 */
package unnamed;

import androidx.core.content.res.FontResourcesParserCompat;

public final class LayerArray implements FontResourcesParserCompat.FamilyResourceEntry {
    public final FontResourcesParserCompat.FontFileResourceEntry[] items;

    public LayerArray(FontResourcesParserCompat.FontFileResourceEntry[] items) {
        this.items = items;
    }

    public final FontResourcesParserCompat.FontFileResourceEntry[] getItems() {
        return this.items;
    }
}
