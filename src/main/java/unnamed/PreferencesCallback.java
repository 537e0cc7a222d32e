/*
 * Callback that carries out one of three actions, picked by classId, when a() receives a value.
 * With 0 it replaces one rule of an InteractionPolicy and passes the result to a FieldUpdater.
 * With 1 it sets a layout's visibility and the back preview of the PreferencesActivity content
 * view. Any other classId updates a poll on a StatusPresenter. target, context and index are cast
 * to different types for each case, so a classId must be paired with matching objects; the layout
 * constructor fixes classId to 1.
 */
package unnamed;

import kotlin.Unit;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.fenbevex.tusky.components.preference.PreferencesActivity;

import java.util.Set;

public final class PreferencesCallback implements fz2 {
   public final byte classId;
   public final Object target;
   public final int index;
   public final Object context;

   public PreferencesCallback(CoordinatorLayout layout, PreferencesActivity activity, int index) {
      this.classId = 1;
      this.target = layout;
      this.context = activity;
      this.index = index;
   }

   public PreferencesCallback(byte classId, int index, Object target, Object context) {
      this.classId = classId;
      this.target = target;
      this.index = index;
      this.context = context;
   }

   /** The option picked in a single-choice dialog, handed on as a(). */
   public final void onSelected(Object arg) {
      a(arg);
   }

   @Override
   public final Object a(Object arg) {
      byte classId = this.classId;
      Unit unit = KotlinUnit.a;
      Object context = this.context;
      int index = this.index;
      Object target = this.target;
      switch(classId) {
      case 0:
         FieldUpdater updater = (FieldUpdater)target;
         InteractionPolicy policy = (InteractionPolicy)context;
         InteractionRule rule = (InteractionRule)arg;
         rule.getClass();
         // index chooses the slot that receives the new rule: 0 the first, 1 the second, and any
         // other value the third.
         updater.accept(index != 0 ? (index != 1 ? InteractionPolicy.copy(policy, null, null, rule, 3) : InteractionPolicy.copy(policy, null, rule, null, 5)) : InteractionPolicy.copy(policy, rule, null, null, 6));
         return unit;
      case 1:
         CoordinatorLayout layout = (CoordinatorLayout)target;
         PreferencesActivity activity = (PreferencesActivity)context;
         boolean shown = (Boolean)arg;
         // The layout is visible while shown or while the content is not open; otherwise it takes the given visibility.
         int visibility = index;
         if(!shown) {
            Set keys = PreferencesActivity.PREFERENCE_KEYS;
            if(!activity.getBinding().contentView.isOpen()) {
               // Example: with index 8 and shown false, the layout keeps 8 only while the content
               // view is open; otherwise it becomes 0 (View.VISIBLE).
               visibility = 0;
            }
         } else {
            visibility = 0;
         }

         layout.setVisibility(visibility);
         Set preferenceKeys = PreferencesActivity.PREFERENCE_KEYS;
         // The back preview follows the shown flag, whatever visibility was chosen.
         activity.getBinding().contentView.setBackPreview(shown);
         return unit;
      default:
         ((StatusPresenter)target).updatePoll(index, (String)context, (Poll)arg);
         return unit;
      }
   }
}
