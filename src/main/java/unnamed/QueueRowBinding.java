/*
 * Holds the views of one job-queue row. inflate builds the row from its layout and finds the name
 * view and the four count views by id, and getRoot returns the row's LinearLayout to the code that
 * adds it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import social.ree.chudsky.R;

/** One row of the dashboard's job queues (item_admin_queue_row): the queue's name and its counts. */
public final class QueueRowBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView nameView;
    public final TextView waitingView;
    public final TextView activeView;
    public final TextView delayedView;
    public final TextView failedView;

    public QueueRowBinding(LinearLayout root, TextView nameView, TextView waitingView, TextView activeView, TextView delayedView, TextView failedView) {
        this.root = root;
        this.nameView = nameView;
        this.waitingView = waitingView;
        this.activeView = activeView;
        this.delayedView = delayedView;
        this.failedView = failedView;
    }

    /** Inflates a row for parent, not attached to it. */
    public static QueueRowBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so the caller adds the row itself; parent only supplies the
        // layout parameters.
        View root = inflater.inflate(R.layout.item_admin_queue_row, parent, false);
        // The casts require the layout's root to be a LinearLayout and each id to be a TextView;
        // findViewById returns null for an id absent from the layout.
        return new QueueRowBinding((LinearLayout) root, (TextView) root.findViewById(R.id.name), (TextView) root.findViewById(R.id.waiting),
                (TextView) root.findViewById(R.id.active), (TextView) root.findViewById(R.id.delayed), (TextView) root.findViewById(R.id.failed));
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
