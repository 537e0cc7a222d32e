/*
 * Animatable view property whose byte picks one View attribute to read and write: 0 alpha, 1
 * scaleX, 2 scaleY, 3 rotation, 4 rotationX, and any other value rotationY. The getter and setter
 * use the same mapping, so a value read can be written back to the same attribute.
 */
package unnamed;

import android.view.View;

public final class ViewProperty extends AnimatableProperty {
    public final byte property;

    public ViewProperty(byte b) {
        this.property = b;
    }

    @Override
    public final void setValue(Object obj, float f) {
        View view = (View) obj;
        // The target must be a View or the cast throws. This switch must stay in step with the one
        // in getValue.
        switch (this.property) {
            case 0:
                view.setAlpha(f);
                return;
            case 1:
                view.setScaleX(f);
                return;
            case 2:
                view.setScaleY(f);
                return;
            case 3:
                view.setRotation(f);
                return;
            case 4:
                view.setRotationX(f);
                return;
            default:
                view.setRotationY(f);
                return;
        }
    }

    @Override
    public final float getValue(Object obj) {
        View view = (View) obj;
        switch (this.property) {
            case 0:
                return view.getAlpha();
            case 1:
                return view.getScaleX();
            case 2:
                return view.getScaleY();
            case 3:
                return view.getRotation();
            case 4:
                return view.getRotationX();
            default:
                return view.getRotationY();
        }
    }
}
