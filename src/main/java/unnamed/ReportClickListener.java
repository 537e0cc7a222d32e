package unnamed;

import android.view.View;

/** ReportStatusesFragment's buttons: kind 1 (cancel) closes the report, kind 2 (continue) goes on to the comment. */
public final class ReportClickListener implements View.OnClickListener {
    public final ReportStatusesFragment fragment;
    public final byte kind;

    public ReportClickListener(ReportStatusesFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        fragment.getViewModel().navigationCommand.setValue(kind == 1 ? ReportCommand.FINISH : ReportCommand.NOTE);
    }
}
