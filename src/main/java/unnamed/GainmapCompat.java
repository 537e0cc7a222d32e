package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Gainmap;
import android.graphics.Paint;

/** Gainmap conversions for the API 34 hardware-bitmap workaround. */
public final class GainmapCompat {
    private GainmapCompat() {
    }

    /**
     * A copy of gainmap whose single-channel (ALPHA_8) contents are redrawn as an ARGB_8888 gray
     * image, the alpha of each pixel going to all three color channels; the metadata is kept.
     */
    public static Gainmap toArgb(Gainmap gainmap) {
        Bitmap contents = gainmap.getGainmapContents();
        Bitmap argb = Bitmap.createBitmap(contents.getWidth(), contents.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                0f, 0f, 0f, 1f, 0f,
                0f, 0f, 0f, 1f, 0f,
                0f, 0f, 0f, 1f, 0f,
                0f, 0f, 0f, 0f, 255f})));
        new Canvas(argb).drawBitmap(contents, 0f, 0f, paint);
        Gainmap copy = new Gainmap(argb);
        float[] min = gainmap.getRatioMin();
        float[] max = gainmap.getRatioMax();
        float[] gamma = gainmap.getGamma();
        float[] sdr = gainmap.getEpsilonSdr();
        float[] hdr = gainmap.getEpsilonHdr();
        copy.setRatioMin(min[0], min[1], min[2]);
        copy.setRatioMax(max[0], max[1], max[2]);
        copy.setGamma(gamma[0], gamma[1], gamma[2]);
        copy.setEpsilonSdr(sdr[0], sdr[1], sdr[2]);
        copy.setEpsilonHdr(hdr[0], hdr[1], hdr[2]);
        copy.setDisplayRatioForFullHdr(gainmap.getDisplayRatioForFullHdr());
        copy.setMinDisplayRatioForHdrTransition(gainmap.getMinDisplayRatioForHdrTransition());
        return copy;
    }
}
