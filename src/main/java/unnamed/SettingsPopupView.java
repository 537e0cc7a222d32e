package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * A settings screen's area that shows a popup at its bottom-end corner, popupOffset pixels in
 * from it; SettingsPopupLayoutListener keeps the popup there when the area's size changes.
 */
public class SettingsPopupView extends FrameLayout {
    public final PopupWindow popupWindow = new PopupWindow();
    public int popupOffset;

    public SettingsPopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnLayoutChangeListener(new SettingsPopupLayoutListener(this));
    }

    /** Measures the popup's content again for the area's present size. */
    public final void refreshPopup() {
        View content = popupWindow.getContentView();
        if (content != null) {
            content.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
            popupWindow.setWidth(content.getMeasuredWidth());
            popupWindow.setHeight(content.getMeasuredHeight());
        }
    }
}
