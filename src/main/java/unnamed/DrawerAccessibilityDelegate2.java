package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

public final class DrawerAccessibilityDelegate2 extends AccessibilityDelegateBase {
    @Override
    public final void onInitializeAccessibilityNodeInfo(final View host, final NodeInfoWrapper info) {
        final AccessibilityNodeInfo node = info.node;
        // The base info is filled first, so clearing the parent below is not overwritten. The host
        // must be marked no or no-hide-descendants for that.
        this.delegate.onInitializeAccessibilityNodeInfo(host, node);

        // Children hidden from accessibility get no parent.
        if (host.getImportantForAccessibility() != View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
                && host.getImportantForAccessibility() != View.IMPORTANT_FOR_ACCESSIBILITY_NO) {
            return;
        }
        node.setParent(null);
    }
}
