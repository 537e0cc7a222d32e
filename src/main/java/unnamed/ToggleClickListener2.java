package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import android.view.View;

public final class ToggleClickListener2 implements View.OnClickListener {
   public final byte mode;
   public final ComposeViewHolder holder;

   public ToggleClickListener2(ComposeViewHolder holder, byte mode) {
      this.mode = mode;
      this.holder = holder;
   }

   @Override
   public final void onClick(View view) {
      byte mode = this.mode;
      ComposeViewHolder holder = this.holder;
      switch (mode) {
      case 0:
         boolean hidden;
         // 8 is View.GONE. hidden reflects the toggle view's visibility at the moment of the
         // click.
         if(((ComposeBinding)holder.binding).toggleView.getVisibility() == 8) {
            hidden = true;
         } else {
            hidden = false;
         }

         MutableStateFlow visibilityState = ((ComposeHost)holder.host).visibilityState;
         visibilityState.setValue((Boolean)hidden);
         ((ComposeHost)holder.host).stateChanged = true;
         ((ComposeTextHelper)holder.textHelper).updateCounter();
         break;
      default:
         // Any other mode flips the toggle state.
         MutableStateFlow toggleState = ((ComposeHost)holder.host).toggleState;
         toggleState.setValue(((Boolean)toggleState.getValue()) ^ true);
      }

   }
}
