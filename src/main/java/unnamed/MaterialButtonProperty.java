/*
 * Adapts MaterialButton to FloatValueAccessor; both methods cast their Object argument, so other
 * types throw ClassCastException.
 */
package unnamed;

import com.google.android.material.button.MaterialButton;

public final class MaterialButtonProperty extends FloatValueAccessor {

  @Override
public final void setCornerRadius(Object button, float value) {
    MaterialButton.c((MaterialButton) button,value);
}

@Override
public final float getCornerRadius(Object button) {
    return MaterialButton.b((MaterialButton) button);
}
}
