/*
 * Wraps an already-inflated fragment_report_statuses view: bind casts the view itself to the
 * LinearLayout root and finds the four children by id beneath it, while the constructor only
 * stores what it is given in final fields.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import social.ree.chudsky.R;

/** View binding of fragment_report_statuses, the report's page of the account's posts (ReportStatusesFragment). */
public final class FragmentReportStatusesBinding implements ViewBinding {
    public final LinearLayout root;
    public final Button buttonCancel;
    public final Button buttonContinue;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefreshLayout;

    public FragmentReportStatusesBinding(LinearLayout root, Button buttonCancel, Button buttonContinue, RecyclerView recyclerView,
            SwipeRefreshLayout swipeRefreshLayout) {
        this.root = root;
        this.buttonCancel = buttonCancel;
        this.buttonContinue = buttonContinue;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static FragmentReportStatusesBinding bind(View view) {
        // The passed view must be the layout's own root: a view of another class fails the cast
        // with ClassCastException, and an id not found under it leaves that field null, as
        // findViewById returns null.
        return new FragmentReportStatusesBinding((LinearLayout) view, view.findViewById(R.id.buttonCancel), view.findViewById(R.id.buttonContinue),
                view.findViewById(R.id.recyclerView), view.findViewById(R.id.swipeRefreshLayout));
    }
}
