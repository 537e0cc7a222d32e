/*
 * An accessibility delegate that runs the default node setup first, then clears the node's parent
 * when the host is marked not important for accessibility, with or without hiding its descendants.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class DrawerAccessibilityDelegate2 extends AccessibilityDelegateCompat {
    @Override
    public final void onInitializeAccessibilityNodeInfo(final View host, final AccessibilityNodeInfoCompat info) {
        // The underlying platform node is taken before super fills info, so the later
        // setParent(null) overrides the parent that super set.
        final AccessibilityNodeInfo node = info.unwrap();
        super.onInitializeAccessibilityNodeInfo(host, info);

        // Children hidden from accessibility get no parent.
        if (host.getImportantForAccessibility() != View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
                && host.getImportantForAccessibility() != View.IMPORTANT_FOR_ACCESSIBILITY_NO) {
            return;
        }
        node.setParent(null);
    }
}
