package unnamed;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import kotlin.jvm.internal.Ref;

/** The IP block dialog's expiry drop-down: the option picked becomes the selection the save reads. */
public final class ExpiryItemClickListener implements AdapterView.OnItemClickListener {
    public final Ref.ObjectRef selection;
    public final List options;

    public ExpiryItemClickListener(Ref.ObjectRef selection, List options) {
        this.selection = selection;
        this.options = options;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        selection.element = options.get(position);
    }
}
