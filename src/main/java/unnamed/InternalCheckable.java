package unnamed;

import android.widget.Checkable;

/**
 * A Checkable that also exposes its id and an internal change listener.
 */
public interface InternalCheckable extends Checkable {
    int getId();

    void setInternalOnCheckedChangeListener(InternalOnCheckedChangeListener listener);
}
