package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import android.view.View;

public final class ToggleClickListener2 implements View.OnClickListener {
   public final byte mode;
   public final PostSettingsController holder;

   public ToggleClickListener2(PostSettingsController holder, byte mode) {
      this.mode = mode;
      this.holder = holder;
   }

   @Override
   public final void onClick(View view) {
      byte mode = this.mode;
      PostSettingsController holder = this.holder;
      switch (mode) {
      case 0:
         boolean hidden;
         // 8 is View.GONE. hidden reflects the toggle view's visibility at the moment of the
         // click.
         if(holder.binding.contentWarningField.getVisibility() == 8) {
            hidden = true;
         } else {
            hidden = false;
         }

         MutableStateFlow visibilityState = holder.viewModel.showContentWarning;
         visibilityState.setValue((Boolean)hidden);
         holder.viewModel.contentWarningChanged = true;
         holder.activity.editor.updateCounter();
         break;
      default:
         // Any other mode flips the toggle state.
         MutableStateFlow toggleState = holder.viewModel.markMediaSensitive;
         toggleState.setValue(((Boolean)toggleState.getValue()) ^ true);
      }

   }
}
