/*
 * Holds a floating action button with a visibility lock flag and a counter, starting unlocked at
 * zero.
 */
package unnamed;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabVisibilityState {
   public final FloatingActionButton fab;
   public boolean visibilityLocked;
   public int visibilityCount;


   public FabVisibilityState(FloatingActionButton fab) {
      this.visibilityLocked = false;
      this.visibilityCount = 0;
      this.fab = fab;
   }
}
