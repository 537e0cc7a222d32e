/*
 * Holds a note row's views: the root, the author line, the delete button and the text. The
 * constructor only stores them, so the views are found wherever this binding is built, and getRoot
 * returns the root.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of item_admin_report_note: a note's author line, text and delete button. */
public final class AdminReportNoteBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView author;
    public final ImageButton deleteButton;
    public final TextView text;

    public AdminReportNoteBinding(ConstraintLayout root, TextView author, ImageButton deleteButton, TextView text) {
        this.root = root;
        this.author = author;
        this.deleteButton = deleteButton;
        this.text = text;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
