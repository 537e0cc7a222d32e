/*
 * Decides, on every layout pass of the view it is attached to, whether the helper's layout must go
 * compact. It measures the room inside the helper's root against the main view's content size, the
 * start and end views' combined width and the side view's height. It writes the result to the
 * helper's shared compact flag. It posts a refresh task to that view only when the flag flips
 * (kind 1), or when the view's width changed while not compact (kind 2).
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * A responsive layout's fit check (once LayoutChangeListener2's kind 6): whether the main, start,
 * end and side views fit beside each other decides the compact mode, and a flip or a width change
 * posts a refresh.
 */
public final class ResponsiveLayoutListener implements View.OnLayoutChangeListener {
	/**
	 * Source of the root, main, start, end and side views that are read, and owner of the compact
	 * flag that is written.
	 */
	public final ResponsiveLayoutHelper target;

	public ResponsiveLayoutListener(ResponsiveLayoutHelper target) {
		this.target = target;
	}

	@Override
	public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
			ResponsiveLayoutHelper helper = this.target;
			View root = helper.root;
			// Room left inside the root's padding: a root 400 wide with 16 padding on each side
			// gives 368.
			int innerWidth = (root.getWidth() - root.getPaddingLeft()) - root.getPaddingRight();
			int innerHeight = (root.getHeight() - root.getPaddingBottom()) - root.getPaddingTop();
			View mainView = helper.mainView;
			int mainWidth = ResponsiveLayoutHelper.widthWithMargins(mainView);
			int mainHorizontalPadding;
			if (mainView != null) {
				int paddingLeft = mainView.getPaddingLeft();
				mainHorizontalPadding = mainView.getPaddingRight() + paddingLeft;
			} else {
				mainHorizontalPadding = 0;
			}
			// Main view's width with margins, less its own padding; a null main view's padding
			// counts as 0.
			int mainContentWidth = mainWidth - mainHorizontalPadding;
			int mainHeight;
			if (mainView == null) {
				mainHeight = 0;
			} else {
				mainHeight = mainView.getHeight();
				ViewGroup.LayoutParams layoutParams2 = mainView.getLayoutParams();
				if (layoutParams2 instanceof ViewGroup.MarginLayoutParams) {
					ViewGroup.MarginLayoutParams marginLayoutParams2 = (ViewGroup.MarginLayoutParams) layoutParams2;
					mainHeight += marginLayoutParams2.topMargin + marginLayoutParams2.bottomMargin;
				}
			}
			int mainVerticalPadding;
			if (mainView != null) {
				int paddingTop = mainView.getPaddingTop();
				mainVerticalPadding = mainView.getPaddingBottom() + paddingTop;
			} else {
				mainVerticalPadding = 0;
			}
			int mainContentHeight = mainHeight - mainVerticalPadding;
			int startWidth = ResponsiveLayoutHelper.widthWithMargins(helper.startView);
			// Room needed is the wider of the main content and the start and end views side by
			// side.
			int requiredWidth = Math.max(mainContentWidth, ResponsiveLayoutHelper.widthWithMargins(helper.endView) + startWidth);
			View sideView = helper.sideView;
			int sideHeight;
			if (sideView == null) {
				sideHeight = 0;
			} else {
				sideHeight = sideView.getHeight();
				ViewGroup.LayoutParams layoutParams3 = sideView.getLayoutParams();
				if (layoutParams3 instanceof ViewGroup.MarginLayoutParams) {
					ViewGroup.MarginLayoutParams marginLayoutParams3 = (ViewGroup.MarginLayoutParams) layoutParams3;
					sideHeight += marginLayoutParams3.topMargin + marginLayoutParams3.bottomMargin;
				}
			}
			// Only strict room on both axes avoids compact, and the side view's height counts
			// twice. Example: width 368 against 300 needed, height 600 against 2·100+350=550, so
			// not compact; a height of exactly 550 would be compact.
			boolean z = !(innerWidth > requiredWidth && innerHeight > sideHeight * 2 + mainContentHeight);
			// Posting only on a flip keeps layout passes that change nothing from queuing
			// refreshes; the post runs after this pass.
			if (helper.compact != z) {
				helper.compact = z;
				v.post(new LayoutRefreshTask(helper, (byte) 1));
			}
			// Compares the callback view's own old and new bounds, not the root's.
			boolean widthChanged = right - left != oldRight - oldLeft;
			// Reads the flag just updated, so a flip to non-compact together with a width change
			// posts both tasks.
			if (!helper.compact && widthChanged) {
				v.post(new LayoutRefreshTask(helper, (byte) 2));
			}
			return;
	}
}
