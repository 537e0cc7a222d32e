/*
 * Keeps the activity and rule a rule row was built with, so that b() later shows the dialog for
 * exactly that rule and hands Unit back to its Kotlin caller.
 */
package unnamed;

import com.fenbevex.tusky.components.admin.ui.server.rules.AdminRulesActivity;

import kotlin.Unit;

/** A rule row's edit action: opens the rule's dialog. */
public final class RuleActionCallback implements NoArgFunction {
    public final byte kind;
    public final AdminRulesActivity activity;
    public final Repository rule;

    public RuleActionCallback(AdminRulesActivity activity, Repository rule, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.rule = rule;
    }

    @Override
    public final Object b() {
        activity.showRuleDialog(rule);
        return Unit.INSTANCE;
    }
}
