package unnamed;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.List;

/**
 * Passes the platform's accessibility callbacks to the helper unchanged. A missing holder gives
 * null instead of a node.
 */
public class NodeProviderAdapter extends AccessibilityNodeProvider {

    public final SwipeDragHelper helper;

    public NodeProviderAdapter(SwipeDragHelper helper) {
        this.helper = helper;
    }

    @Override
    public final AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
        m3 node = helper.getItemHolder(virtualViewId);
        if (node == null) {
            return null;
        }
        return node.a;
    }

    @Override
    public final List findAccessibilityNodeInfosByText(String searched, int virtualViewId) {
        // Always returns null, so searching these virtual views by text finds nothing.
        return null;
    }

    @Override
    public final AccessibilityNodeInfo findFocus(int focus) {
        // The argument is the platform's focus type, not a virtual view id, and it is used as the
        // lookup key.
        m3 node = helper.getGroupHolder(focus);
        if (node == null) {
            return null;
        }
        return node.a;
    }

    @Override
    public final boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return helper.performAccessibilityAction(virtualViewId, action, arguments);
    }
}
