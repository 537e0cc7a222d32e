/*
 * Layout rule for a barrier widget: it places one dependency node at the smallest or largest edge
 * of the widgets the barrier covers, plus a margin. applyDependencies must run first, linking that
 * node both ways to the chosen edge node of each covered widget and to the barrier's own start and
 * end nodes. updateDimension then resolves the node from the resolved edge values, and
 * applyResolvedPosition copies the result into the widget's x or y. The barrier type decides the
 * axis and the edge throughout: 0 and 1 are horizontal, and 2 and 3 are vertical.
 */
package unnamed;

import java.util.ArrayList;
import androidx.constraintlayout.core.widgets.analyzer.DependencyNode;

public final class BarrierAnchor extends WidgetRule {
    public BarrierAnchor(LayoutWidget layoutWidget) {
        super(layoutWidget);
    }

    @Override
    public final void updateDimension(LayoutSystem layoutSystem) {
        BarrierWidget barrierWidget = (BarrierWidget) this.widget;
        int i = barrierWidget.barrierType;
        DependencyNode dependencyNode = this.dependencyNode;
        ArrayList arrayList = dependencyNode.dependencies;
        int size = arrayList.size();
        // One pass finds the smallest value (i3, where -1 means none yet) and the largest (i4,
        // starting at 0) among the linked edge nodes.
        int i2 = 0;
        int i3 = -1;
        int i4 = 0;
        while (i2 < size) {
            int i5 = ((DependencyNode) arrayList.get(i2)).value;
            if (i3 == -1 || i5 < i3) {
                i3 = i5;
            }
            if (i4 < i5) {
                i4 = i5;
            }
            i2++;
        }
        // Types 0 and 2 take the minimum, and the others take the maximum. For edges at 10, 40 and
        // 25 with margin 8, type 0 resolves to 18 and type 1 to 48. With no linked nodes, the
        // result is margin - 1 for types 0 and 2 and the margin alone otherwise.
        if (i == 0 || i == 2) {
            dependencyNode.resolve(i3 + barrierWidget.margin);
        } else {
            dependencyNode.resolve(i4 + barrierWidget.margin);
        }
    }

    @Override
    public final void applyDependencies() {
        LayoutWidget layoutWidget = this.widget;
        if (layoutWidget instanceof BarrierWidget) {
            DependencyNode dependencyNode = this.dependencyNode;
            dependencyNode.delegateToWidgetRun = true;
            ArrayList arrayList = dependencyNode.dependencies;
            int i = ((BarrierWidget) layoutWidget).barrierType;
            int i2 = 0;
            boolean z = ((BarrierWidget) layoutWidget).allowsGoneWidgets;
            // Type 0 falls through to the end of this block. Types 1, 2 and 3 are handled here:
            // each sets its node type, links the matching edge node of each covered widget, then
            // links the barrier's own nodes on that axis.
            if (i != 0) {
                if (i == 1) {
                    dependencyNode.type = 5;
                    while (i2 < ((BarrierWidget) layoutWidget).widgetCount) {
                        LayoutWidget layoutWidget2 = ((BarrierWidget) layoutWidget).widgets[i2];
                        // Widgets with visibility 8 are skipped unless the barrier allows gone
                        // widgets. Each kept edge node lists this node as a target and is added to
                        // its dependencies, so the link is recorded on both sides.
                        if (z || layoutWidget2.visibility != 8) {
                            DependencyNode dependencyNode2 = layoutWidget2.horizontal.end;
                            dependencyNode2.targets.add(dependencyNode);
                            arrayList.add(dependencyNode2);
                        }
                        i2++;
                    }
                    addDependency(this.widget.horizontal.start);
                    addDependency(this.widget.horizontal.end);
                    return;
                }
                if (i == 2) {
                    dependencyNode.type = 6;
                    while (i2 < ((BarrierWidget) layoutWidget).widgetCount) {
                        LayoutWidget layoutWidget3 = ((BarrierWidget) layoutWidget).widgets[i2];
                        if (z || layoutWidget3.visibility != 8) {
                            DependencyNode dependencyNode3 = layoutWidget3.vertical.start;
                            dependencyNode3.targets.add(dependencyNode);
                            arrayList.add(dependencyNode3);
                        }
                        i2++;
                    }
                    addDependency(this.widget.vertical.start);
                    addDependency(this.widget.vertical.end);
                    return;
                }
                // Any other barrier type links nothing, but the node stays delegated to this rule.
                if (i != 3) {
                    return;
                }
                dependencyNode.type = 7;
                while (i2 < ((BarrierWidget) layoutWidget).widgetCount) {
                    LayoutWidget layoutWidget4 = ((BarrierWidget) layoutWidget).widgets[i2];
                    if (z || layoutWidget4.visibility != 8) {
                        DependencyNode dependencyNode4 = layoutWidget4.vertical.end;
                        dependencyNode4.targets.add(dependencyNode);
                        arrayList.add(dependencyNode4);
                    }
                    i2++;
                }
                addDependency(this.widget.vertical.start);
                addDependency(this.widget.vertical.end);
                return;
            }
            dependencyNode.type = 4;
            while (i2 < ((BarrierWidget) layoutWidget).widgetCount) {
                LayoutWidget layoutWidget5 = ((BarrierWidget) layoutWidget).widgets[i2];
                if (z || layoutWidget5.visibility != 8) {
                    DependencyNode dependencyNode5 = layoutWidget5.horizontal.start;
                    dependencyNode5.targets.add(dependencyNode);
                    arrayList.add(dependencyNode5);
                }
                i2++;
            }
            addDependency(this.widget.horizontal.start);
            addDependency(this.widget.horizontal.end);
        }
    }

    @Override
    public final void applyResolvedPosition() {
        LayoutWidget layoutWidget = this.widget;
        if (layoutWidget instanceof BarrierWidget) {
            int i = ((BarrierWidget) layoutWidget).barrierType;
            // Horizontal types write the resolved value to x, and vertical types write it to y.
            if (i == 0 || i == 1) {
                layoutWidget.x = this.dependencyNode.value;
            } else {
                layoutWidget.y = this.dependencyNode.value;
            }
        }
    }

    @Override
    public final boolean isSolvable() {
        return false;
    }

    @Override
    public final void reset() {
        this.owner = null;
        this.dependencyNode.reset();
    }

    /**
     * Links one of the barrier's own edge nodes to follow this node: the edge node becomes a
     * target of this node and lists this node among its dependencies.
     */
    public final void addDependency(DependencyNode dependencyNode) {
        DependencyNode dependencyNode2 = this.dependencyNode;
        dependencyNode2.targets.add(dependencyNode);
        dependencyNode.dependencies.add(dependencyNode2);
    }
}
