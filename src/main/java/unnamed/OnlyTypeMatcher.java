/*
 * Selector test that passes when an element is the only child of its parent, or the only child of
 * a given type.
 */
package unnamed;

import java.util.List;

public final class OnlyTypeMatcher implements ElementMatcher {
    public final boolean onlyOfType;
    public final String typeName;

    public OnlyTypeMatcher(boolean onlyOfType, String typeName) {
        this.onlyOfType = onlyOfType;
        this.typeName = typeName;
    }

    @Override // unnamed.ElementMatcher
    public final boolean matches(BaseState baseState) {
        int count = 1;
        boolean onlyOfType = this.onlyOfType;
        String name = this.typeName;
        // In only-of-type mode with no stored name, the element's own type is used. In only-child
        // mode the stored name is used as is, and a null name there counts every sibling.
        String typeName = (!onlyOfType || name != null) ? name : baseState.getTypeName();
        Stateful parent = baseState.parent;
        // An element with no parent keeps the count at 1 and matches. Example: with children p,
        // span, p under one parent, only-of-type counts 1 for the span and matches, but counts 2
        // for a p and fails.
        if (parent != null) {
            int matching = 0;
            for (Visitor node : (List<Visitor>) parent.getChildren()) {
                BaseState child = (BaseState) node;
                if (typeName == null || child.getTypeName().equals(typeName)) {
                    matching++;
                }
            }
            count = matching;
        }
        return count == 1;
    }

    @Override
    public final String toString() {
        if (this.onlyOfType) {
            return StringUtils.format("only-of-type <", this.typeName, ">");
        }
        return "only-child";
    }
}
