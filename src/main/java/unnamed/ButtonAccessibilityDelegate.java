/*
 * The label is resolved from the context once, at construction, so every node this delegate
 * initializes gets the same click action and label.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import android.view.accessibility.AccessibilityNodeInfo;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat;

// Accessibility delegate that adds a click action labelled with the given string resource.
public abstract class ButtonAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final AccessibilityActionCompat action;

    public ButtonAccessibilityDelegate(Context context, int labelRes) {
        this.action = new AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_CLICK, context.getString(labelRes));
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View v, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(v, info);
        // Called after super, so the default node info is kept and only the labelled click action
        // is added to it.
        info.addAction(this.action);
    }
}
