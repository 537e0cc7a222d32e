/*
 * Keeps a rule dialog's save button enabled only while the rule form built from the current input
 * is valid, rechecking after every edit. Both type branches do the same work, and the before and
 * on callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

import com.fenbevex.tusky.components.admin.ui.server.rules.AdminRulesActivity;

public final class RulesTextWatcher implements TextWatcher {
   public final byte type;
   public final Button button;
   public final AdminRulesActivity activity;
   public final LayoutBinding rule;

   /**
    * type only selects the afterTextChanged branch; both branches use the button, activity and
    * rule binding.
    */
   public RulesTextWatcher(Button button, AdminRulesActivity activity, LayoutBinding rule, byte type) {
      this.type = type;
      this.button = button;
      this.activity = activity;
      this.rule = rule;
   }

   private final void ignoreFirst(int start, int count, int after, CharSequence text) {
   }

   private final void ignoreSecond(int start, int count, int after, CharSequence text) {
   }

   private final void ignoreThird(int start, int count, int after, CharSequence text) {
   }

   private final void ignoreFourth(int start, int count, int after, CharSequence text) {
   }

   @Override
   public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
      byte type = this.type;
   }

   @Override
   public final void onTextChanged(CharSequence s, int start, int before, int count) {
      byte type = this.type;
   }

   @Override
   public final void afterTextChanged(Editable s) {
      byte type = this.type;
      LayoutBinding rule = this.rule;
      AdminRulesActivity activity = this.activity;
      Button button = this.button;
      int defaultIndex;
      RulesViewModel viewModel;
      RuleForm form;
      switch (type) {
         case 0:
            defaultIndex = AdminRulesActivity.defaultIndex;
            viewModel = activity.getViewModel();
            // The form is rebuilt from the whole rule binding, not from the editable passed in.
            form = AdminRulesActivity.collectRuleInput(rule);
            viewModel.getClass();
            // isValidRule is called statically; the viewModel fetched above only goes through a
            // null check.
            button.setEnabled(RulesViewModel.isValidRule(form));
            return;
         default:
            defaultIndex = AdminRulesActivity.defaultIndex;
            viewModel = activity.getViewModel();
            form = AdminRulesActivity.collectRuleInput(rule);
            viewModel.getClass();
            button.setEnabled(RulesViewModel.isValidRule(form));
            return;
      }
   }
}
