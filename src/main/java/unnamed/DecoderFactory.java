package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;

import com.awxkee.jxlcoder.JxlCoder;
import com.davemorrissey.labs.subscaleview.decoder.ImageDecoder;
import com.davemorrissey.labs.subscaleview.decoder.ImageRegionDecoder;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * The tiled view's decoders for JPEG XL files, through the JPEG XL coder: kind 0 makes the whole
 * image decoder, any other kind the region decoder. The image is decoded whole and scaled down to
 * at most maxPixels pixels.
 */
public final class DecoderFactory implements com.davemorrissey.labs.subscaleview.decoder.DecoderFactory {
    public final long maxPixels;
    public final byte kind;

    public DecoderFactory(long maxPixels, byte kind) {
        this.maxPixels = maxPixels;
        this.kind = kind;
    }

    @Override
    public Object make() {
        if (kind == 0) {
            return (ImageDecoder) (context, uri) -> decode(context, uri);
        }
        return new ImageRegionDecoder() {
            private Bitmap bitmap;

            @Override
            public Point init(Context context, Uri uri) throws Exception {
                bitmap = decode(context, uri);
                return new Point(bitmap.getWidth(), bitmap.getHeight());
            }

            @Override
            public Bitmap decodeRegion(Rect rect, int sampleSize) {
                Bitmap region = Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height());
                if (sampleSize <= 1) {
                    return region;
                }
                return Bitmap.createScaledBitmap(region, Math.max(1, rect.width() / sampleSize), Math.max(1, rect.height() / sampleSize), true);
            }

            @Override
            public boolean isReady() {
                return bitmap != null && !bitmap.isRecycled();
            }

            @Override
            public void recycle() {
                if (bitmap != null) {
                    bitmap.recycle();
                }
                bitmap = null;
            }
        };
    }

    /** The file's image, scaled down by the square root of the excess where it has more than maxPixels. */
    public final Bitmap decode(Context context, Uri uri) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                bytes.write(buffer, 0, read);
            }
        }
        Bitmap bitmap = JxlCoder.INSTANCE.decode(bytes.toByteArray());
        long pixels = (long) bitmap.getWidth() * bitmap.getHeight();
        if (pixels <= maxPixels) {
            return bitmap;
        }
        double scale = Math.sqrt((double) maxPixels / pixels);
        return Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * scale), (int) (bitmap.getHeight() * scale), true);
    }
}
