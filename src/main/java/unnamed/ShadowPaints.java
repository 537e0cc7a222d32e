/*
 * Bundles the Paint objects and colours used to draw a shadow. setBaseColor derives three alpha
 * variants of a single colour (0x44, 20 and 0) and gives the strongest to the penumbra paint. The
 * static colour arrays start zero-filled and match their stop arrays in length, three and four
 * stops.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Path;

public final class ShadowPaints {
    public static final int[] colors3;
    public static final int[] colors4;
    public static final float[] positions3;
    public static final float[] positions4;
    public final Paint ambientPaint;
    public int black;
    public final Paint blurPaint;
    public final Paint clearPaint;
    public final Paint penumbraPaint;
    public final Path shadowPath;
    public int transparent;
    public int umbra;

    static {
        colors3 = new int[3];
        positions3 = new float[]{0.0f, 0.5f, 1.0f};
        colors4 = new int[4];
        positions4 = new float[]{0.0f, 0.0f, 0.5f, 1.0f};
    }

    public ShadowPaints() {
        this.shadowPath = new Path();
        this.clearPaint = new Paint();
        this.penumbraPaint = new Paint();
        // This call has to follow the creation of penumbraPaint, because setBaseColor sets that
        // paint's colour.
        this.setBaseColor(0xFF000000);
        this.clearPaint.setColor(0);
        // Flag 4 is Paint.DITHER_FLAG; ambientPaint is built as a copy of this fill paint.
        Paint paint = new Paint(4);
        paint.setStyle(Paint.Style.FILL);
        this.blurPaint = paint;
        this.ambientPaint = new Paint(paint);
    }

    public final void setBaseColor(int color) {
        this.black = versionUtils.setAlpha(color, 0x44);
        this.umbra = versionUtils.setAlpha(color, 20);
        this.transparent = versionUtils.setAlpha(color, 0);
        this.penumbraPaint.setColor(this.black);
    }
}
