/*
 * Handles the rules dialog's confirm click. It reads the form from the dialog's binding and, when
 * the view model judges the form valid, queues either an add or an update as a labelled view-model
 * action. The three fields are untyped and cast in onClick, so they must be a Repository or null,
 * the AdminRulesActivity and a LayoutBinding, in that order; anything else throws
 * ClassCastException.
 */
package unnamed;

import kotlin.text.Regex;
import kotlin.jvm.internal.Ref;

import androidx.fragment.app.FragmentActivity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.fenbevex.tusky.FiltersActivity;
import com.fenbevex.tusky.components.admin.ui.server.emojis.AdminEmojisActivity;
import com.fenbevex.tusky.components.admin.ui.server.rules.AdminRulesActivity;
import com.fenbevex.tusky.components.compose.ComposeActivity;
import com.fenbevex.tusky.entity.Attachment;
import com.fenbevex.tusky.entity.Status;
import com.fenbevex.tusky.view.EmojiKeyboard;

import java.util.Iterator;
import java.util.List;

import social.ree.chudsky.R;
import androidx.appcompat.app.AlertDialog;
import kotlinx.coroutines.Job;

/**
 * The admin rules dialog (once DialogActionListener's kind 2): adds a rule (first null) or edits
 * the given one with what the dialog (third: its binding) holds.
 */
public final class RuleEditListener implements DialogInterface.OnClickListener {
    public final Object first;
    public final Object second;
    public final Object third;

    public RuleEditListener(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
                {
                    Repository rule = (Repository) first;
                    AdminRulesActivity activity = (AdminRulesActivity) second;
                    LayoutBinding binding = (LayoutBinding) third;
                    int defaultIndex = AdminRulesActivity.defaultIndex;
                    // A null rule means the dialog was opened to create a new rule.
                    if (rule == null) {
                        RulesViewModel viewModel = activity.getViewModel();
                        RuleForm form = AdminRulesActivity.collectRuleInput(binding);
                        // getClass() here only makes a null view model throw NullPointerException
                        // before it is used.
                        viewModel.getClass();
                        // Invalid input is dropped: no action is queued and nothing is shown from
                        // here.
                        if (RulesViewModel.isValidRule(form)) {
                            // RulesActions.add creates the rule on the server and, on success,
                            // puts it into the sorted list.
                            viewModel.selectItem("add rule", RulesActions.add(viewModel, form));
                        }
                    } else {
                        RulesViewModel viewModel = activity.getViewModel();
                        RuleForm form = AdminRulesActivity.collectRuleInput(binding);
                        viewModel.getClass();
                        if (RulesViewModel.isValidRule(form)) {
                            // Edits are labelled "rule " plus the id, the same label the delete
                            // action uses; for example, id 7 gives "rule 7".
                            viewModel.selectItem(StringUtils.concat("rule ", rule.id), RulesActions.update(viewModel, rule, form));
                        }
                    }
                    return;
                }
    }
}
