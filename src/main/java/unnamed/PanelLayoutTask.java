/*
 * Runnable that adjusts a compose panel's layout. Type 0 rearranges the views for a compact
 * landscape mode; any other type scrolls the text input so its selection end is visible. In
 * compact mode the header and divider are hidden and the content loses its top and bottom margins.
 * The bottom bar is then narrowed and shifted under the input container, which gets bottom padding
 * equal to the bar's height. Layout params are reapplied only when a value actually differs.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import social.ree.chudsky.R;

public final class PanelLayoutTask implements Runnable {
    public final byte type;
    public final ComposePanelHost host;

    public PanelLayoutTask(ComposePanelHost host, byte type) {
        this.type = type;
        this.host = host;
    }

    @Override
    public final void run() {
        int dimensionAttr;
        int height;
        int width;
        int paddingBottom;
        int leftMargin;
        byte type = this.type;
        ComposePanelHost workspace = this.host;
        switch (type) {
            case 0:
                ComposePanelBinding composeBinding = workspace.binding;
                Context context = workspace.context;
                Resources resources = context.getResources();
                // Compact layout in landscape when the window is shorter than 240dp
                boolean compact = resources.getConfiguration().orientation == 2 && composeBinding.contentContainer.expanded && ((float) composeBinding.root.getHeight()) < resources.getDisplayMetrics().density * 240.0f;
                View headerView = composeBinding.headerView;
                View inputField = composeBinding.textInput;
                View contentContainer = composeBinding.contentContainer;
                View inputContainer = composeBinding.inputContainer;
                View bottomBar = composeBinding.bottomBar;
                // Visibility 8 is GONE and 0 is VISIBLE.
                headerView.setVisibility(compact ? 8 : 0);
                composeBinding.headerDivider.setVisibility(compact ? 8 : 0);
                ViewGroup.LayoutParams layoutParams = contentContainer.getLayoutParams();
                layoutParams.getClass();
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                if (compact) {
                    dimensionAttr = 0;
                } else {
                    // Outside compact mode, the top margin is the theme's action bar size and the
                    // bottom margin is the bar's height, so the content sits between them.
                    dimensionAttr = CompatUtils2.getDimensionAttr(context, R.attr.actionBarSize);
                }
                if (compact) {
                    height = 0;
                } else {
                    height = bottomBar.getHeight();
                }
                if (marginLayoutParams.topMargin != dimensionAttr || marginLayoutParams.bottomMargin != height) {
                    marginLayoutParams.topMargin = dimensionAttr;
                    marginLayoutParams.bottomMargin = height;
                    contentContainer.setLayoutParams(marginLayoutParams);
                }
                ViewGroup.LayoutParams layoutParams2 = bottomBar.getLayoutParams();
                layoutParams2.getClass();
                CoordinatorLayout.LayoutParams coordinatorLayoutParams = (CoordinatorLayout.LayoutParams) layoutParams2;
                if (compact) {
                    width = inputContainer.getWidth();
                } else {
                    // -1 is MATCH_PARENT, so the bar spans the full width again.
                    width = -1;
                }
                if (compact) {
                    // Adds the content container's left edge to the input container's left edge,
                    // so the bar lines up with the input container.
                    leftMargin = contentContainer.getLeft() + inputContainer.getLeft();
                } else {
                    leftMargin = 0;
                }
                if (coordinatorLayoutParams.width != width || coordinatorLayoutParams.leftMargin != leftMargin) {
                    coordinatorLayoutParams.width = width;
                    coordinatorLayoutParams.leftMargin = leftMargin;
                    // Gravity 83 is BOTTOM (80) combined with LEFT (3), pinning the bar to the
                    // bottom-left corner.
                    coordinatorLayoutParams.gravity = 83;
                    bottomBar.setLayoutParams(coordinatorLayoutParams);
                }
                if (compact) {
                    paddingBottom = bottomBar.getHeight();
                } else {
                    paddingBottom = 0;
                }
                if (inputContainer.getPaddingBottom() != paddingBottom) {
                    inputContainer.setPadding(0, 0, 0, paddingBottom);
                    if (inputField.hasFocus()) {
                        // When the input has focus, a type 1 task is posted so the cursor is
                        // scrolled into view after the padding change has been laid out.
                        inputField.post(new PanelLayoutTask(workspace, (byte) 1));
                        return;
                    }
                    return;
                }
                return;
            default:
                TextView textView = workspace.binding.textInput;
                textView.bringPointIntoView(textView.getSelectionEnd());
                return;
        }
    }
}
