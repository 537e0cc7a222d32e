package unnamed;

import com.fenbevex.tusky.components.admin.ui.server.rules.AdminRulesActivity;

import kotlin.Unit;

/** A rule row's delete action: deletes the rule on the server, the row showing busy meanwhile. */
public final class RuleIndexActionCallback implements NoArgFunction {
    public final byte kind;
    public final int index;
    public final AdminRulesActivity activity;
    public final Repository rule;

    public RuleIndexActionCallback(byte kind, int index, AdminRulesActivity activity, Repository rule) {
        this.kind = kind;
        this.index = index;
        this.activity = activity;
        this.rule = rule;
    }

    @Override
    public final Object b() {
        RulesViewModel viewModel = activity.getViewModel();
        // SuspendingAction's kind 22, written out in RulesActions.
        viewModel.selectItem("rule " + rule.id, RulesActions.delete(viewModel, rule));
        return Unit.INSTANCE;
    }
}
