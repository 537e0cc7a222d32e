package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** View binding of a trends list's server note (item_admin_server_note): the text is the root. */
public final class ServerNoteBinding implements ViewBinding {
    public final TextView root;
    public final TextView text;

    public ServerNoteBinding(TextView root, TextView text) {
        this.root = root;
        this.text = text;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
