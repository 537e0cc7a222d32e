/*
 * Flow-style constraint helper that places its referenced widgets on the constraint solver. The
 * two size helpers resolve a widget's width or height against a maximum and remeasure
 * percent-sized widgets when the result changes. addToSolver first adds the base constraints, then
 * acts by wrapMode. Modes 0, 1 and 3 ask prepared FlowLine objects to emit their constraints. Mode
 * 2 builds a grid from the column, row and displayed widget arrays. These lists and arrays are
 * only read here, never built.
 */
package unnamed;

import java.util.ArrayList;

public final class GridConstraintLayout extends FlowLayoutBase {
    public int horizontalStyle;
    public int verticalStyle;
    public int leadingHorizontalStyle;
    public int leadingVerticalStyle;
    public int trailingHorizontalStyle;
    public int trailingVerticalStyle;
    public float horizontalBias;
    public float verticalBias;
    public float leadingHorizontalBias;
    public float leadingVerticalBias;
    public float trailingHorizontalBias;
    public float trailingVerticalBias;
    public int horizontalGap;
    public int verticalGap;
    public int horizontalAlign;
    public int verticalAlign;
    public int wrapMode;
    public int wrapLimit;
    /**
     * In grid mode, a value of 1 fills cells column by column; any other value fills them row by
     * row.
     */
    public int orientation;
    /**
     * FlowLine objects read by wrap modes 0, 1 and 3. Mode 0 uses only the first one.
     */
    public ArrayList lines;
    /**
     * In grid mode, each cell aligns its top and bottom with its row's entry here. These
     * representatives are chained from the parent's top to its bottom.
     */
    public LayoutWidget[] rowWidgets;
    public LayoutWidget[] columnWidgets;
    /**
     * Read as [columnCount, rowCount] in grid mode.
     */
    public int[] gridDimensions;
    /**
     * Widgets in grid order. Only the first displayedCount have their anchors reset, while cell
     * lookup is bounded by the array length.
     */
    public LayoutWidget[] displayedWidgets;
    public int displayedCount;

    /**
     * Under a vertical behavior other than 3, the current height is returned. Under 3, default 0
     * gives 0. Default 2 takes matchConstraintPercentHeight of maxHeight (0.5 of 300 gives 150)
     * and remeasures when that differs from the current height. Default 1 keeps the current
     * height. Default 3 rounds width times dimensionRatio half up (101 × 0.5 = 50.5, plus 0.5
     * gives 51). A null widget yields 0.
     */
    public final int getWidgetHeight(LayoutWidget widget, int maxHeight) {
        int height;
        if (widget == null) {
            return 0;
        }
        int[] behaviors = widget.dimensionBehaviors;
        if (behaviors[1] == 3) {
            int matchDefault = widget.matchConstraintDefaultHeight;
            if (matchDefault == 0) {
                return 0;
            }
            if (matchDefault == 2) {
                height = (int) (widget.matchConstraintPercentHeight * maxHeight);
                if (height != widget.getHeight()) {
                    // The flag is set before measure so the widget is measured again at the new
                    // height with behavior 1, keeping its own width and horizontal behavior.
                    widget.measureRequested = true;
                    measure(behaviors[0], widget.getWidth(), 1, height, widget);
                }
                return height;
            } else if (matchDefault == 1) {
                return widget.getHeight();
            } else if (matchDefault == 3) {
                return (int) ((widget.getWidth() * widget.dimensionRatio) + 0.5f);
            }
        }
        return widget.getHeight();
    }

    /**
     * Works like getWidgetHeight on the other axis. The percent case takes
     * matchConstraintPercentWidth of maxWidth and remeasures with width behavior 1; the ratio case
     * multiplies the current height by dimensionRatio.
     */
    public final int getWidgetWidth(LayoutWidget widget, int maxWidth) {
        int width;
        if (widget == null) {
            return 0;
        }
        int[] behaviors = widget.dimensionBehaviors;
        if (behaviors[0] == 3) {
            int matchDefault = widget.matchConstraintDefaultWidth;
            if (matchDefault == 0) {
                return 0;
            }
            if (matchDefault == 2) {
                width = (int) (widget.matchConstraintPercentWidth * maxWidth);
                if (width != widget.getWidth()) {
                    widget.measureRequested = true;
                    measure(1, width, behaviors[1], widget.getHeight(), widget);
                }
                return width;
            } else if (matchDefault == 1) {
                return widget.getWidth();
            } else if (matchDefault == 3) {
                return (int) ((widget.getHeight() * widget.dimensionRatio) + 0.5f);
            }
        }
        return widget.getWidth();
    }

    @Override
    public final void addToSolver(ConstraintSystem system, boolean optimize) {
        ArrayList lineList = this.lines;
        // Base-class constraints go in first, and the per-mode constraints below are added on top
        // of them.
        super.addToSolver(system, optimize);
        WidgetContainer container = this.parent;
        // A missing parent is treated as left-to-right.
        boolean isRtl = container != null && container.rtl;
        int mode = this.wrapMode;
        if (mode != 0) {
            if (mode != 1) {
                if (mode != 2) {
                    if (mode == 3) {
                        // Each line gets its index and a last-line flag; with 3 lines, only index
                        // 2 is flagged.
                        int size = lineList.size();
                        for (int index = 0; index < size; index++) {
                            ((FlowLine) lineList.get(index)).createConstraints(index, isRtl, index == size - 1);
                        }
                    }
                } else if (this.gridDimensions != null && this.columnWidgets != null && this.rowWidgets != null) {
                    // The anchors of displayed widgets are cleared before the grid connections are
                    // rebuilt, so no connection from an earlier pass survives.
                    for (int index = 0; index < this.displayedCount; index++) {
                        this.displayedWidgets[index].resetAnchors();
                    }
                    int[] dimensions = this.gridDimensions;
                    int columnCount = dimensions[0];
                    int rowCount = dimensions[1];
                    float bias = this.horizontalBias;
                    LayoutWidget previous = null;
                    // Visible column representatives form a horizontal chain. The first attaches
                    // to the left edge with left padding and carries the chain style and bias. The
                    // last attaches to the right edge. Each one links both ways with the previous
                    // visible one, using horizontalGap. Widgets with visibility 8 are skipped.
                    for (int column = 0; column < columnCount; column++) {
                        int index;
                        // Right-to-left layouts walk the columns backwards and mirror the bias
                        if (isRtl) {
                            index = columnCount - column - 1;
                            // For example, a horizontalBias of 0.3 becomes 0.7 under
                            // right-to-left.
                            bias = 1.0f - this.horizontalBias;
                        } else {
                            index = column;
                        }
                        LayoutWidget widget = this.columnWidgets[index];
                        if (widget != null) {
                            WidgetAnchor left = widget.leftAnchor;
                            if (widget.visibility != 8) {
                                if (column == 0) {
                                    widget.connect(left, this.leftAnchor, this.paddingLeft);
                                    widget.horizontalChainStyle = this.horizontalStyle;
                                    widget.horizontalBiasPercent = bias;
                                }
                                if (column == columnCount - 1) {
                                    widget.connect(widget.rightAnchor, this.rightAnchor, this.paddingRight);
                                }
                                if (column > 0 && previous != null) {
                                    WidgetAnchor previousRight = previous.rightAnchor;
                                    widget.connect(left, previousRight, this.horizontalGap);
                                    previous.connect(previousRight, left, 0);
                                }
                                previous = widget;
                            }
                        }
                    }
                    // Row representatives chain vertically in the same way, using top and bottom
                    // padding, verticalGap and a verticalBias that is never mirrored.
                    for (int row = 0; row < rowCount; row++) {
                        LayoutWidget widget = this.rowWidgets[row];
                        if (widget != null) {
                            WidgetAnchor top = widget.topAnchor;
                            if (widget.visibility != 8) {
                                if (row == 0) {
                                    widget.connect(top, this.topAnchor, this.paddingTop);
                                    widget.verticalChainStyle = this.verticalStyle;
                                    widget.verticalBiasPercent = this.verticalBias;
                                }
                                if (row == rowCount - 1) {
                                    widget.connect(widget.bottomAnchor, this.bottomAnchor, this.paddingBottom);
                                }
                                if (row > 0 && previous != null) {
                                    WidgetAnchor previousBottom = previous.bottomAnchor;
                                    widget.connect(top, previousBottom, this.verticalGap);
                                    previous.connect(previousBottom, top, 0);
                                }
                                previous = widget;
                            }
                        }
                    }
                    // Each visible cell is stretched between its column representative's left and
                    // right anchors and its row representative's top and bottom. The axis on which
                    // the cell is itself the representative is skipped.
                    for (int column = 0; column < columnCount; column++) {
                        for (int row = 0; row < rowCount; row++) {
                            // The index is row-major by default. With 3 columns and 2 rows, column
                            // 0 row 1 maps to 1*3+0 = 3, while orientation 1 maps it to 0*2+1 = 1.
                            int index = row * columnCount + column;
                            if (this.orientation == 1) {
                                index = column * rowCount + row;
                            }
                            LayoutWidget[] widgets = this.displayedWidgets;
                            // Slots past the array's end stay empty, as in a 3 by 2 grid that
                            // holds 5 widgets.
                            if (index < widgets.length) {
                                LayoutWidget widget = widgets[index];
                                if (widget != null && widget.visibility != 8) {
                                    LayoutWidget columnWidget = this.columnWidgets[column];
                                    LayoutWidget rowWidget = this.rowWidgets[row];
                                    if (widget != columnWidget) {
                                        widget.connect(widget.leftAnchor, columnWidget.leftAnchor, 0);
                                        widget.connect(widget.rightAnchor, columnWidget.rightAnchor, 0);
                                    }
                                    if (widget != rowWidget) {
                                        widget.connect(widget.topAnchor, rowWidget.topAnchor, 0);
                                        widget.connect(widget.bottomAnchor, rowWidget.bottomAnchor, 0);
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                int size2 = lineList.size();
                for (int index = 0; index < size2; index++) {
                    ((FlowLine) lineList.get(index)).createConstraints(index, isRtl, index == size2 - 1);
                }
            }
        } else if (lineList.size() > 0) {
            ((FlowLine) lineList.get(0)).createConstraints(0, isRtl, true);
        }
        this.needsRefresh = false;
    }
}
