package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class FadeScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	
	public final byte phase;
	public final SearchFieldController owner;
	
	
	public final void onAnimationUpdate(ValueAnimator animator) {
		byte phase = this.phase;
		SearchFieldController searchFieldController = this.owner;
		// Phase 0 drives alpha. Any other phase scales both axes equally. The animator must supply
		// Float values or the cast fails.
		switch(phase) {
			case 0:
				float floatValue = ((Float) animator.getAnimatedValue()).floatValue();
				searchFieldController.iconView.setAlpha(floatValue);
				return;
			default:
				float floatValue2 = ((Float) animator.getAnimatedValue()).floatValue();
				View view = searchFieldController.iconView;
				view.setScaleX(floatValue2);
				view.setScaleY(floatValue2);
				return;
		}
	}
	
	
	public FadeScaleUpdateListener(SearchFieldController searchFieldController, byte phase) {
		this.phase = phase;
		this.owner = searchFieldController;
	}
}
