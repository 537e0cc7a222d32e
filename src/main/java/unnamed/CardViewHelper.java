/*
 * Builds the drawables of one MaterialCardView and keeps them in step: a background shape, a plain
 * foreground shape and, for clickable cards, a layer of ripple, foreground shape and checked icon.
 * setShapeAppearance pushes one shape model to every shape built so far, and the inset and padding
 * methods read that model through getMaxEdgeInset. With compat padding on, the wrappers are inset
 * by the card's maximum elevation, plus the largest corner inset when corner padding applies.
 * Checked state lives in checkedProgress, which is set at once or by an animator that runs toward
 * 0 or 1.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.focus.FocusRingDrawable;

import social.ree.chudsky.R;

public final class CardViewHelper {
    /**
     * Equals about 0.7071. getEdgeInset and updateContentPadding use it to find how far a rounded
     * corner cuts in along the 45° diagonal.
     */
    public static final double COS_45_DEGREES = Math.cos(Math.toRadians(45D));
    /**
     * setCheckedIcon(null) stores this empty ColorDrawable on API 28 and lower, and null on later
     * versions.
     */
    public static final ColorDrawable SDK_28_FALLBACK_FOREGROUND = Build.VERSION.SDK_INT <= Build.VERSION_CODES.P
            ? new ColorDrawable()
            : null;

    public final MaterialCardView cardView;
    public final Rect contentPaddingRect = new Rect();
    public final CardBackgroundDrawable backgroundShape;
    public final CardBackgroundDrawable foregroundShape;
    /**
     * Null until getCheckedLayer first runs, and setShapeAppearance updates it only after that.
     */
    public CardBackgroundDrawable rippleShape;
    public StateShapeProvider shapeAppearanceModel;
    public Drawable checkedIcon;
    public ColorStateList rippleColor;
    public ColorStateList checkedIconTint;
    public RippleDrawable rippleDrawable;
    public LayerDrawable checkedLayer;
    public Drawable foreground;
    /**
     * 0 means unchecked and 1 means checked. setChecked starts its animation from this value and
     * scales the animation length by it.
     */
    public float checkedProgress = 0f;
    public ColorStateList strokeColor;
    /**
     * When true, updateContentBackground leaves the card's background as it is and replaces only
     * the foreground.
     */
    public boolean isBackgroundOverridden = false;

    public boolean checkable;
    /**
     * Holds only the newest animator, because setChecked cancels the running one before it starts
     * another.
     */
    public ValueAnimator checkAnimator;
    public final TimeInterpolator checkInterpolator;
    public int checkedIconMargin;
    public int checkedIconSize;
    /**
     * updateLayerInsets tests only the END and BOTTOM bits. Any other gravity puts the icon at the
     * start and top.
     */
    public int checkedIconGravity;
    public int strokeWidth;
    public final int durationIn;
    public final int durationOut;
    /**
     * Stays -1 unless the styled attributes carry a corner radius at index 3.
     */
    public float cornerRadius = -1f;

    public CardViewHelper(MaterialCardView cardView, AttributeSet attributeSet, int defStyleAttr) {
        this.cardView = cardView;
        // These attributes are recycled at the end of the constructor, so every read from them has
        // to come before that.
        TypedArray attributes = cardView.getContext().obtainStyledAttributes(
                attributeSet, CardViewStyleable.CARD_VIEW, defStyleAttr, R.style.CardView);
        backgroundShape = new CardBackgroundDrawable(cardView.getContext(), attributeSet, defStyleAttr, R.style.Widget_MaterialComponents_CardView);
        backgroundShape.initializeContext(cardView.getContext());
        backgroundShape.setFillColor(-12303292);
        ShapeAppearanceBuilder shapeAppearanceBuilder =
                backgroundShape.getShapeAppearanceModel().toBuilder();
        // When index 3 is absent, the builder keeps the shape's existing corner size.
        if (attributes.hasValue(3)) {
            cornerRadius = attributes.getDimension(3, 0);
            shapeAppearanceBuilder.setCornerSize(cornerRadius);
        }
        foregroundShape = new CardBackgroundDrawable();
        // This call has to come after foregroundShape is created, because setShapeAppearance
        // writes to it.
        setShapeAppearance(shapeAppearanceBuilder.build());
        checkInterpolator = ThemeUtils.resolveMotionEasing(cardView.getContext(), R.attr.motionEasingLinearInterpolator, MotionConstants.LINEAR_INTERPOLATOR);
        // The two durations go to ValueAnimator.setDuration, so they are in milliseconds. Checking
        // uses durationIn and unchecking uses durationOut.
        durationIn = AppUtils.getThemeInt(cardView.getContext(), R.attr.motionDurationShort2, 300);
        durationOut = AppUtils.getThemeInt(cardView.getContext(), R.attr.motionDurationShort1, 300);
        attributes.recycle();
    }

    /**
     * Rounded corners give size * (1 - cos 45°), so 10 gives about 2.93. Angled corners give half
     * the size, so 10 gives 5. Any other treatment gives 0.
     */
    public static float getEdgeInset(BaseFragment cornerTreatment, float cornerSize) {
        if (cornerTreatment instanceof RoundedCornerTreatment) {
            return (float) (cornerSize * (1 - COS_45_DEGREES));
        } else if (cornerTreatment instanceof AngledCornerTreatment) {
            return cornerSize / 2;
        }
        return 0f;
    }

    /**
     * For each non-null shape, the top-left inset uses the background's corner radius. The other
     * three corners use cornerRadiiOverride entries 0 to 2 when the override is set, and otherwise
     * the sizes resolved against the current bounds. Returns the largest inset across all shapes,
     * or 0 when every shape is null. Example: rounded corners of size 10 give about 2.93.
     */
    public final float getMaxEdgeInset() {
        EscapedChar[] shapes = shapeAppearanceModel.getShapes();
        float maxInset = 0;
        for (EscapedChar shape : shapes) {
            if (shape == null) {
                continue;
            }
            float topLeftInset = getEdgeInset(shape.topLeft, backgroundShape.getCornerRadiusValue());
            float[] cornerRadii = backgroundShape.cornerRadiiOverride;
            float topInset = Math.max(topLeftInset, getEdgeInset(shape.topRight, cornerRadii != null
                    ? cornerRadii[0]
                    : backgroundShape.drawableState.shapeAppearance.resolveCornerSizes().topRightCornerSize
                            .getCornerSize(backgroundShape.getBoundsAsRectF())));
            float bottomRightInset = getEdgeInset(shape.bottomRight, cornerRadii != null
                    ? cornerRadii[1]
                    : backgroundShape.drawableState.shapeAppearance.resolveCornerSizes().bottomRightCornerSize
                            .getCornerSize(backgroundShape.getBoundsAsRectF()));
            float bottomLeftInset = getEdgeInset(shape.bottomLeft, cornerRadii != null
                    ? cornerRadii[2]
                    : backgroundShape.drawableState.shapeAppearance.resolveCornerSizes().bottomLeftCornerSize
                            .getCornerSize(backgroundShape.getBoundsAsRectF()));
            maxInset = Math.max(maxInset, Math.max(topInset, Math.max(bottomRightInset, bottomLeftInset)));
        }
        return maxInset;
    }

    /**
     * Built lazily and cached. A later change to rippleColor or to the icon array does not rebuild
     * the ripple, and setCheckedIcon swaps only layer 2.
     */
    public final LayerDrawable getCheckedLayer() {
        if (rippleDrawable == null) {
            rippleShape = new CardBackgroundDrawable(shapeAppearanceModel);
            rippleDrawable = new RippleDrawable(rippleColor, null, rippleShape);
        }
        if (checkedLayer == null) {
            checkedLayer = new LayerDrawable(new Drawable[]{rippleDrawable, foregroundShape, checkedIcon});
            FocusRingDrawable.f(cardView.getContext(), checkedLayer, rippleShape);
            // Layer 2 is checkedIcon, and this id lets setCheckedIcon replace it later.
            checkedLayer.setId(2, R.id.mtrl_card_checked_layer_id);
        }
        return checkedLayer;
    }

    /**
     * With compat padding, the horizontal inset is ceil(elevation + corner inset) and the vertical
     * inset is ceil(elevation × 1.5 + corner inset). For example, elevation 4 with no corner inset
     * gives 4 and 6. Without compat padding, both insets are 0.
     */
    public final ZeroMinimumInsetDrawable wrapForeground(Drawable drawable) {
        int horizontalInset = 0;
        int verticalInset = 0;
        if (cardView.getUseCompatPadding()) {
            horizontalInset = (int) Math.ceil(cardView.getMaxCardElevation() + (shouldAddCornerPadding() ? getMaxEdgeInset() : 0));
            verticalInset = (int) Math.ceil(cardView.getMaxCardElevation() * 1.5f + (shouldAddCornerPadding() ? getMaxEdgeInset() : 0));
        }
        return new ZeroMinimumInsetDrawable(drawable, horizontalInset, verticalInset, horizontalInset, verticalInset);
    }

    /**
     * Places the checked icon in layer 2 inside the measured size. The pads are twice the
     * wrapForeground insets because they cover both sides. Example: width 100, icon 24, margin 8,
     * no pad and END gravity give start 68 and end 8, so the icon sits 8 from the right. Nothing
     * happens before getCheckedLayer has built the layer.
     */
    public final void updateLayerInsets(int measuredWidth, int measuredHeight) {
        if (checkedLayer != null) {
            int horizontalPad = 0;
            int verticalPad = 0;
            if (cardView.getUseCompatPadding()) {
                horizontalPad = (int) Math.ceil((cardView.getMaxCardElevation() + (shouldAddCornerPadding() ? getMaxEdgeInset() : 0)) * 2);
                verticalPad = (int) Math.ceil((cardView.getMaxCardElevation() * 1.5f + (shouldAddCornerPadding() ? getMaxEdgeInset() : 0)) * 2);
            }
            int dynamicPaddingStart = (checkedIconGravity & Gravity.END) == Gravity.END
                    ? measuredWidth - checkedIconSize - checkedIconMargin - horizontalPad
                    : checkedIconMargin;
            int dynamicPaddingTop = (checkedIconGravity & Gravity.BOTTOM) == Gravity.BOTTOM
                    ? checkedIconMargin
                    : measuredHeight - checkedIconSize - checkedIconMargin - verticalPad;
            int dynamicPaddingEnd = (checkedIconGravity & Gravity.END) == Gravity.END
                    ? checkedIconMargin
                    : measuredWidth - checkedIconSize - checkedIconMargin - horizontalPad;
            int dynamicPaddingBottom = (checkedIconGravity & Gravity.BOTTOM) == Gravity.BOTTOM
                    ? measuredHeight - checkedIconSize - checkedIconMargin - verticalPad
                    : checkedIconMargin;
            // Start and end are passed as left and right, so in right-to-left layout they are
            // swapped to keep the icon on the correct side.
            if (cardView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                int temp = dynamicPaddingStart;
                dynamicPaddingStart = dynamicPaddingEnd;
                dynamicPaddingEnd = temp;
            }
            // dynamicPaddingBottom goes into the top argument. With BOTTOM gravity the top inset
            // is therefore large and the icon sits at the bottom.
            checkedLayer.setLayerInset(2, dynamicPaddingStart, dynamicPaddingBottom, dynamicPaddingEnd, dynamicPaddingTop);
        }
    }

    /**
     * Does nothing while there is no icon. An animated change scales its duration by the distance
     * left: checking from 0.25 gives 0.75 × durationIn, and unchecking from 0.25 gives 0.25 ×
     * durationOut. An unanimated change sets alpha to 255 or 0 and snaps checkedProgress to 1 or
     * 0.
     */
    public final void setChecked(boolean checked, boolean animate) {
        if (checkedIcon == null) {
            return;
        }
        if (animate) {
            float end = checked ? 1 : 0;
            float start = checkedProgress;
            float animationRatio = checked ? end - start : start;
            if (checkAnimator != null) {
                checkAnimator.cancel();
                checkAnimator = null;
            }
            checkAnimator = ValueAnimator.ofFloat(checkedProgress, end);
            checkAnimator.addUpdateListener(new AnimatorUpdateHandler(this, (byte) 5));
            checkAnimator.setInterpolator(checkInterpolator);
            checkAnimator.setDuration((long) ((checked ? durationIn : durationOut) * animationRatio));
            checkAnimator.start();
        } else {
            Drawable drawable = checkedIcon;
            int newAlpha = checked ? 255 : 0;
            drawable.setAlpha(newAlpha);
            checkedProgress = checked ? 1 : 0;
        }
    }

    public final void setCheckedIcon(Drawable checkedIcon) {
        if (checkedIcon != null) {
            // mutate keeps the tint from reaching other users of the same drawable's shared state.
            Drawable mutateIcon = checkedIcon.mutate();
            this.checkedIcon = mutateIcon;
            mutateIcon.setTintList(checkedIconTint);
            // Applies the checked state to the new icon without animation, so its alpha is right
            // at once.
            setChecked(cardView.v, false);
        } else {
            this.checkedIcon = SDK_28_FALLBACK_FOREGROUND;
        }
        LayerDrawable layerDrawable = checkedLayer;
        if (layerDrawable != null) {
            // When a layer exists, the null branch also puts the stored value into it, which is
            // null above API 28.
            layerDrawable.setDrawableByLayerId(R.id.mtrl_card_checked_layer_id, this.checkedIcon);
        }
    }

    public final void setShapeAppearance(StateShapeProvider shapeAppearance) {
        this.shapeAppearanceModel = shapeAppearance;
        backgroundShape.setShapeAppearance(shapeAppearance);
        // The compat shadow is used only for shapes that are not rounded.
        backgroundShape.useCompatShadow = !backgroundShape.isRounded();
        foregroundShape.setShapeAppearance(shapeAppearance);
        if (rippleShape != null) {
            rippleShape.setShapeAppearance(shapeAppearance);
        }
    }

    public final boolean shouldAddCornerPadding() {
        // Corner padding needs all three: corner-overlap prevention, a rounded background and
        // compat padding.
        return cardView.getPreventCornerOverlap() && backgroundShape.isRounded() && cardView.getUseCompatPadding();
    }

    /**
     * If the card itself is not clickable, this climbs while the current view duplicates its
     * parent's state and has a View parent. It returns whether the last view reached is clickable.
     */
    public final boolean isClickableInHierarchy() {
        View v = cardView;
        if (v.isClickable()) return true;
        while (v.isDuplicateParentStateEnabled() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        return v.isClickable();
    }

    /**
     * The foreground changes only when the choice between the checked layer and the plain shape
     * changes. An existing InsetDrawable keeps its insets and gets a new inner drawable. Otherwise
     * the foreground is wrapped afresh.
     */
    public final void updateForeground() {
        Drawable oldForeground = foreground;
        if (isClickableInHierarchy()) {
            foreground = getCheckedLayer();
        } else {
            foreground = foregroundShape;
        }
        if (oldForeground != foreground) {
            if (cardView.getForeground() instanceof InsetDrawable) {
                ((InsetDrawable) cardView.getForeground()).setDrawable(foreground);
            } else {
                cardView.setForeground(wrapForeground(foreground));
            }
        }
    }

    /**
     * The padding is the largest edge inset when corners would overlap a non-rounded shape, or
     * when corner padding applies. With corner-overlap prevention and compat padding, radius × (1
     * − cos 45°) is then subtracted, about 2.93 for radius 10. The float is truncated to int
     * before each side of contentPaddingRect is added.
     */
    public final void updateContentPadding() {
        float contentPadding = (cardView.getPreventCornerOverlap() && !backgroundShape.isRounded()) || shouldAddCornerPadding()
                ? getMaxEdgeInset()
                : 0;
        contentPadding -= cardView.getPreventCornerOverlap() && cardView.getUseCompatPadding()
                ? (float) (cardView.getCardViewRadius() * (1 - COS_45_DEGREES))
                : 0;
        final int paddingLeft = (int) contentPadding + contentPaddingRect.left;
        final int paddingTop = (int) contentPadding + contentPaddingRect.top;
        final int paddingRight = (int) contentPadding + contentPaddingRect.right;
        final int paddingBottom = (int) contentPadding + contentPaddingRect.bottom;
        cardView.p.set(paddingLeft, paddingTop, paddingRight, paddingBottom);
        CallWrapper callWrapper = cardView.r;
        CardView cardViewRef = (CardView) callWrapper.cardView;
        // Without compat padding the insets are zeroed. With it, they come from the shadow's
        // radius and edge, rounded up.
        if (!cardViewRef.getUseCompatPadding()) {
            callWrapper.setInsets(0, 0, 0, 0);
            return;
        }
        CornerSpec cornerShadowDrawable = (CornerSpec) callWrapper.shape;
        float cornerShadowOffset = cornerShadowDrawable.radius;
        float maxShadowSize = cornerShadowDrawable.edge;
        boolean preventCornerOverlap = cardViewRef.getPreventCornerOverlap();
        final int horizontalInset = (int) Math.ceil(ElevationShadow.getShadowOffset(cornerShadowOffset, maxShadowSize, preventCornerOverlap));
        final int verticalInset = (int) Math.ceil(ElevationShadow.getShadowSize(cornerShadowOffset, maxShadowSize, preventCornerOverlap));
        callWrapper.setInsets(horizontalInset, verticalInset, horizontalInset, verticalInset);
    }

    /**
     * The foreground is re-wrapped on every call, so its insets follow the current elevation and
     * corner settings.
     */
    public final void updateContentBackground() {
        if (!isBackgroundOverridden) {
            cardView.setBackgroundInternal(wrapForeground(backgroundShape));
        }
        cardView.setForeground(wrapForeground(foreground));
    }
}
