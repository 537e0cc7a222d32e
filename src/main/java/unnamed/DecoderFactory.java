package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.awxkee.jxlcoder.JxlCoder;
import com.davemorrissey.labs.subscaleview.decoder.ImageDecoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The tiled view's decoders for JPEG XL files, through the JPEG XL coder: kind 0 makes the whole
 * image decoder, any other kind the region decoder (ImageRegionBitmapDecoder). The image is decoded whole and scaled down to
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
        return new ImageRegionBitmapDecoder(maxPixels);
    }

    /** The file's image, scaled down by the square root of the excess where it has more than maxPixels. */
    public final Bitmap decode(Context context, Uri uri) throws IOException {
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
