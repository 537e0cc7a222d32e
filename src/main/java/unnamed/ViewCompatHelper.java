/*
 * Static pass-throughs to View for dispatching window insets and for reading or setting the
 * accessibility state description.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public abstract class ViewCompatHelper {
    public static WindowInsets applyWindowInsets(final View view, final WindowInsets insets) {
        return view.dispatchApplyWindowInsets(insets);
    }

    /**
     * getStateDescription and setStateDescription exist on View only from API level 30, so callers
     * on older devices must check the SDK level first.
     */
    public static CharSequence getStateDescription(final View view) {
        return view.getStateDescription();
    }

    public static void setStateDescription(final View view, final CharSequence stateDescription) {
        view.setStateDescription(stateDescription);
    }
}
