package com.fenbevex.tusky.components.compose.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The divider between the compose screen's two panes (ComposeSplitLayout's middle child). The
 * layout tells it which way the panes are split, where the split sits and which pane comes first,
 * and gives it three handlers: a drag hands on the pointer's move along the split axis in pixels,
 * an accessibility scroll a step of the fraction, a double tap the reset.
 */
public final class ComposeDividerView extends View {
    /** The fraction step of one accessibility scroll. */
    public static final float ADJUST_STEP = 0.05F;

    public boolean horizontalSplit;
    public float referenceFraction;
    public boolean referenceFirst;
    public Function1<Float, ?> onDrag;
    public Function1<Float, ?> onAdjust;
    public Function0<?> onReset;
    private float lastPosition;
    private final GestureDetector resetDetector;

    public ComposeDividerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        resetDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (onReset != null) {
                    onReset.invoke();
                }
                return true;
            }
        });
    }

    public ComposeDividerView(Context context) {
        this(context, null);
    }

    public final void setHorizontalSplit(boolean value) {
        this.horizontalSplit = value;
    }

    public final void setReferenceFraction(float value) {
        this.referenceFraction = value;
    }

    public final boolean getReferenceFirst() {
        return this.referenceFirst;
    }

    public final void setReferenceFirst(boolean value) {
        this.referenceFirst = value;
    }

    public final void setOnDrag(Function1<Float, ?> listener) {
        this.onDrag = listener;
    }

    public final void setOnAdjust(Function1<Float, ?> listener) {
        this.onAdjust = listener;
    }

    public final void setOnReset(Function0<?> listener) {
        this.onReset = listener;
    }

    /** Screen coordinates: the divider moves under the pointer while it is dragged. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        resetDetector.onTouchEvent(event);
        float position = horizontalSplit ? event.getRawX() : event.getRawY();
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && onDrag != null) {
            onDrag.invoke(position - lastPosition);
        }
        lastPosition = position;
        return true;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_FORWARD);
        info.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_BACKWARD);
    }

    @Override
    public boolean performAccessibilityAction(int action, Bundle arguments) {
        if (onAdjust != null && (action == AccessibilityNodeInfo.ACTION_SCROLL_FORWARD || action == AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD)) {
            onAdjust.invoke(action == AccessibilityNodeInfo.ACTION_SCROLL_FORWARD ? ADJUST_STEP : -ADJUST_STEP);
            return true;
        }
        return super.performAccessibilityAction(action, arguments);
    }
}
