package unnamed;

import android.view.View;
import android.widget.PopupWindow;

/**
 * A settings screen's popup placement (once LayoutChangeListener2's kind 5): when the area's
 * size changes while its popup shows, the popup is refreshed and put back at the screen's corner.
 */
public final class SettingsPopupLayoutListener implements View.OnLayoutChangeListener {
	public final SettingsPopupView target;

	public SettingsPopupLayoutListener(SettingsPopupView target) {
		this.target = target;
	}

	@Override
	public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
			SettingsPopupView settingsFragment = this.target;
			int offset = settingsFragment.popupOffset;
			PopupWindow window = settingsFragment.popupWindow;
			// This acts only when the size changed and the popup is showing. x is the fragment
			// width minus popup width minus offset, y is minus popup height minus offset, and
			// -1 keeps the popup's size.
			if ((right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) && window.isShowing()) {
				settingsFragment.refreshPopup();
				window.update(v, (settingsFragment.getWidth() - window.getWidth()) - offset, (-window.getHeight()) - offset, -1, -1);
			}
			return;
	}
}
