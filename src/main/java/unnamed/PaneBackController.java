/*
 * Drives the scale, translation, alpha, corner radius and scrim of a content view during a back
 * gesture, and animates it toward a target Look. The constructor reads dimensions and theme motion
 * durations, and it prepares a black scrim that starts fully transparent. startAnimation animates
 * from the view's current values only while savedState is set. restoreViewState returns the view
 * to scale 1, no translation and full alpha, then restores its saved outline, background and
 * parent foreground.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.animation.PathInterpolator;

import social.ree.chudsky.R;

/**
 * Handles predictive back animations for panes.
 */
public final class PaneBackController
{
	public static final Look INITIAL_STATE =
		new Look(0.9f, 0f, 0f,
		0f, 0f, 0f);
	
	public static final PathInterpolator CANCEL_INTERPOLATOR =
			new PathInterpolator(0.1f, 0.1f, 0.0f, 1.0f);
	public static final PathInterpolator COMMIT_INTERPOLATOR =
			new PathInterpolator(0.2f, 0.0f, 0.0f, 1.0f);
	
	public final View contentView, parentView;
	public final float maxTranslationY, cornerRadius;
	public final long durationShort2, durationShort3, durationMedium2;
	public final ColorDrawable scrimDrawable;
	public final float scrimAlpha;
	public final ChipOutlineProvider roundedOutline;
	public final float minEdgeGap;
	
	public PaneViewState savedState;
	public float progress, touchStartY;
	public float currentCornerRadius, scrimProgress;
	public ValueAnimator animator;
	
	public
	PaneBackController(View content, View parent)
	{
		this.contentView = content;
		this.parentView = parent;
		this.minEdgeGap =
				content.getResources().getDimension(R.dimen.pane_back_min_edge_gap);
		this.maxTranslationY =
				content.getResources().getDimension(R.dimen.pane_back_max_translation_y);
		this.cornerRadius =
				content.getResources().getDimension(R.dimen.pane_back_corner_radius);
		this.durationShort2 =
				resolveDuration(R.attr.motionDurationShort2, 100);
		this.durationShort3 =
				resolveDuration(R.attr.motionDurationShort3, 150);
		this.durationMedium2 =
				resolveDuration(R.attr.motionDurationMedium2, 300);
		
		ColorDrawable
		scrim = new ColorDrawable(0xFF000000);
		scrim.setAlpha(0);
		this.scrimDrawable = scrim;
		
		Context context = content.getContext();
		double
		luminance =
			EmojiColors.luminance(CompatUtils2.resolveThemeColor(context,
					R.attr.windowBackgroundColor));
		// Scrim strength depends on the window background color: a luminance above 0.5 gives 0.2
		// and anything else gives 0.8, so 0.9 yields 0.2.
		this.scrimAlpha = (luminance > 0.5 ? 0.2f : 0.8f);
		
		this.roundedOutline =
				new ChipOutlineProvider(this, (byte) 1);
	}
	
	public final long
	resolveDuration(int attr, long defaultValue)
	{
		TypedValue
		value = new TypedValue();
		// Falls back to the default when the attribute is missing or resolves to a non-integer
		// type, so a theme without these motion attributes still gets 100, 150 or 300.
		if(contentView.getContext().getTheme().resolveAttribute(attr, value, true))
		{
			boolean
			isInteger = TypedValue.TYPE_FIRST_INT <= value.type &&
					value.type <= TypedValue.TYPE_LAST_INT;
			if(isInteger)
			{
				return value.data;
			}
		}
		return defaultValue;
	}
	
	public final ValueAnimator
	createAnimator(long duration, Look look, Provider2 callback)
	{
		View contentView = this.contentView;
		// Takes the live view values as the start point, so a new animation begins wherever the
		// view currently is, even partway through an earlier one.
		Look
		startState = new Look(contentView.getScaleX(), contentView.getTranslationX(),
							contentView.getTranslationY(), contentView.getAlpha(),
							currentCornerRadius, scrimProgress);
		ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
		animator.setDuration(duration);
		animator.setInterpolator(COMMIT_INTERPOLATOR);
		animator.addUpdateListener(
				new AnimationUpdateListener(this, startState, look));
		animator.addListener(
				new AnimationListener((byte) 2, this, callback, false));
		return animator;
	}
	
	public final void
	finish()
	{
		if(animator != null)
		{
			animator.end();
		}
		// Restores directly only when no animator is held at this point; if the field is still set
		// after end(), this method does nothing more.
		if(animator == null && savedState != null)
		{
			restoreViewState();
		}
	}
	
	public final void
	startAnimation(long duration, Look look, Provider2 send)
	{
		// Without a saved state there is nothing to animate from, so the callback runs at once and
		// no animator is created.
		if(savedState == null)
		{
			send.run();
			return;
		}
		if(animator != null)
		{
			// Any running animator is cancelled first, so two animators never drive the view at
			// the same time.
			animator.cancel();
		}
		animator = createAnimator(duration, look, send);
		animator.start();
	}
	
	public final void
	restoreViewState()
	{
		PaneViewState s = savedState;
		if(s != null)
		{
			// Cleared first, so a repeated call finds null and does nothing.
			savedState = null;
			View contentView = this.contentView;
			contentView.setScaleX(1f);
			contentView.setScaleY(1f);
			contentView.setTranslationX(0f);
			contentView.setTranslationY(0f);
			contentView.setAlpha(1f);
			// The outline is invalidated only when the radius changes from a non-zero value.
			if(currentCornerRadius != 0f)
			{
				currentCornerRadius = 0f;
				contentView.invalidateOutline();
			}
			scrimProgress = 0f;
			
			// scrimProgress is already zero here, so the scrim ends fully transparent.
			int
			alpha = (int) (scrimProgress * scrimAlpha * 255f);
			scrimDrawable.setAlpha(alpha);
			
			contentView.setOutlineProvider((ViewOutlineProvider) s.outlineProvider);
			contentView.setClipToOutline(s.clipToOutline);
			contentView.setBackground((Drawable) s.background);
			
			View v = parentView;
			if(v != null)
			{
				v.setForeground((Drawable) s.foreground);
			}
		}
	}
}
