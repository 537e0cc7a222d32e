/*
 * Drawable constant state whose behaviour depends on kind. Kind 0 wraps another ConstantState and
 * yields a WrappedDrawable delegating to a fresh drawable from it; kind 1 hands back the one
 * SharedDrawable it holds; kind 2 builds a StateBoundDrawable bound to this state; other kinds
 * build a StateDrawable from a DrawableStateHolder. Only kind 0 forwards theme and configuration
 * queries to its source.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class WrappedConstantState extends Drawable.ConstantState {
	public WrappedConstantState(SharedDrawable drawable) {
		kind = 1;
		source = drawable;
	}
	
	/**
	 * source must match kind, or the casts in the switches throw ClassCastException.
	 */
	public WrappedConstantState(Object $source, byte $kind) {
		kind = $kind;
		source = $source;
	}
	
	@Override public boolean canApplyTheme() {
		switch (kind) {
			case 0:
				return ((Drawable.ConstantState) source).canApplyTheme();
			default:
				return super.canApplyTheme();
		}
	}
	
	@Override public final int getChangingConfigurations() {
		switch (kind) {
			case 0:
				return ((Drawable.ConstantState) source).getChangingConfigurations();
			default:
				// Every kind other than 0 reports no changing configurations.
				return 0;
		}
	}
	
	@Override public final Drawable newDrawable() {
		switch (kind) {
			case 0: {
				WrappedDrawable wrappedDrawable = new WrappedDrawable(null);
				wrappedDrawable.delegate = ((Drawable.ConstantState) source).newDrawable();
				// The wrapper's drawableCallback receives the inner drawable's invalidate and
				// schedule requests.
				wrappedDrawable.delegate.setCallback(wrappedDrawable.drawableCallback);
				return wrappedDrawable;
			}
			case 1:
				// Returns the same instance on every call rather than a copy, so all users share
				// its state.
				return (SharedDrawable) source;
			case 2:
				return new StateBoundDrawable(this);
			default:
				return new StateDrawable((DrawableStateHolder) source);
		}
	}
	
	@Override public Drawable newDrawable(Resources res) {
		switch (kind) {
			case 0: {
				WrappedDrawable wrappedDrawable = new WrappedDrawable(null);
				wrappedDrawable.delegate = ((Drawable.ConstantState) source).newDrawable(res);
				wrappedDrawable.delegate.setCallback(wrappedDrawable.drawableCallback);
				return wrappedDrawable;
			}
			case 2:
				return new StateBoundDrawable(this);
			default:
				// The platform default for this overload calls newDrawable(), so kinds 1 and 3 or
				// above still follow the per-kind rules there.
				return super.newDrawable(res);
		}
	}
	
	@Override public Drawable newDrawable(Resources res, Resources.Theme theme) {
		switch (kind) {
			case 0: {
				WrappedDrawable wrappedDrawable = new WrappedDrawable(null);
				wrappedDrawable.delegate = ((Drawable.ConstantState) source).newDrawable(res, theme);
				wrappedDrawable.delegate.setCallback(wrappedDrawable.drawableCallback);
				return wrappedDrawable;
			}
			default:
				// The platform default calls newDrawable(res), so kinds other than 0 ignore the
				// theme.
				return super.newDrawable(res, theme);
		}
	}
	
	// Selects how the held source is turned into a drawable
	public final byte kind;
	public final Object source;
}
