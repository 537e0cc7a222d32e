/*
 * Answers lookups on a parsed SVG document: resolveReference turns a CSS-style string into an id
 * and finds its element by trying the root, then idCache, then findById; getViewport and
 * getDocumentBounds derive sizes from the root's width, height and viewBox.
 */
package unnamed;

import android.graphics.RectF;

import java.util.HashMap;
import java.util.List;

public final class SvgReferenceResolver {
    public bv0 styleSheet;
    public eu6 document;
    public HashMap idCache;

    /**
     * Depth-first, first match wins: obj itself is checked first, children that aren't ju6 are
     * skipped, and ju6 children that are also hu6 are searched in turn; null when nothing matches.
     */
    public static ju6 findById(hu6 obj, String id) {
        ju6 datum = (ju6) obj;
        if (id.equals(datum.c)) {
            return datum;
        }

        for (lu6 child : (List<lu6>) obj.a()) {
            if (child instanceof ju6) {
                ju6 childDatum = (ju6) child;
                if (id.equals(childDatum.c)) {
                    return childDatum;
                }
                if (child instanceof hu6) {
                    ju6 result = findById((hu6) child, id);
                    if (result != null) {
                        return result;
                    }
                }
            }
        }
        return null;
    }

    public final dt6 getViewport() {
        eu6 root = document;
        pt6 width = root.r;
        pt6 height = root.s;
        if (width != null && !width.j()) {
            // Widths with o equal to 9, 2 or 3 give the all -1 box, as does a missing width or one
            // where j() holds.
            if (width.o == 9 ||
                    width.o == 2 ||
                    width.o == 3) {
                return new dt6(-1.0F, -1.0F, -1.0F, -1.0F);
            }
            float rounded = width.b();
            float rotY;
            if (height != null) {
                if (height.j() ||
                        height.o == 9 ||
                        height.o == 2 ||
                        height.o == 3) {
                    return new dt6(-1.0F, -1.0F, -1.0F, -1.0F);
                }
                rotY = height.b();
            } else {
                dt6 viewBox = document.o;
                // Without a height the viewBox keeps the aspect: width 100 with d 50 and c 200
                // gives 25; without a viewBox the box is square.
                rotY = viewBox == null ? rounded : rounded * viewBox.d / viewBox.c;
            }
            return new dt6(0.0F, 0.0F, rounded, rotY);
        }
        return new dt6(-1.0F, -1.0F, -1.0F, -1.0F);
    }

    public final RectF getDocumentBounds() {
        pu6 doc = this.document;
        if (doc == null) {
            c.q("SVG document is empty");
            return null;
        }
        dt6 viewBox = doc.o;
        if (viewBox == null) return null;
        return viewBox.c();
    }

    public final ju6 resolveReference(String str) {

        String result = str;
        if (result != null) {
            if (result.startsWith("\"") && result.endsWith("\"")) {
                result = result.substring(1, result.length() - 1).replace("\\\"", "\"");
            } else if (result.startsWith("'") && result.endsWith("'")) {
                result = result.substring(1, result.length() - 1).replace("\\'", "'");
            }

            // After unquoting, an escaped line break is dropped and \A becomes a newline, so '#a'
            // yields the id "a".
            result = result.replace("\\\n", "").replace("\\A", "\n");
            if (result.length() > 1 && result.startsWith("#")) {
                String id = result.substring(1);

                if (id != null && id.length() != 0) {
                    if (id.equals(this.document.c)) {
                        return this.document;
                    }

                    // Misses are cached as null too, so an unknown id is searched only once;
                    // document and idCache must both be set first.
                    if (this.idCache.containsKey(id)) {
                        return (ju6) this.idCache.get(id);
                    }

                    ju6 dstDatum = findById(this.document, id);
                    this.idCache.put(id, dstDatum);
                    return dstDatum;
                }
            }
        }
        return null;
    }
}
