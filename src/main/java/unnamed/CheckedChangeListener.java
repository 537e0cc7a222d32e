/*
 * Routes a checkbox toggle to one of three handlers chosen by kind: a restriction editor form, an
 * admin setting or a poll option's vote flag. target and state must match the types each branch
 * casts to.
 */
package unnamed;

import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;
import com.fenbevex.tusky.components.admin.ui.federation.AdminRestrictionEditorActivity;
import com.fenbevex.tusky.components.admin.ui.server.settings.AdminSettingsActivity;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
   public final byte kind;
   public final Object target;
   public final Object state;

   public CheckedChangeListener(Object target, Object state, byte kind) {
      this.kind = kind;
      this.target = target;
      this.state = state;
   }

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
      byte kind = this.kind;
      Object state = this.state;
      Object target = this.target;
      switch(kind) {
      case 0:
         AdminRestrictionEditorActivity editorActivity = (AdminRestrictionEditorActivity)target;
         MediaFlag option = (MediaFlag)state;
         int flags = AdminRestrictionEditorActivity.defaultFlags;
         // getClass() acts as a null check, throwing NullPointerException for a null button.
         button.getClass();
         // While pendingRefresh is set the toggle is ignored, so the form is not updated.
         if (!editorActivity.pendingRefresh) {
            FilterEditViewModel viewModel = editorActivity.getViewModel();
            viewModel.getClass();
            viewModel.updateForm((kotlin.jvm.functions.Function1) new MultiActionFunction((byte)2, option, isChecked));
         }
         break;
      case 1:
         AdminSettingsActivity settingsActivity = (AdminSettingsActivity)target;
         AdminCategory category = (AdminCategory)state;
         int index = AdminSettingsActivity.$stable;
         button.getClass();
         // The new checked value is sent as a ToggleState for the bound category.
         settingsActivity.getViewModel().updateSetting(category, new ToggleState(isChecked));
         break;
      default:
         RecyclerView.ViewHolder holder = (PollOptionViewHolder)target;
         PollOptionsAdapter adapter = (PollOptionsAdapter)state;
         button.getClass();
         int position = holder.getPosition();
         // -1 means the holder is not bound to an adapter position, so there is no item to update.
         if (position != -1) {
            ((PollOptionState)adapter.items.get(position)).voted = isChecked;
         }
      }

   }
}
