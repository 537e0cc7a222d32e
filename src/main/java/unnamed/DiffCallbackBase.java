package unnamed;

import androidx.recyclerview.widget.DiffUtil;

/** A list differ's comparison of its items (MediaSelectionHolder's keys). */
public abstract class DiffCallbackBase extends DiffUtil.ItemCallback<Object> {
}
