/*
 * Works out a pixel dimension for an ImageView from a size, a requested layout value and padding.
 * When neither yields a positive value and the view asks for wrap-content, it falls back to the
 * longer side of the screen, which is cached in a static field.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import java.util.ArrayList;

public final class ImageSizeResolver {
    /**
     * Shared by all instances and filled once from the default display; later display changes are
     * not picked up.
     */
    public static Integer maxDisplayDimension;
    public final ArrayList callbacks = new ArrayList();
    public final ImageView imageView;
    public LayoutPreDrawListener pendingRequest;

    public ImageSizeResolver(ImageView imageView) {
        this.imageView = imageView;
    }

    /**
     * Returns i2 minus i3 if positive, else i minus i3 if positive; for example (0, 300, 20) gives
     * 280 and (500, 10, 20) gives 480; if i2 is WRAP_CONTENT (-2) and no layout is pending, it
     * returns the screen's longer side, otherwise 0.
     */
    public final int resolveDimension(int i, int i2, int i3) {
        int i4 = i2 - i3;
        if (i4 > 0) {
            return i4;
        }
        int i5 = i - i3;
        if (i5 > 0) {
            return i5;
        }
        View view = this.imageView;
        if (!view.isLayoutRequested() && i2 == -2) {
            Context context = view.getContext();
            if (maxDisplayDimension == null) {
                WindowManager windowManager = (WindowManager) context.getSystemService("window");
                Utils.checkNotNullMessage(windowManager, "Argument must not be null");
                Display defaultDisplay = windowManager.getDefaultDisplay();
                Point point = new Point();
                defaultDisplay.getSize(point);
                // Taking the longer of width and height gives the same bound in either
                // orientation.
                maxDisplayDimension = Math.max(point.x, point.y);
            }
            return maxDisplayDimension.intValue();
        }
        return 0;
    }
}
