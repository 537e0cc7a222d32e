/*
 * Adapts an AndroidX AccessibilityNodeProviderCompat to the platform AccessibilityNodeProvider, so
 * framework requests reach the compat helper. Node lookups unwrap the compat node into the
 * platform AccessibilityNodeInfo. Actions are forwarded with their arguments unchanged.
 */
package unnamed;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityNodeProviderCompat;

import java.util.List;

public class NodeProviderAdapter extends AccessibilityNodeProvider {

    public final AccessibilityNodeProviderCompat helper;

    public NodeProviderAdapter(AccessibilityNodeProviderCompat helper) {
        this.helper = helper;
    }

    @Override
    public final AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
        AccessibilityNodeInfoCompat node = helper.createAccessibilityNodeInfo(virtualViewId);
        // A null from the helper is returned as null, since unwrap needs a node.
        if (node == null) {
            return null;
        }
        return node.unwrap();
    }

    @Override
    public final List findAccessibilityNodeInfosByText(String searched, int virtualViewId) {
        // Gives null for every text search and does not consult helper.
        return null;
    }

    @Override
    public final AccessibilityNodeInfo findFocus(int focus) {
        AccessibilityNodeInfoCompat node = helper.findFocus(focus);
        if (node == null) {
            return null;
        }
        return node.unwrap();
    }

    @Override
    public final boolean performAction(int virtualViewId, int action, Bundle arguments) {
        // Returns the helper's boolean as the result of the action.
        return helper.performAction(virtualViewId, action, arguments);
    }
}
