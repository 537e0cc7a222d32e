/*
 * Sets View properties through compatibility helpers. Each method tries its helper and, on
 * NoSuchMethodError, clears a static flag so later calls skip it for the rest of the process. On
 * SDK 28, setFlags instead writes View's mViewFlags field by reflection.
 */
package unnamed;

import android.graphics.Matrix;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

public class ViewCompatLegacy extends AndroidCompat {
  public static boolean matrixSupported = true;
  public static boolean groupMatrixSupported = true;
  public static boolean leftTopRightBottomSupported = true;
  public static boolean flagsSupported = true;

  public void setLeftTopRightBottom(View v, int left, int top, int right, int bottom) {
    if (leftTopRightBottomSupported) {
      try {
        ViewBoundsUtil.setBounds(v, left, top, right, bottom);
      } catch (NoSuchMethodError e) {
        leftTopRightBottomSupported = false;
      }
    }
  }

  public void setFlags(View v, int flags) {
    if (Build.VERSION.SDK_INT == 28) {
      // The reflective lookup is tried only once: sAlphaFieldFailed is set whether or not it
      // succeeds, and sAlphaField stays null if the field is missing.
      if (!sAlphaFieldFailed) {
        try {
          (sAlphaField = View.class.getDeclaredField("mViewFlags")).setAccessible(true);
        } catch (NoSuchFieldException e) {
        }
        sAlphaFieldFailed = true;
      }
      if (sAlphaField != null) {
        try {
          int mViewFlags = sAlphaField.getInt(v);
          // Clears bits 0xC, the bits View uses for INVISIBLE and GONE, then ORs in flags. Old
          // flags 0x1D with flags 0x4 become 0x11, then 0x15.
          sAlphaField.setInt(v, (mViewFlags & ~0xC) | flags);
        } catch (IllegalAccessException e) {
        }
      }
    } else if (flagsSupported) {
      try {
        ViewTransitionUtils.setTransitionVisibilityCompat(v, flags);
      } catch (NoSuchMethodError e) {
        flagsSupported = false;
      }
    }
  }

  public void setAnimationMatrix(View v, Matrix matrix) {
    if (matrixSupported) {
      try {
        ViewUtilsApi.setAnimationMatrix(v, matrix);
      } catch (NoSuchMethodError e) {
        matrixSupported = false;
      }
    }
  }

  public void setChildrenMatrix(ViewGroup v, Matrix matrix) {
    if (groupMatrixSupported) {
      try {
        ViewUtilsApi.setChildrenMatrix(v, matrix);
      } catch (NoSuchMethodError e) {
        groupMatrixSupported = false;
      }
    }
  }
}
