package unnamed;

import android.graphics.drawable.Drawable;

/**
 * A frame animation's constant state: each new drawable plays the same frames from the start.
 */
public final class FrameAnimationConstantState extends Drawable.ConstantState {
    public final ShapeState state;

    public FrameAnimationConstantState(ShapeState state) {
        this.state = state;
    }

    @Override
    public Drawable newDrawable() {
        return new FrameAnimationDrawable(state);
    }

    @Override
    public int getChangingConfigurations() {
        return 0;
    }
}
