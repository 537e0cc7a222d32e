/*
 * Abstract base for flow layouts that holds spacing, padding, line-count and reversal settings and
 * sizes one child at a time. layoutChild writes a child's bounds into the single LayoutState, has
 * a ChildSizer measure it, and copies the measured width, height, alignment and margin onto the
 * child.
 */
package unnamed;

public abstract class FlowLayoutBase extends LayoutBase {
  public ChildSizer childSizer;
  public int itemSpacing;
  public LayoutState layoutState;
  public int lineCount;
  public int lineSpacing;
  public boolean reversed;
  public int maxLines = 0;
  public int paddingLeft = 0;
  public int paddingTop = 0;
  public int paddingRight = 0;
  public int paddingBottom = 0;

  @Override
  public final void invalidateWidgets() {
    // Only the first childCount slots are visited, and null slots are skipped.
    for (int i = 0; i < this.childCount; i++) {
      LayoutWidget layoutWidget = this.children[i];
      if (layoutWidget != null) {
        layoutWidget.needsLayout = true;
      }
    }
  }

  public final void layoutChild(int left, int top, int right, int bottom, LayoutWidget child) {
    ChildSizer childSizer;
    // layoutState is one object reused for every child, so its results are copied out below before
    // the next layoutChild call overwrites them.
    LayoutState layoutState = this.layoutState;
    layoutState.left = left;
    layoutState.right = right;
    layoutState.top = top;
    layoutState.bottom = bottom;
    // Walk up the parents until a sizer is found
    while (true) {
      // Once childSizer is set it is reused; the parent's sizerHead is taken only while it is
      // null.
      childSizer = this.childSizer;
      if (childSizer != null) {
        break;
      }
      LayoutNode layoutNode = this.parentLayout;
      if (layoutNode == null) {
        break;
      } else {
        this.childSizer = layoutNode.sizerHead;
      }
    }
    childSizer.measure(child, layoutState);
    child.setWidth(layoutState.width);
    child.setHeight(layoutState.height);
    child.alignment = layoutState.alignment;
    child.setMargin(layoutState.margin);
  }
}
