/*
 * Decodes an SVG stream for image loading and sizes the parsed document to the requested target
 * before wrapping it in a resource. decode parses the stream, hands the document and the requested
 * width and height to applyTargetSize, then returns the sized document; a parse error becomes an
 * IOException. applyTargetSize fills in missing intrinsic sizes, derives the output size, caps it,
 * and writes width, height and, when absent, a view box onto the document.
 */
package unnamed;

import android.graphics.RectF;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;
import kotlin.math.MathKt;

import java.io.IOException;
import java.io.InputStream;

/**
 * The SVG decoder (kind 2): the stream is parsed and sized for the request. The library decoders
 * of the other kinds are LibraryImageDecoder.
 */
public final class ImageDecoder2 implements ResourceDecoder {
    public final byte kind;

    public ImageDecoder2(byte b) {
        this.kind = b;
    }

    /** Returns the value as a double when it is finite and positive, otherwise null. */
    public static Double positiveFinite(Float f) {
        if (f != null) {
            float floatValue = f.floatValue();
            // The abs test fails for NaN and both infinities, the second test for zero and
            // negatives; e.g. 12.5f gives 12.5, while 0f or NaN gives null.
            if (!(Math.abs(floatValue) <= Float.MAX_VALUE) || !(floatValue > 0.0f)) {
                f = null;
            }
            if (f != null) {
                return Double.valueOf(f.floatValue());
            }
        }
        return null;
    }

    /**
     * Intrinsic size comes from the document's width or height, then the view box, then 300 by
     * 150. A requested side of Integer.MIN_VALUE or not positive counts as not given. When one
     * side is given the other follows the aspect ratio; e.g. intrinsic 300 by 150 with width 100
     * and no height gives 100 by 50. When both are given, both are used as they are.
     */
    public static void applyTargetSize(SVG svgDocument, int requestedWidth, int requestedHeight) {
        RectF viewBox = svgDocument.getDocumentViewBox();
        // Each document access is preceded by this emptiness check; on an empty document the error
        // is reported and the method returns, keeping any settings already made.
        if (SvgErrors.isEmpty(svgDocument)) {
            SvgErrors.report("SVG document is empty");
            return;
        }
        Double intrinsicWidth = positiveFinite(svgDocument.getDocumentWidth());
        if (intrinsicWidth == null) {
            intrinsicWidth = positiveFinite(viewBox != null ? Float.valueOf(viewBox.width()) : null);
        }
        double width = intrinsicWidth == null ? 300.0d : intrinsicWidth.doubleValue();
        if (SvgErrors.isEmpty(svgDocument)) {
            SvgErrors.report("SVG document is empty");
            return;
        }
        Double intrinsicHeight = positiveFinite(svgDocument.getDocumentHeight());
        if (intrinsicHeight == null) {
            intrinsicHeight = positiveFinite(viewBox != null ? Float.valueOf(viewBox.height()) : null);
        }
        double height = intrinsicHeight == null ? 150.0d : intrinsicHeight.doubleValue();
        double aspectRatio = width / height;
        Double targetWidth = (requestedWidth == Integer.MIN_VALUE || requestedWidth <= 0) ? null : Double.valueOf(requestedWidth);
        Double targetHeight = (requestedHeight == Integer.MIN_VALUE || requestedHeight <= 0) ? null : Double.valueOf(requestedHeight);
        double outputWidth = targetWidth != null ? targetWidth.doubleValue() : (targetHeight != null ? targetHeight.doubleValue() * aspectRatio : width);
        double outputHeight = targetHeight != null ? targetHeight.doubleValue() : (targetWidth != null ? targetWidth.doubleValue() / aspectRatio : height);
        // A view box matching the intrinsic size is added only when the document had none, so the
        // content scales to the new width and height.
        if (viewBox == null) {
            float f = (float) width;
            float f2 = (float) height;
            if (SvgErrors.isEmpty(svgDocument)) {
                SvgErrors.report("SVG document is empty");
                return;
            }
            svgDocument.setDocumentViewBox(0.0f, 0.0f, f, f2);
        }
        // Never render larger than 2048 pixels on the longest side
        double scale = Math.min(1.0d, 2048.0d / Math.max(outputWidth, outputHeight));
        // E.g. an output of 4096 by 1024 gives scale 0.5 and a size of 2048 by 512; sizes within
        // 2048 keep scale 1.
        int roundedWidth = MathKt.roundToInt(outputWidth * scale);
        // A side that rounds to zero is raised to 1.
        float f3 = roundedWidth < 1 ? 1 : roundedWidth;
        if (SvgErrors.isEmpty(svgDocument)) {
            SvgErrors.report("SVG document is empty");
            return;
        }
        svgDocument.setDocumentWidth(f3);
        int roundedHeight = MathKt.roundToInt(outputHeight * scale);
        float f4 = roundedHeight >= 1 ? roundedHeight : 1;
        if (SvgErrors.isEmpty(svgDocument)) {
            SvgErrors.report("SVG document is empty");
            return;
        }
        svgDocument.setDocumentHeight(f4);
    }

    @Override // unnamed.ResourceDecoder
    public final boolean handles(Object obj, Options options) {
        // Accepts every input and options value, so this decoder is always tried.
        return true;
    }

    @Override // unnamed.ResourceDecoder
    public final Resource decode(Object obj, int i, int i2, Options options) throws IOException {
        InputStream inputStream = (InputStream) obj;
        try {
            SVG svgDocument = SVG.getFromInputStream(inputStream);
            applyTargetSize(svgDocument, i, i2);
            return new SimpleResource<>(svgDocument);
        } catch (SVGParseException e) {
            // Parse failures are rethrown as IOException, the checked type decode declares, with
            // the cause kept.
            throw new IOException("Cannot load SVG from stream", e);
        }
    }
}
