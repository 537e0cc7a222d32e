/*
 * Turns three status actions from an admin report screen into view-model work: toggling
 * sensitivity, changing visibility and deleting a post. Each handler builds the matching action,
 * wraps it in a ResultHandlingCoroutine carrying the success message string, and passes it to
 * runAction keyed by statusKey(status).
 */
package unnamed;

import com.fenbevex.tusky.entity.Status;

import social.ree.chudsky.R;

public final class PostModerationActions implements StatusActionCallback {
    public final AdminReportFragment owner;

    public PostModerationActions(AdminReportFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onStatusToggle(Status status, boolean sensitive) {
        AdminReportViewModel viewModel = this.owner.getViewModel();
        // sensitive true picks the marked-sensitive message, and false picks the unmarked one.
        int message = sensitive ? R.string.admin_moderation_post_marked_sensitive : R.string.admin_moderation_post_unmarked_sensitive;
        MarkSensitiveAction action = new MarkSensitiveAction(viewModel, status, sensitive, null);
        viewModel.runAction(StatusExtensions.statusKey(status), new ResultHandlingCoroutine(action, viewModel, message, null, (byte) 2));
    }

    @Override
    public final void onVisibilityChanged(Status status, Status.Visibility visibility) {
        AdminReportViewModel viewModel = this.owner.getViewModel();
        ChangeVisibilityAction action = new ChangeVisibilityAction(viewModel, status, visibility, null);
        viewModel.runAction(StatusExtensions.statusKey(status), new ResultHandlingCoroutine(action, viewModel, R.string.admin_moderation_post_visibility_done, null, (byte) 2));
    }

    @Override
    public final void onStatusClick(Status status) {
        AdminReportViewModel viewModel = this.owner.getViewModel();
        // A status click here deletes the status, with the deleted message shown on success.
        DeleteStatusAction action = new DeleteStatusAction(viewModel, status, null);
        viewModel.runAction(StatusExtensions.statusKey(status), new ResultHandlingCoroutine(action, viewModel, R.string.admin_moderation_post_deleted_done, null, (byte) 2));
    }
}
