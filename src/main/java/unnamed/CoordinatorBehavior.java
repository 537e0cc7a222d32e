/*
 * Base for behaviours attached to CoordinatorLayout children, with a default for each layout,
 * touch, nested-scroll and state hook so a subclass overrides only what it needs. Each boolean
 * hook here returns false, and each void hook except onNestedPreScroll does nothing.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class CoordinatorBehavior {
   public boolean getInsetRect(View child, Rect rect) {
      return false;
   }

   public boolean isDependentOn(View child, View dependency) {
      return false;
   }

   public void onAttachedToLayoutParams(CoordinatorLayout.LayoutParams params) {
   }

   public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
      return false;
   }

   public void onDependentViewRemoved(CoordinatorLayout parent, View child) {
   }

   public void onDetachedFromLayoutParams() {
   }

   public boolean onInterceptTouchEvent(CoordinatorLayout parent, View child, MotionEvent event) {
      return false;
   }

   public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
      return false;
   }

   public boolean onMeasureChild(CoordinatorLayout parent, View child, int widthSpec, int widthUsed, int heightSpec) {
      return false;
   }

   public boolean blocksInteractionBelow(View child) {
      return false;
   }

   public void onNestedScroll(CoordinatorLayout parent, View child, View target, int dx, int dy, int[] consumed, int type) {
   }

   /**
    * Adds the dxUnconsumed and dyUnconsumed arguments onto consumed[0] and consumed[1], so the
    * given distances are counted as consumed; consumed needs at least two slots.
    */
   public void onNestedPreScroll(CoordinatorLayout parent, View child, int type, int dxUnconsumed, int dyUnconsumed, int[] consumed) {
      consumed[0] += dxUnconsumed;
      consumed[1] += dyUnconsumed;
   }

   public boolean onRequestChildRectangleOnScreen(CoordinatorLayout parent, View child, Rect rectangle, boolean immediate) {
      return false;
   }

   public void onRestoreInstanceState(CoordinatorLayout parent, View child, Parcelable state) {
   }

   /**
    * Returns the empty saved-state marker rather than null, so a caller of this default always
    * gets a Parcelable back.
    */
   public Parcelable onSaveInstanceState(View child) {
      return View.BaseSavedState.EMPTY_STATE;
   }

   public boolean onStartNestedScroll(CoordinatorLayout parent, View child, View directTargetChild, View target, int axes, int type) {
      return false;
   }

   public void onStopNestedScroll(CoordinatorLayout parent, View child, View target, int type) {
   }

   public boolean onTouchEvent(CoordinatorLayout parent, View child, MotionEvent event) {
      return false;
   }
}
