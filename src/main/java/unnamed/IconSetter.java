/*
 * Runnable that, when run, sets a stored drawable as the icon of a stored MaterialButton. The
 * button, icon and mode are captured by the constructor and never reassigned, so repeated runs
 * apply the same icon.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.google.android.material.button.MaterialButton;

public final class IconSetter implements Runnable {
  @Override public final void run() {
    // Both branches make the same setIcon call, so the outcome does not depend on mode.
    switch (mode) {
      case 0: {
        button.setIcon(icon);
        return;
      }
      default: {
        button.setIcon(icon);
        return;
      }
    }
  }

  public IconSetter(final MaterialButton button, final Drawable icon, final byte mode) {
    this.button = button;
    this.icon = icon;
    this.mode = mode;
  }

  public final byte mode;
  public final MaterialButton button;
  public final Drawable icon;
}
