package unnamed;

/**
 * The report pane's action buttons. AdminReportFragment.bindButton and ActionClickListener3's
 * kind 22 go by the declaration order: take action on the account, resolve, reopen, and open the
 * report with the rest of the queue.
 */
public enum ReportActionKind {
    TAKE_ACTION(social.ree.chudsky.R.string.admin_moderation_report_take_action),
    RESOLVE(social.ree.chudsky.R.string.admin_moderation_report_resolve),
    REOPEN(social.ree.chudsky.R.string.admin_moderation_report_reopen),
    OPEN(social.ree.chudsky.R.string.admin_moderation_report_open);

    /** The button's text. */
    public final int label;

    ReportActionKind(int label) {
        this.label = label;
    }
}
