/*
 * A callback run with the outcome of an action on one status. Kinds 0, 2 and 4 receive the updated
 * Status and write it with the requested flag. Kinds 1, 3 and any other value receive a Throwable,
 * write the negated flag with no status, and then report the failure to the presenter. Each pair
 * targets one presenter update: 0 and the default use updateStatusState, 2 and 1 use
 * updateStatusFlag, and 4 and 3 use updateStatusMarker. Every kind first asks condition whether to
 * touch the list, then finds the row by stored position or by id before updating it and notifying.
 */
package unnamed;

import com.fenbevex.tusky.entity.Status;

public final class StatusUpdateAction implements Function1 {
    /**
     * Read once per invoke; when it is false the list update is skipped, though the failure kinds
     * still call onActionFailed.
     */
    public final ConditionSupplier condition;
    /**
     * The success kinds write this value and the failure kinds write its negation; for example,
     * flag true followed by a failure writes false.
     */
    public final boolean flag;
    /**
     * This is the row index recorded when the action was created, and it is used only if the id at
     * that index still equals statusId.
     */
    public final int position;
    public final String statusId;
    public final StatusPresenter viewModel;
    /**
     * Selects one of six branches in invoke, where 0 to 4 are matched exactly and every other
     * value falls to the default.
     */
    public final byte kind;

    public StatusUpdateAction(
            final ConditionSupplier condition,
            final StatusPresenter viewModel,
            final int position,
            final String statusId,
            final boolean flag,
            final byte kind
    ) {
        this.kind = kind;
        this.condition = condition;
        this.viewModel = viewModel;
        this.position = position;
        this.statusId = statusId;
        this.flag = flag;
    }

    @Override
    public final Object invoke(final Object input) {
        // invoke always returns the shared unit instance, whatever the kind or outcome.
        var result = UnitObject.instance;
        switch (kind) {
            case 0: {
                final var statuses = this.viewModel.statuses;
                final var status = (Status) input;
                // getClass throws NullPointerException on a null input, so a null result fails
                // before any state changes.
                status.getClass();
                if ((Boolean) this.condition.get()) {
                    var index = this.position;
                    // The stored position may be stale, so fall back to looking the status up by id.
                    if ((index < 0) || (index >= statuses.size()) ||
                            !DrawerUtils.equalsNullSafe(statuses.idAt(index), this.statusId)) {
                        // The scan takes the first row whose id matches. For example, a stored
                        // position of 3 with the status now at row 5 finds 5. No match leaves -1,
                        // and the update is skipped.
                        index = -1;
                        final var count = statuses.size();
                        for (var i = 0; i < count; i++) {
                            if (DrawerUtils.equalsNullSafe(statuses.idAt(i), this.statusId)) {
                                index = i;
                                break;
                            }
                        }
                    }
                    if (index != -1) {
                        // The success branch passes true as the last argument, and the default
                        // failure branch passes false with a null status.
                        this.viewModel.updateStatusState(index, this.flag, status, true);
                        // The list is notified only when a row was actually updated.
                        statuses.notifyChanged();
                    }
                }
                break;
            }
            case 1: {
                final var statuses = this.viewModel.statuses;
                final var error = (Throwable) input;
                // A null throwable fails here, before the list or the presenter is touched.
                error.getClass();
                EmptyHolder.defaultHandler.getClass();
                if ((Boolean) this.condition.get()) {
                    var index = this.position;
                    if ((index < 0) || (index >= statuses.size()) ||
                            !DrawerUtils.equalsNullSafe(statuses.idAt(index), this.statusId)) {
                        index = -1;
                        final var count = statuses.size();
                        for (var i = 0; i < count; i++) {
                            if (DrawerUtils.equalsNullSafe(statuses.idAt(i), this.statusId)) {
                                index = i;
                                break;
                            }
                        }
                    }
                    if (index != -1) {
                        // Writes the negated flag with a null status; for example, flag true
                        // leaves the row's flag false.
                        this.viewModel.updateStatusFlag(index, !this.flag, null);
                        statuses.notifyChanged();
                    }
                }
                // The failure is reported whether or not the row was found or the condition
                // allowed the update.
                this.viewModel.onActionFailed(this.statusId, error);
                break;
            }
            case 2: {
                final var statuses = this.viewModel.statuses;
                final var status = (Status) input;
                status.getClass();
                if ((Boolean) this.condition.get()) {
                    var index = this.position;
                    if ((index < 0) || (index >= statuses.size()) ||
                            !DrawerUtils.equalsNullSafe(statuses.idAt(index), this.statusId)) {
                        index = -1;
                        final var count = statuses.size();
                        for (var i = 0; i < count; i++) {
                            if (DrawerUtils.equalsNullSafe(statuses.idAt(i), this.statusId)) {
                                index = i;
                                break;
                            }
                        }
                    }
                    if (index != -1) {
                        // Same lookup as the other branches, then the requested flag is written
                        // with the returned status.
                        this.viewModel.updateStatusFlag(index, this.flag, status);
                        statuses.notifyChanged();
                    }
                }
                break;
            }
            case 3: {
                final var statuses = this.viewModel.statuses;
                final var error = (Throwable) input;
                error.getClass();
                EmptyHolder.defaultHandler.getClass();
                if ((Boolean) this.condition.get()) {
                    var index = this.position;
                    if ((index < 0) || (index >= statuses.size()) ||
                            !DrawerUtils.equalsNullSafe(statuses.idAt(index), this.statusId)) {
                        index = -1;
                        final var count = statuses.size();
                        for (var i = 0; i < count; i++) {
                            if (DrawerUtils.equalsNullSafe(statuses.idAt(i), this.statusId)) {
                                index = i;
                                break;
                            }
                        }
                    }
                    if (index != -1) {
                        // The marker is written negated with no status, and the failure is
                        // reported after the lookup either way.
                        this.viewModel.updateStatusMarker(index, !this.flag, null);
                        statuses.notifyChanged();
                    }
                }
                this.viewModel.onActionFailed(this.statusId, error);
                break;
            }
            case 4: {
                final var statuses = this.viewModel.statuses;
                final var status = (Status) input;
                status.getClass();
                if ((Boolean) this.condition.get()) {
                    var index = this.position;
                    if ((index < 0) || (index >= statuses.size()) ||
                            !DrawerUtils.equalsNullSafe(statuses.idAt(index), this.statusId)) {
                        index = -1;
                        final var count = statuses.size();
                        for (var i = 0; i < count; i++) {
                            if (DrawerUtils.equalsNullSafe(statuses.idAt(i), this.statusId)) {
                                index = i;
                                break;
                            }
                        }
                    }
                    if (index != -1) {
                        // On success the marker gets the requested flag and the returned status.
                        this.viewModel.updateStatusMarker(index, this.flag, status);
                        statuses.notifyChanged();
                    }
                }
                break;
            }
            default: {
                final var statuses = this.viewModel.statuses;
                final var error = (Throwable) input;
                error.getClass();
                EmptyHolder.defaultHandler.getClass();
                if ((Boolean) this.condition.get()) {
                    var index = this.position;
                    if ((index < 0) || (index >= statuses.size()) ||
                            !DrawerUtils.equalsNullSafe(statuses.idAt(index), this.statusId)) {
                        index = -1;
                        final var count = statuses.size();
                        for (var i = 0; i < count; i++) {
                            if (DrawerUtils.equalsNullSafe(statuses.idAt(i), this.statusId)) {
                                index = i;
                                break;
                            }
                        }
                    }
                    if (index != -1) {
                        // Negated state, null status and false: this undoes kind 0's write on
                        // failure.
                        this.viewModel.updateStatusState(index, !this.flag, null, false);
                        statuses.notifyChanged();
                    }
                }
                this.viewModel.onActionFailed(this.statusId, error);
                break;
            }
        }
        return result;
    }

    public StatusUpdateAction(
            final Status status,
            final ConditionSupplier condition,
            final StatusPresenter viewModel,
            final int position,
            final String statusId,
            final boolean flag,
            final byte kind
    ) {
        this.kind = kind;
        this.condition = condition;
        this.viewModel = viewModel;
        this.position = position;
        this.statusId = statusId;
        this.flag = flag;
    }
}
