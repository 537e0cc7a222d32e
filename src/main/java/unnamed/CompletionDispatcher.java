/*
 * Dependency node in the ConstraintLayout solver that takes a single resolved value and then asks
 * each dependent to update. Its type is 2 for a MatchParentRule and 3 for any other rule.
 */
package unnamed;

import java.util.ArrayList;
import androidx.constraintlayout.core.widgets.analyzer.DependencyNode;

public class CompletionDispatcher extends DependencyNode {
    public int pendingCount;

    public CompletionDispatcher(WidgetRule widgetRule) {
        super(widgetRule);

        if (widgetRule instanceof MatchParentRule) {
            type = 2;
        }
        else {
            type = 3;
        }
    }

    @Override
    public final void resolve(int value) {
        // Only the first resolve takes effect, so dependents are notified once and later values
        // are ignored.
        if (resolved) {
            return;
        }
        resolved = true;
        resolvedValue = value;

        ArrayList dependents = this.dependents;
        for (Object o : dependents) {

            ((LayoutSystem) o).update((LayoutSystem) o);
        }
    }
}
