/*
 * Rule-management operations for an admin section, each taking a Continuation last in Kotlin
 * suspend style. Every implementation requires MANAGE_RULES unless it overrides
 * requiredPermission, and reorderRules throws AdminApiException unless it is overridden.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import java.util.List;
import java.util.Set;

public interface ServerRuleActions extends RuleSection {
    @Override
    default ModerationPermission requiredPermission() {
        return ModerationPermission.MANAGE_RULES;
    }

    default Object reorderRules(List list, Continuation resultSource) {
        throw new AdminApiException("reorder rules");
    }

    Object createRule(Repository repository, Continuation continuation);

    Object deleteRule(Repository repository, Continuation continuation);

    Set ruleIds();

    Object getSnapshot(Continuation continuation);

    Object updateRule(Repository repository, Continuation resultSource);
}
