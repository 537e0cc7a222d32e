package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;

/** Loads a notification's large icon (an avatar) from its address, off the main thread. */
public interface BitmapLoader {
    Bitmap loadBitmap(String url);

    /** The picture at url, or null when there is none or it cannot be had. */
    static Bitmap loadBitmap(Context context, String url) {
        if (url == null) {
            return null;
        }
        try {
            return Glide.with(context).asBitmap().load(url).submit().get();
        } catch (Exception e) {
            return null;
        }
    }
}
