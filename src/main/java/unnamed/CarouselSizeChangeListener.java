package unnamed;

import android.view.View;

import com.google.android.material.carousel.CarouselLayoutManager;

/**
 * A carousel list's size watch (once LayoutChangeListener2's kind 3): a change of the list's size
 * posts a refresh of the carousel's keylines.
 */
public final class CarouselSizeChangeListener implements View.OnLayoutChangeListener {
	public final CarouselLayoutManager target;

	public CarouselSizeChangeListener(CarouselLayoutManager target) {
		this.target = target;
	}

	@Override
	public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
			CarouselLayoutManager carouselLayoutManager = this.target;
			if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
				v.post(new LibraryRunnableTask(carouselLayoutManager, (byte) 11));
			}
			return;
	}
}
