/*
 * Admin screen that lists a server's rules, lets the admin add or edit one in a dialog, and lets
 * rows be dragged into a new order. The layout binding and view model are created on first use
 * through two lazy delegates. The list is filled by collecting two view-model streams while the
 * activity is started: the UI state paired with the running-change keys, and the rules stream. The
 * dialog's save button stays enabled only while `RulesViewModel.isValidRule` accepts the form read
 * by `collectRuleInput`. A drag sends each step to `moveRule` and calls `commitReorder` once, when
 * the row is released.
 */
package com.fenbevex.tusky.components.admin.ui.server.rules;

import unnamed.NavigationClickListener2;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenbevex.tusky.components.admin.ui.common.AdminListLayout;

import java.util.Set;

import unnamed.AdminRulesAdapter;
import unnamed.RuleEditListener;
import unnamed.RulesCollector;
import unnamed.AdminRulesBinding;
import unnamed.RulesTextWatcher;
import unnamed.AdminRulesFactory;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import unnamed.RulesViewModel;
import androidx.appcompat.app.AlertDialog;
import unnamed.AdminSection2;
import unnamed.DrawerUtils;
import unnamed.AdminActivity2;
import unnamed.EmptySets;
import unnamed.RecyclerRefresher;
import unnamed.ScopedViewModel;
import unnamed.LazyFactory;
import unnamed.ErrorReporter;
import unnamed.RecyclerHost;
import unnamed.SortMode;
import unnamed.LayoutBinding;
import unnamed.Repository;
import unnamed.RuleForm;
import unnamed.RulesUiState;
import unnamed.LazyMode;
import unnamed.CombinedFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.Lazy;
import kotlin.Pair;
import kotlin.jvm.functions.Function3;
import androidx.recyclerview.widget.ItemTouchHelper;
import unnamed.RulesActions;

/**
 * Runs on the shared admin base class, which supplies `showDialog`, `bindLoadState`, `runAction`
 * and `collectWhileStarted`.
 */
public final class AdminRulesActivity extends ScopedViewModel {
    public static final int defaultIndex = 0;

    /**
     * Set in `onCreate` before the touch helper is built; the drag callback reads `reorderEnabled`
     * and `rules` from it.
     */
    public AdminRulesAdapter adapter;

    /**
     * Built by factory kind 0 on the first `getBinding` call; the view model below uses kind 1 of
     * the same factory.
     */
    public final Lazy binding$delegate = LazyFactory.lazy(LazyMode.NONE, new AdminRulesFactory(this, (byte) 0));

    public final Lazy viewModel$delegate = LazyFactory.lazy(LazyMode.NONE, new AdminRulesFactory(this, (byte) 1));
    /**
     * Holds the same helper that `onCreate` attaches to the list's recycler view.
     */
    public RecyclerHost touchHelper;

    /**
     * Reads the three inputs of a dialog binding in the order third, first, second child, and
     * passes them to `RuleForm` in that order. A field with no text gives "" rather than null, so
     * an untouched field reaches `isValidRule` as an empty string.
     */
    public static final RuleForm collectRuleInput(LayoutBinding dialogBinding) {
        Editable text = ((TextInputEditText) dialogBinding.thirdChild).getText();
        String obj = text != null ? text.toString() : null;
        if (obj == null) {
            obj = "";
        }
        String obj2 = (text = ((TextInputEditText) dialogBinding.firstChild).getText()) != null ? text.toString() : null;
        if (obj2 == null) {
            obj2 = "";
        }
        String obj3 = (text = ((TextInputEditText) dialogBinding.secondChild).getText()) != null ? text.toString() : null;
        if (obj3 == null) {
            obj3 = "";
        }
        return new RuleForm(obj, obj2, obj3);
    }

    public final AdminRulesBinding getBinding() {
        return (AdminRulesBinding) binding$delegate.getValue();
    }

    public final RulesViewModel getViewModel() {
        return (RulesViewModel) viewModel$delegate.getValue();
    }

    /**
     * A null rule opens an empty "add" dialog; a non-null rule opens an "edit" dialog filled from
     * that rule, and the rule is handed to the save listener.
     */
    public final void showRuleDialog(Repository rule) {
        // The server's feature set decides which optional fields appear; a null set is treated as
        // empty, which hides both the hint and the priority fields.
        Set set = ((RulesUiState) ((StateFlow) getViewModel().uiState).getValue()).features;
        if (set == null) {
            set = EmptySets.INSTANCE;
        }
        View view = LayoutInflater.from(this).inflate(social.ree.chudsky.R.layout.dialog_admin_rule, null, false);
        // `missingId` always holds the ID of the view being looked up, so if a lookup fails, the
        // error at the end names the first missing view.
        int missingId = social.ree.chudsky.R.id.hint;
        TextInputEditText hintInput = (TextInputEditText) DrawerUtils.findChildView(view, social.ree.chudsky.R.id.hint);
        if (hintInput != null) {
            missingId = social.ree.chudsky.R.id.hintLayout;
            TextInputLayout hintLayout = (TextInputLayout) DrawerUtils.findChildView(view, social.ree.chudsky.R.id.hintLayout);
            if (hintLayout != null) {
                missingId = social.ree.chudsky.R.id.priority;
                TextInputEditText priorityInput = (TextInputEditText) DrawerUtils.findChildView(view, social.ree.chudsky.R.id.priority);
                if (priorityInput != null) {
                    missingId = social.ree.chudsky.R.id.priorityLayout;
                    TextInputLayout priorityLayout = (TextInputLayout) DrawerUtils.findChildView(view, social.ree.chudsky.R.id.priorityLayout);
                    if (priorityLayout != null) {
                        missingId = social.ree.chudsky.R.id.text;
                        TextInputEditText textInput = (TextInputEditText) DrawerUtils.findChildView(view, social.ree.chudsky.R.id.text);
                        if (textInput != null) {
                            missingId = social.ree.chudsky.R.id.textLayout;
                            if ((TextInputLayout) DrawerUtils.findChildView(view, social.ree.chudsky.R.id.textLayout) != null) {
                                LinearLayout root = (LinearLayout) view;
                                LayoutBinding dialogBinding = new LayoutBinding(root, hintInput, hintLayout, priorityInput, priorityLayout, textInput);
                                // The hint field is VISIBLE only when the HINT feature is present,
                                // and GONE otherwise.
                                hintLayout.setVisibility(set.contains(SortMode.HINT) ? 0 : 8);
                                // Priority is shown only with PRIORITY and without REORDER. For
                                // example, {PRIORITY} shows it, but {PRIORITY, REORDER} hides it,
                                // because ordering is then done by dragging.
                                priorityLayout.setVisibility(set.contains(SortMode.PRIORITY) && !set.contains(SortMode.REORDER) ? 0 : 8);
                                if (rule != null) {
                                    textInput.setText(rule.text);
                                    String hint = rule.hint;
                                    hintInput.setText(hint == null ? "" : hint);
                                    Integer priority = rule.priority;
                                    String priorityText;
                                    // A priority of 5 becomes "5"; a null priority leaves the
                                    // field blank.
                                    if (priority != null) {
                                        priorityText = String.valueOf(priority.intValue());
                                    } else {
                                        priorityText = null;
                                    }
                                    priorityInput.setText(priorityText != null ? priorityText : "");
                                }
                                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
                                builder.setTitle(rule == null ? social.ree.chudsky.R.string.admin_server_rule_add
                                        : social.ree.chudsky.R.string.admin_server_rule_edit);
                                // The positive listener gets the rule (null when adding), this
                                // activity and the dialog binding, so on save it can read the form
                                // and tell apart an add from an edit.
                                AlertDialog dialog = builder.setView(root)
                                        // DialogActionListener's kind 2.
                                        .setPositiveButton(social.ree.chudsky.R.string.action_save, new RuleEditListener(rule, this, dialogBinding))
                                        .setNegativeButton(android.R.string.cancel, null)
                                        .show();
                                // The button exists only once `show()` has run, which is why it is
                                // looked up after the dialog is shown.
                                Button saveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                                RuleForm form = collectRuleInput(dialogBinding);
                                // The initial state comes from the fields as filled. An edit whose
                                // prefilled values are valid starts enabled; an empty add dialog
                                // starts in whatever state `isValidRule` gives for empty strings.
                                saveButton.setEnabled(RulesViewModel.isValidRule(form));
                                // Only the text and priority fields re-check validity as they
                                // change; edits to the hint alone do not change the button.
                                textInput.addTextChangedListener(new RulesTextWatcher(saveButton, this, dialogBinding, (byte) 0));
                                priorityInput.addTextChangedListener(new RulesTextWatcher(saveButton, this, dialogBinding, (byte) 1));
                                textInput.requestFocus();
                                showDialog(dialog);
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the six view lookups returned null.
        ErrorReporter.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        boolean isFinishing = isFinishing();
        // A finishing activity skips all setup, so nothing is bound or collected.
        if (isFinishing) {
            return;
        }
        setContentView(getBinding().root);
        AdminActivity2.applyToolbar(this, (Toolbar) getBinding().includedToolbar.toolbar, social.ree.chudsky.R.string.admin_section_rules);

        AdminRulesAdapter adapter = new AdminRulesAdapter(this);
        this.adapter = adapter;
        AdminListLayout listLayout = getBinding().listLayout;
        RecyclerView recyclerView = listLayout.getRecyclerView();
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh calls reload() on the view model.
        listLayout.setOnRefresh(new RecyclerRefresher(0, getViewModel(), RulesViewModel.class, "reload", "reload()V", 0, (byte) 18));
        // Reauthorization is sent back to this activity's `startReauthorization` method, not to
        // the view model.
        listLayout.setOnReauthorize(new RecyclerRefresher(0, this, AdminRulesActivity.class, "startReauthorization",
                "startReauthorization()V", 0, (byte) 19));
        String string = getString(social.ree.chudsky.R.string.admin_server_rules_empty);
        listLayout.emptyImageRes = social.ree.chudsky.R.drawable.elephant_friend_empty;
        listLayout.emptyText = string;
        listLayout.setClearsFab(true);

        // The helper is kept in a field as well as being attached to the list's recycler view.
        // DragAndDropCallback's kind 0, written out until that class compiles (its other kinds name
        // screens no file holds).
        RecyclerHost recyclerHost = new RecyclerHost(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Dragging is off while reordering is disabled or a reorder is running.
                return makeMovementFlags(!adapter.reorderEnabled
                        || getViewModel().getSelectedItemIdsFlow().getValue().contains("reorder rules") ? 0 : 3, 0);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
                // The adapter position of a row that is being removed is negative; such a move is
                // refused.
                int fromPosition = from.getAdapterPosition();
                int toPosition = to.getAdapterPosition();
                if (fromPosition < 0 || toPosition < 0) {
                    return false;
                }
                // Each step of a drag goes to the view model right away; saving waits until
                // `clearView`.
                getViewModel().moveRule(fromPosition, toPosition);
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            }

            @Override
            public boolean isLongPressDragEnabled() {
                // Long-press dragging is off, so a drag begins only when it is started explicitly
                // through the helper.
                return false;
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);
                // A dragged row is shown lifted.
                if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
                    viewHolder.itemView.setAlpha(0.7f);
                }
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                // Undoes the 0.7 alpha set when the drag began.
                viewHolder.itemView.setAlpha(1.0f);
                // The new order is saved once the drag ends, then every row is redrawn so the
                // shown numbers match it.
                getViewModel().commitReorder();
                adapter.notifyItemRangeChanged(0, adapter.rules.size());
            }
        });
        this.touchHelper = recyclerHost;
        recyclerHost.attachToRecyclerView(listLayout.getRecyclerView());

        getBinding().addButton.setVisibility(0);
        getBinding().addButton.setContentDescription(getString(social.ree.chudsky.R.string.admin_server_rule_add));

        // NavigationClickListener2's kind 18 (an empty add dialog).
        getBinding().addButton.setOnClickListener(new NavigationClickListener2(this, (byte) 18));

        // Ties the list's loading, error and empty display to the view model's load state.
        bindLoadState(getViewModel(), getBinding().listLayout);
        runAction(getViewModel(), AdminSection2.RULES, null);
        StateFlow uiState = getViewModel().uiState;
        // The keys of the changes running (the rows shown busy), which AdminAccountViewModel holds as its selected item ids.
        StateFlow statusFlow = getViewModel().getSelectedItemIdsFlow();
        // FlowCombiner's kind 10 (the two values as a pair), written out until that class compiles.
        Function3 combiner = (state, status, continuation) -> new Pair(state, status);
        // The UI state and the running-change keys are paired, so the collector redraws whenever
        // either one changes.
        collectWhileStarted(new CombinedFlow(uiState, statusFlow, combiner), new RulesCollector(this, listLayout, null));
        // A second collector takes the rule list itself; its arguments are in the reverse order
        // from the one above.
        collectWhileStarted(getViewModel().rulesFlow, new RulesCollector(listLayout, this, null));
    }
}
