/*
 * Static pass-throughs to newer Android platform calls: extension version lookup, getting and
 * setting an accessibility state description, and window decor fitting. None checks the running
 * API level itself, so callers must do that first.
 */
package unnamed;

import android.os.ext.SdkExtensions;
import android.view.Window;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Thin wrappers around platform APIs that are only available on newer Android versions.
 */
public abstract class CompatHelper2 {
    public static void checkExtensionVersion(int i){
        // The looked-up version is discarded.
        SdkExtensions.getExtensionVersion(i);
    }

    public static void setStateDescription(AccessibilityNodeInfo nodeInfo, CharSequence description){
        nodeInfo.setStateDescription(description);
    }

    public static CharSequence getStateDescription(AccessibilityNodeInfo nodeInfo){
        return nodeInfo.getStateDescription();
    }

    public static void setDecorFitsSystemWindows(Window window, boolean decorFitsSystemWindows){
        window.setDecorFitsSystemWindows(decorFitsSystemWindows);
    }
}
