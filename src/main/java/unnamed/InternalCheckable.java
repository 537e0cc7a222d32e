/*
 * A Checkable that also exposes its view id and accepts a Material check-change listener set
 * through an internal setter.
 */
package unnamed;

import android.widget.Checkable;

import com.google.android.material.internal.MaterialCheckable;

public interface InternalCheckable extends Checkable {
    int getId();

    void setInternalOnCheckedChangeListener(MaterialCheckable.OnCheckedChangeListener listener);
}
