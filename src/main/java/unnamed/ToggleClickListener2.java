/*
 * Handles two toggles on the compose screen, chosen by mode. Mode 0 shows the content warning
 * field if it is hidden and hides it otherwise, marks the warning as changed and updates the
 * counter. Any other mode flips the mark-sensitive flag.
 */
package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import android.view.View;

import com.fenbevex.tusky.components.compose.ComposeActivity;

public final class ToggleClickListener2 implements View.OnClickListener {
   public final byte mode;
   public final ComposeActivity holder;

   public ToggleClickListener2(ComposeActivity holder, byte mode) {
      this.mode = mode;
      this.holder = holder;
   }

   @Override
   public final void onClick(View view) {
      byte mode = this.mode;
      ComposeActivity holder = this.holder;
      switch (mode) {
      case 0:
         boolean hidden;
         // 8 is View.GONE, so hidden is true when the field is not shown, and the flow is then set
         // to show it.
         if(holder.getBinding().contentWarningField.getVisibility() == 8) {
            hidden = true;
         } else {
            hidden = false;
         }

         MutableStateFlow visibilityState = holder.getViewModel().showContentWarning;
         visibilityState.setValue((Boolean)hidden);
         // Records that the user touched the content warning and refreshes the counter, which can
         // depend on the warning.
         holder.getViewModel().contentWarningChanged = true;
         holder.editor.updateCounter();
         break;
      default:
         MutableStateFlow toggleState = holder.getViewModel().markMediaSensitive;
         // XOR with true negates the current flag.
         toggleState.setValue(((Boolean)toggleState.getValue()) ^ true);
      }

   }
}
