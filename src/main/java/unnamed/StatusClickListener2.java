/*
 * Handles clicks on a status view, with mode selecting the action: mode 0 flips expanded, mode 1
 * reveals, and other modes hide. Each case sets the view's flag, copies the bound data with that
 * one field changed, and rebinds with the same callback.
 */
package unnamed;

import android.view.View;

import com.fenbevex.tusky.view.StatusView;

public final class StatusClickListener2 implements View.OnClickListener {
   public final byte mode;
   public final StatusView statusView;
   public final StatusViewData data;
   public final UnaryFunction callback;

   public StatusClickListener2(StatusView statusView, StatusViewData data, UnaryFunction callback, byte mode) {
      this.mode = mode;
      this.statusView = statusView;
      this.data = data;
      this.callback = callback;
   }

   @Override
   public final void onClick(View view) {
      switch(this.mode) {
      case 0:
         StatusView toggled = this.statusView;
         int styleId = StatusView.STYLE_ID;
         // The new state is computed from the data captured at construction, not from the view, so
         // repeated clicks on this same listener give the same value.
         toggled.expanded = !this.data.expanded;
         StatusViewDataBuilder toggleBuilder = new StatusViewDataBuilder(this.data);
         toggleBuilder.expanded = toggled.expanded;
         toggled.bind(toggleBuilder.build(), this.callback);
         return;
      case 1:
         StatusView revealed = this.statusView;
         revealed.revealed = true;
         StatusViewDataBuilder revealBuilder = new StatusViewDataBuilder(this.data);
         revealBuilder.revealed = true;
         revealed.bind(revealBuilder.build(), this.callback);
         return;
      default:
         StatusView hidden = this.statusView;
         hidden.revealed = false;
         StatusViewDataBuilder hideBuilder = new StatusViewDataBuilder(this.data);
         hideBuilder.revealed = false;
         hidden.bind(hideBuilder.build(), this.callback);
      }
   }
}
