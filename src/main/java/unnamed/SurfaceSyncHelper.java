/*
 * Adds the view's root surface to a new SurfaceSyncGroup, runs the listener, then applies an empty
 * transaction on the root's next draw. If there is no root surface control, nothing happens.
 */
package unnamed;

import android.view.AttachedSurfaceControl;
import android.view.SurfaceControl;
import android.view.SurfaceView;
import android.window.SurfaceSyncGroup;

public final class SurfaceSyncHelper {
   public SurfaceSyncGroup syncGroup;

   public final void syncWithSurface(SurfaceView view, SurfaceListener listener) {
      AttachedSurfaceControl rootSurfaceControl = view.getRootSurfaceControl();
      if (rootSurfaceControl == null) {
         return;
      }

      SurfaceSyncGroup group = new SurfaceSyncGroup("exo-sync-b-334901521");
      // Stored in syncGroup so the group stays reachable after the method returns.
      this.syncGroup = group;
      boolean added = group.add(rootSurfaceControl, new NoOpRunnable());
      CheckUtils.w(added);
      listener.run();
      rootSurfaceControl.applyTransactionOnDraw(new SurfaceControl.Transaction());
   }
}
