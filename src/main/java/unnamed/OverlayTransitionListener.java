package unnamed;

import android.view.View;

public final class OverlayTransitionListener implements b68 {
   public final ja4 owner;
   public final View overlayView;
   public final ia4 progressHolder;
   public final View firstView;
   public final View secondView;

   public OverlayTransitionListener(ja4 owner, View overlayView, ia4 progressHolder, View firstView, View secondView) {
      this.owner = owner;
      this.overlayView = overlayView;
      this.progressHolder = progressHolder;
      this.firstView = firstView;
      this.secondView = secondView;
   }

   @Override
   public final void f(e68 transition) {
   }

   /**
    * When the transition starts, the progress holder is drawn in the overlay and both views are
    * hidden.
    */
   @Override
   public final void a(e68 transition) {
      this.overlayView.getOverlay().add(this.progressHolder);
      this.firstView.setAlpha(0.0F);
      this.secondView.setAlpha(0.0F);
   }

   @Override
   public final void b() {
   }

   /**
    * When the transition ends, everything a() changed is undone: both views become opaque again
    * and the overlay entry is removed.
    */
   @Override
   public final void c(e68 transition) {
      this.owner.E(this);
      this.firstView.setAlpha(1.0F);
      this.secondView.setAlpha(1.0F);
      this.overlayView.getOverlay().remove(this.progressHolder);
   }

   @Override
   public final void e() {
   }
}
