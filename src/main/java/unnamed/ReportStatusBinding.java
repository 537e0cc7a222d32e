package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import social.ree.chudsky.R;

/**
 * View binding of a status row of the report's status list (item_report_status): the check box that
 * picks the status, its content warning with the button that opens it, its text and the button that
 * collapses a long text.
 */
public final class ReportStatusBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final View selectCheckBox;
    public final View contentContainer;
    public final View contentWarningDescription;
    public final View contentWarningButton;
    public final View statusContent;
    public final View contentCollapseButton;

    public ReportStatusBinding(ConstraintLayout root) {
        this.root = root;
        this.selectCheckBox = root.findViewById(R.id.statusSelection);
        this.contentContainer = root.findViewById(R.id.statusContentContainer);
        this.contentWarningDescription = root.findViewById(R.id.statusContentWarningDescription);
        this.contentWarningButton = root.findViewById(R.id.statusContentWarningButton);
        this.statusContent = root.findViewById(R.id.statusContent);
        this.contentCollapseButton = root.findViewById(R.id.statusContentCollapseButton);
    }

    public static ReportStatusBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return new ReportStatusBinding((ConstraintLayout) inflater.inflate(R.layout.item_report_status, parent, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
