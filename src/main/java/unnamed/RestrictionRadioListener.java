/*
 * Maps a radio selection in the restriction editor to a form update. The checked button's id is
 * looked up among the activity's option buttons. A matching option updates the form with that
 * option, and no match updates it with a matcher built for restrictionKey.
 */
package unnamed;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.fenbevex.tusky.components.admin.ui.federation.AdminRestrictionEditorActivity;

import java.util.Iterator;
import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class RestrictionRadioListener implements RadioGroup.OnCheckedChangeListener {
   public final AdminRestrictionEditorActivity activity;
   public final String restrictionKey;

   public RestrictionRadioListener(AdminRestrictionEditorActivity activity, String restrictionKey) {
      this.activity = activity;
      this.restrictionKey = restrictionKey;
   }

   @Override
   public final void onCheckedChanged(RadioGroup group, int checkedId) {
      int defaultFlags = AdminRestrictionEditorActivity.defaultFlags;
      group.getClass();
      AdminRestrictionEditorActivity activity = this.activity;
      // Ignores changes while the activity has a refresh pending.
      if (activity.pendingRefresh) {
         return;
      }

      Iterator iterator = activity.optionButtons.entrySet().iterator();
      MediaFlag option;
      Object candidate;
      // Linear search that stops at the first entry whose button id equals checkedId, leaving
      // candidate null when none does.
      do {
         boolean hasNext = iterator.hasNext();
         option = null;
         if (!hasNext) {
            candidate = null;
            break;
         }

         candidate = iterator.next();
      } while (((RadioButton) ((Map.Entry) candidate).getValue()).getId() != checkedId);

      Map.Entry entry = (Map.Entry) candidate;
      if (entry != null) {
         option = (MediaFlag) entry.getKey();
      }

      if (option != null) {
         FilterEditViewModel viewModel = activity.getViewModel();
         viewModel.getClass();
         viewModel.updateForm((Function1) new MultiActionFunction((byte) 2, option, true));
         return;
      }

      // No button matched checkedId, so the form gets a matcher built from restrictionKey instead.
      FilterEditViewModel viewModel = activity.getViewModel();
      viewModel.getClass();
      viewModel.updateForm(new FilterMatcher(this.restrictionKey, (byte) 16));
   }
}
