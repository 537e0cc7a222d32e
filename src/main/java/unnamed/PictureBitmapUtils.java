package unnamed;

import android.graphics.Bitmap;
import android.graphics.Picture;

public abstract class PictureBitmapUtils {
    /**
     * Renders the Picture into a new Bitmap sized to the picture.
     */
    public static Bitmap toBitmap(Picture picture) {
        Bitmap bitmap = Bitmap.createBitmap(picture);

        return bitmap;
    }
}
