package unnamed;

import com.caverock.androidsvg.SVG;

/**
 * The empty-document case of the SVG decoder: AndroidSVG gives an empty document (no root svg
 * element) when the stream holds none, and its document getters and setters then refuse it.
 */
public final class SvgErrors {
    private SvgErrors() {
    }

    /** True when the document has no root svg element. */
    public static boolean isEmpty(SVG svg) {
        try {
            svg.getDocumentSVGVersion();
            return false;
        } catch (IllegalArgumentException e) {
            return true;
        }
    }

    /** Refuses the document as AndroidSVG does, with an IllegalArgumentException. */
    public static void report(String message) {
        throw new IllegalArgumentException(message);
    }
}
