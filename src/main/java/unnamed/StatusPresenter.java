package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;

import com.fenbevex.tusky.entity.Status;

/** Acts on the statuses of a list pane, which its source holds by position. */
public final class StatusPresenter {
    public final Fragment fragment;
    public final ThreadStatusSource source;
    /** The statuses as the actions read them; a change redraws the thread pane. */
    public final StatusList statuses;
    /** The latest action on each status, by action and status id (actionFor). */
    private final java.util.HashMap<String, Integer> actionGenerations = new java.util.HashMap<>();

    public StatusPresenter(Fragment fragment, ThreadStatusSource source) {
        this.fragment = fragment;
        this.source = source;
        this.statuses = new StatusList(source, () -> {
            if (fragment instanceof ThreadFragment) {
                ((ThreadFragment) fragment).updateAdapter();
            }
        });
    }

    /**
     * Starts an action (reblog, favourite, bookmark) on a status: the condition it gives holds while
     * no later action of the kind started on that status, so only the latest one's result is shown.
     */
    public final ConditionSupplier actionFor(String action, String statusId) {
        String key = action + ":" + statusId;
        int generation = actionGenerations.merge(key, 1, Integer::sum);
        return () -> actionGenerations.get(key) == generation;
    }

    /** The row's boost: the server's answer when given, else the row's status boosted or not. */
    public final void updateStatusState(int position, boolean reblogged, Status updated, boolean made) {
        applyFlag(position, reblogged ? "reblog" : "unreblog", updated);
    }

    /** The row's favourite: the server's answer when given, else the row's status favourited or not. */
    public final void updateStatusFlag(int position, boolean favourited, Status updated) {
        applyFlag(position, favourited ? "favourite" : "unfavourite", updated);
    }

    /** The row's bookmark: the server's answer when given, else the row's status bookmarked or not. */
    public final void updateStatusMarker(int position, boolean bookmarked, Status updated) {
        applyFlag(position, bookmarked ? "bookmark" : "unbookmark", updated);
    }

    private void applyFlag(int position, String action, Status updated) {
        editViewData(position, row -> {
            Status shown = row.status;
            Status actionable = updated != null ? updated.getActionableStatus() : PendingActionsPartsKt.applyInteractionAction(shown.getActionableStatus(), action, null);
            row.status = shown.withActionable(actionable);
        });
    }

    /** The row's poll after a vote: the status takes the poll the server answered with. */
    public final void updatePoll(int position, String statusId, Poll poll) {
        editViewData(position, row -> {
            Status shown = row.status;
            Status actionable = Status.copyWith(shown.getActionableStatus(), null, null, null, 0, 0, false, false, false, false,
                    null, null, null, poll, null, null, null, ~(1 << 24), 0);
            row.status = shown.withActionable(actionable);
        });
    }

    /** The client the pane's status actions go through (StatusActionSuspend). */
    public final StatusActionClient client() {
        org.koin.core.scope.Scope scope = ThemeUtils.getKoinScope(fragment);
        return new StatusActionClient((ApiService) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ApiService.class), null, null),
                (EventHub) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(EventHub.class), null, null));
    }

    /** Runs the action (a StatusActionSuspend) while the pane lives, its failure to onFailure and its answer to onSuccess. */
    public final void runAction(kotlin.jvm.functions.Function1 action, kotlin.jvm.functions.Function1 onFailure, kotlin.jvm.functions.Function1 onSuccess) {
        StatusActionClientKt.runStatusAction(fragment, action, onFailure, onSuccess);
    }

    /** An action on the status failed: the pane says so. */
    public final void onActionFailed(String statusId, Throwable error) {
        View view = fragment.getView();
        if (view != null) {
            Snackbar.make(view, social.ree.chudsky.R.string.error_generic, Snackbar.LENGTH_LONG).show();
        }
    }

    /** Edits the view data of the row at the position (a row that is gone is left alone). */
    public final void editViewData(int position, java.util.function.Consumer<StatusViewDataBuilder> edit) {
        if (position < 0 || position >= source.statusCount()) {
            return;
        }
        StatusViewDataBuilder builder = new StatusViewDataBuilder(source.getViewData(position));
        edit.accept(builder);
        source.setViewData(position, builder.build());
    }

    /** The status at the position, or null where the list has none (a row that is gone). */
    public final Status getStatus(int position) {
        if (position < 0 || position >= source.statusCount()) {
            return null;
        }
        return source.getStatus(position);
    }
}
