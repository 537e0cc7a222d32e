/*
 * Makes the holder's view visible when an animation starts and, unless the animation was canceled,
 * applies the stored end visibility when it ends.
 */
package unnamed;

public final class FadeAnimatorListener
extends AnimationListenerAdapter {

	public final ToolbarController holder;
	/**
	 * The View visibility constants 0, 4 and 8 all fit in a byte.
	 */
	public final byte endVisibility;
	public boolean canceled;

	public FadeAnimatorListener(ToolbarController holder, int endVisibility) {
		this.holder = holder;
		this.endVisibility = (byte) endVisibility;
		canceled = false;
	}

	@Override
	public final void onAnimationCancel() {
		canceled = true;
	}

	@Override
	public final void onAnimationStart() {
		holder.view.setVisibility(0);
	}

	@Override
	public final void onAnimationEnd() {
		if (!canceled) {
			holder.view.setVisibility(endVisibility);
		}
	}
}
