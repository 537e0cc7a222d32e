/*
 * Adds the chosen system window insets into the padding held in an Insets2, writes that padding to
 * the view with setPaddingRelative, then hands the same view, insets and updated Insets2 to the
 * delegate.
 */
package unnamed;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

public final class PaddingInsetsListener implements InsetsListener2 {
  public final InsetsListener2 delegate;
  public final boolean applyBottom;
  public final boolean applyStart;
  public final boolean applyEnd;

  public PaddingInsetsListener(boolean b, boolean b2, boolean b3, InsetsListener2 insetsListener) {
    applyBottom = b;
    applyStart = b2;
    applyEnd = b3;
    delegate = insetsListener;
  }

  @Override
  public WindowInsetsCompat onApplyInsets(View view, WindowInsetsCompat insetValues, Insets2 insets2) {
    // Each flag adds its inset on top of whatever insets2 already holds.
    if (applyBottom) {
      insets2.bottom += insetValues.getSystemWindowInsetBottom();
    }

    // 1 is View.LAYOUT_DIRECTION_RTL. left and right go to setPaddingRelative as start and end, so
    // in RTL a left inset of 24 with applyStart adds 24 to right, the end side.
    boolean isRtl = view.getLayoutDirection() == 1;
    if (applyStart) {
      if (isRtl) {
        insets2.right += insetValues.getSystemWindowInsetLeft();
      } else {
        insets2.left += insetValues.getSystemWindowInsetLeft();
      }
    }

    if (applyEnd) {
      if (isRtl) {
        insets2.left += insetValues.getSystemWindowInsetRight();
      } else {
        insets2.right += insetValues.getSystemWindowInsetRight();
      }
    }

    view.setPaddingRelative(insets2.left, insets2.top, insets2.right, insets2.bottom);

    delegate.onApplyInsets(view, insetValues, insets2);

    return insetValues;
  }
}
