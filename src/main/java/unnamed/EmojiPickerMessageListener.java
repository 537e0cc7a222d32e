package unnamed;

import android.view.View;
import android.widget.TextView;

/**
 * The emoji picker's layout watch (once LayoutChangeListener2's kind 4): its message shows only
 * while the picker is tall enough for it.
 */
public final class EmojiPickerMessageListener implements View.OnLayoutChangeListener {
	public final EmojiPickerFragment target;

	public EmojiPickerMessageListener(EmojiPickerFragment target) {
		this.target = target;
	}

	@Override
	public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
			EmojiPickerFragment emojiPickerFragment = this.target;
			// The message shows when the height in dp is at least 360 times the font scale,
			// with the scale capped at 1.5. So fontScale 2.0 needs 540 dp.
			float dp = (bottom - top) / emojiPickerFragment.getResources().getDisplayMetrics().density;
			((TextView) emojiPickerFragment.getBinding().headerView).setVisibility(dp >= 360.0f * Math.min(emojiPickerFragment.getResources().getConfiguration().fontScale, 1.5f) ? 0 : 8);
			return;
	}
}
