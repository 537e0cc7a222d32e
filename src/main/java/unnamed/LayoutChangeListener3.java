/*
 * A single layout-change listener with three behaviours chosen by mode. Mode 0 resizes the admin
 * dashboard grid's column count, mode 1 resizes the emoji grid's column count, and any other mode
 * re-applies zoom to a scale image view. target and extra hold the objects each mode casts to, so
 * the constructor must pair them with the matching mode or the casts throw.
 */
package unnamed;

import kotlin.text.Regex;

import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.fenbevex.tusky.components.admin.ui.server.dashboard.AdminDashboardActivity;
import com.fenbevex.tusky.components.admin.ui.server.emojis.AdminEmojisActivity;
import com.fenbevex.tusky.view.ZoomableImageView;

import java.util.List;

public final class LayoutChangeListener3
    implements View.OnLayoutChangeListener {
    /**
     * The modes are 0 for the dashboard grid, 1 for the emoji grid, and any other value for the
     * zoomable image.
     */
    public final byte mode;

    public final KeyEvent.Callback target;

    public final Object extra;

    public LayoutChangeListener3(KeyEvent.Callback target, Object obj, byte mode) {
        this.mode = mode;
        this.target = target;
        this.extra = obj;
    }

    @Override
    public final void onLayoutChange(
            View v,
            int left,
            int top,
            int right,
            int bottom,
            int oldLeft,
            int oldTop,
            int oldRight,
            int oldBottom) {
        switch (this.mode) {
            case 0:
                AdminDashboardActivity dashboardActivity = (AdminDashboardActivity) this.target;
                GridLayoutManager layoutManager = (GridLayoutManager) this.extra;
                int initialValue = AdminDashboardActivity.$stable;
                int width = right - left;
                // Only a width change matters here. A height-only change leaves the columns alone.
                if (width != oldRight - oldLeft) {
                    // Converts the content width to dp, divides by 170 and clamps the result to
                    // 2..4. Example: 1080 px at density 3 is 360 dp, which gives 2.1 and therefore
                    // 2 columns. 2048 px at density 2 is 1024 dp, which gives 6.0, clamped to 4.
                    int columns =
                            AvatarLoader.coerceIn(
                                    (int) ((width - v.getPaddingLeft() - v.getPaddingRight())
                                            / dashboardActivity.getResources().getDisplayMetrics().density
                                            / 170.0f),
                                    2,
                                    4);
                    AdminDashboardAdapter adapter = dashboardActivity.adapter;
                    // The adapter's rowCount and the span count change together, and only when the
                    // count differs, which avoids a needless relayout.
                    if (columns != adapter.rowCount) {
                        adapter.rowCount = columns;
                        layoutManager.setSpanCount(columns);
                    }
                }

                return;

            case 1:
                AdminEmojisActivity activity = (AdminEmojisActivity) this.target;
                GridLayoutManager layoutManager2 = (GridLayoutManager) this.extra;
                Regex shortcodePattern = AdminEmojisActivity.SHORTCODE_PATTERN;
                int width2 = right - left;
                if (width2 != oldRight - oldLeft) {
                    // One column per 88 dp of content width. Example: 360 dp gives 4 columns.
                    // There is a floor of 3 but no upper limit.
                    int item =
                            (int) ((width2 - v.getPaddingLeft() - v.getPaddingRight())
                                    / activity.getResources().getDisplayMetrics().density
                                    / 88.0f);
                    if (item < 3) item = 3;

                    layoutManager2.setSpanCount(item);
                }

                return;

            default:
                SubsamplingScaleImageView imageView =
                        (SubsamplingScaleImageView) this.target;
                ZoomableImageView zoomableImageView = (ZoomableImageView) this.extra;
                List list = ZoomableImageView.zoomLevels;
                // Zoom is configured only once the image is ready, and only when the width or
                // height actually changed.
                if (imageView.isReady()) {
                    if (right - left != oldRight - oldLeft
                            || bottom - top != oldBottom - oldTop) {
                        zoomableImageView.configureZoom(imageView, false);
                    }
                }
                return;
        }
    }
}
