package unnamed;

import com.fenbevex.tusky.components.admin.ui.server.rules.AdminRulesActivity;

import kotlin.Unit;

/** A rule row's move action: kind 0 moves the rule up one place, kind 1 down; the new order is then saved. */
public final class RuleMoveCallback implements NoArgFunction {
    public final byte kind;
    public final AdminRulesActivity activity;
    public final int index;

    public RuleMoveCallback(AdminRulesActivity activity, int index, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final Object b() {
        RulesViewModel viewModel = activity.getViewModel();
        viewModel.moveRule(index, kind == 0 ? index - 1 : index + 1);
        viewModel.commitReorder();
        return Unit.INSTANCE;
    }
}
