/*
 * RecyclerView adapter for an admin screen's server rules. Each row shows the rule's 1-based
 * number, text and optional hint, plus a busy spinner, a drag handle and an overflow menu whose
 * actions call back into the AdminRulesActivity. pendingKeys names operations in flight: "rule
 * <id>" marks one rule as busy and "reorder rules" marks a reorder being saved. reorderEnabled
 * shows the handles and the move actions. The adapter has no setters, so callers change rules,
 * pendingKeys and reorderEnabled directly and then notify it.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.fenbevex.tusky.components.admin.ui.server.rules.AdminRulesActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import social.ree.chudsky.R;

public final class AdminRulesAdapter extends RecyclerView.Adapter {

    /**
     * Rules in display order; a rule's position gives its shown number.
     */
    public final ArrayList rules = new ArrayList();
    public final AdminRulesActivity activity;
    public boolean reorderEnabled;
    public Set pendingKeys = EmptySets.INSTANCE;

    public AdminRulesAdapter(AdminRulesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getItemCount() {
        return rules.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {
        AdminRuleViewHolder h = (AdminRuleViewHolder) holder;
        Repository rule = (Repository) rules.get(index);
        MultiLayoutBinding2 binding = h.binding;
        // Numbers start at 1, e.g. index 0 shows "1".
        String number = String.valueOf(index + 1);
        TextView tv = binding.subtitle;
        ImageButton menu = (ImageButton) binding.actionView;
        ImageView dragHandle = (ImageView) binding.secondaryView;
        LinearLayout root = (LinearLayout) binding.root;
        tv.setText(number);
        ((TextView) binding.detail).setText(rule.text);
        TextView label = binding.label;
        String ruleText = rule.hint;
        label.setText(ruleText);
        label.setVisibility((ruleText == null || StringUtils.isBlank(ruleText)) ? View.GONE : View.VISIBLE);
        // A busy rule shows its spinner and gets no actions; while a reorder is being saved, the
        // handles are dimmed and the move actions are turned off.
        boolean isPending = pendingKeys.contains("rule " + rule.id);
        boolean isSaving = pendingKeys.contains("reorder rules");
        ((ProgressBar) binding.tertiaryView).setVisibility(isPending ? View.VISIBLE : View.GONE);
        AdminRulesActivity act = activity;
        root.setOnClickListener(new ActionClickListener3(act, rule, (byte) 26));
        // The non-null parts are joined with ". ", e.g. "<number label>. <text>. <hint>", and a
        // blank hint is left out.
        root.setContentDescription(CollectionUtils2.joinToString(ArrayUtils.listOfNotNull(new String[]{
            act.getString(R.string.admin_server_rule_number, number),
            rule.text,
            (ruleText == null || StringUtils.isBlank(ruleText)) ? null : ruleText
        }), ". ", null, null, null, 62));
        dragHandle.setVisibility(reorderEnabled ? View.VISIBLE : View.GONE);
        dragHandle.setAlpha(isSaving ? 0.4f : 1.0f);
        // The touch listener receives isSaving and the holder as they are at bind time.
        dragHandle.setOnTouchListener(new RuleDragTouchListener(isSaving, act, h));
        String menuDesc = act.getString(R.string.admin_server_rule_number, number);
        menuDesc.getClass();
        List actions;
        if (isPending) {
            actions = EmptyList.INSTANCE;
        } else {
            // The move rules read reorderEnabled and the rule count from the activity's adapter
            // field, not from this.
            AdminRulesAdapter ad = act.adapter;
            if (ad == null) {
                Objects2.throwUninitialized("adapter");
                throw null;
            }
            boolean allowDrag = ad.reorderEnabled && !isSaving;
            String s1 = act.getString(R.string.action_edit);
            s1.getClass();
            AdminRowAction edit = new AdminRowAction(new RuleActionCallback(act, rule, (byte) 0), s1);
            String s2 = act.getString(R.string.admin_server_rule_move_up);
            s2.getClass();
            AdminRowAction moveUp = new AdminRowAction(new RuleMoveCallback(act, index, (byte) 0), s2);
            // The first row, index 0, gets no move up.
            if (!allowDrag || index <= 0) {
                moveUp = null;
            }
            String s3 = act.getString(R.string.admin_server_rule_move_down);
            s3.getClass();
            AdminRowAction moveDown = new AdminRowAction(new RuleMoveCallback(act, index, (byte) 1), s3);
            if (allowDrag) {
                AdminRulesAdapter current = act.adapter;
                if (current == null) {
                    Objects2.throwUninitialized("adapter");
                    throw null;
                }
                // The last row gets no move down, e.g. with 3 rules index 2 reaches size - 1 = 2.
                if (index >= current.rules.size() - 1) {
                    moveDown = null;
                }
            } else {
                moveDown = null;
            }
            AdminRowAction[] rowActions = new AdminRowAction[4];
            rowActions[0] = edit;
            rowActions[1] = moveUp;
            rowActions[2] = moveDown;
            String s4 = act.getString(R.string.action_delete);
            s4.getClass();
            rowActions[3] = new AdminRowAction(new RuleIndexActionCallback((byte) 0, index, act, rule), s4);
            // listOfNotNull drops the absent moves, so a row that is not busy gets 2 to 4 actions,
            // with edit first and delete last.
            actions = ArrayUtils.listOfNotNull(rowActions);
        }
        ViewListBinder.bindActions(menu, root, menuDesc, actions);
        if (isPending) {
            // INVISIBLE rather than GONE keeps the button's space in the row while the rule is
            // busy.
            menu.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each child is looked up in turn, and bid tracks the id being looked up, so the failure
        // message names the first missing view, e.g. R.id.hint when the hint view is absent.
        View v = ViewHelpers.inflateView(parent, R.layout.item_admin_rule, parent, false);
        int bid = R.id.busy;
        ProgressBar p = (ProgressBar) Objects2.findChildView(v, R.id.busy);
        if (p != null) {
            bid = R.id.dragHandle;
            ImageView d = (ImageView) Objects2.findChildView(v, R.id.dragHandle);
            if (d != null) {
                bid = R.id.hint;
                TextView h = (TextView) Objects2.findChildView(v, R.id.hint);
                if (h != null) {
                    bid = R.id.more;
                    ImageButton m = (ImageButton) Objects2.findChildView(v, R.id.more);
                    if (m != null) {
                        bid = R.id.number;
                        TextView n = (TextView) Objects2.findChildView(v, R.id.number);
                        if (n != null) {
                            bid = R.id.text;
                            TextView t = (TextView) Objects2.findChildView(v, R.id.text);
                            if (t != null) {
                                LinearLayout root = (LinearLayout) v;
                                MultiLayoutBinding2 b = new MultiLayoutBinding2(root, p, d, h, m, n, t);
                                return new AdminRuleViewHolder(b);
                            }
                        }
                    }
                }
            }
        }
        String miss = v.getResources().getResourceName(bid);
        ErrorReporter.fail("Missing required view with ID: ".concat(miss));
        return null;
    }
}
