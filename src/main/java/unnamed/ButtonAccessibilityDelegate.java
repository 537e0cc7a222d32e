package unnamed;

import android.content.Context;
import android.view.View;

import android.view.accessibility.AccessibilityNodeInfo;

// Accessibility delegate that adds a click action labelled with the given string resource.
public abstract class ButtonAccessibilityDelegate extends w2 {
    public final f3 action;

    public ButtonAccessibilityDelegate(Context context, int labelRes) {
        // The label is read once, when the delegate is constructed.
        this.action = new f3(AccessibilityNodeInfo.ACTION_CLICK, context.getString(labelRes));
    }

    @Override
    public void d(View v, m3 info) {
        // The default node info is filled first, then the labelled click action is added to it.
        this.a.onInitializeAccessibilityNodeInfo(v, info.a);
        info.b(this.action);
    }
}
