package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;

import social.ree.chudsky.R;

/**
 * The variant chosen at construction decides which conversion apply performs.
 */
public final class ResourceMapper implements java.util.function.Function, BitmapLoader {
    public final byte variant;
    public final Context context;

    public ResourceMapper(Context context, byte variant) {
        this.variant = variant;
        this.context = context;
    }

    @Override
    public final Object apply(Object input) {
        switch (this.variant) {
            case 0:
                String it = (String) input;
                it.getClass();
                String result = StringResolver.resolve(this.context, it);
                // If resolution gives null, the input string is returned unchanged.
                return result != null ? result : it;
            case 1:
                CharSequence m = (CharSequence) input;
                m.getClass();
                Context context = this.context;
                // Wrap text that does not already end in sentence punctuation
                if (!StringUtils2.containsChar(".!?…。！？:：", StringUtils2.lastChar(m))) {
                    m = context.getString(R.string.admin_notifications_sentence, m);
                    m.getClass();
                }
                return m;
            case 2:
                String str2 = (String) input;
                Bitmap bitmapC = null;
                // Bitmaps are not loaded on the main thread
                if (!DrawerUtils.equalsNullSafe(Looper.myLooper(), Looper.getMainLooper())) {
                    boolean enabled = LogoutHelper.enabled;
                    this.context.getClass();
                    bitmapC = BitmapLoader.loadBitmap(this.context, str2);
                }
                return bitmapC;

            default:
                // Any variant other than 0, 1 or 2 formats the input as a tag title.
                String tag = (String) input;
                tag.getClass();
                Object[] objArr = new Object[1];
                String str3 = tag;
                objArr[0] = str3;
                String string = this.context.getString(R.string.title_tag, objArr);
                string.getClass();
                return string;
        }
    }

    /** An avatar for a notification (variant 2). */
    @Override
    public final Bitmap loadBitmap(String url) {
        return (Bitmap) apply(url);
    }
}
