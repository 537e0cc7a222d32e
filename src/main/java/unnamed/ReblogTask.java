/*
 * Applies a reblog or un-reblog to one status: the matching row in the presenter's list is updated
 * at once and the list notified, then presenter.runAction is given three action objects for the
 * request. The row is taken at the given position when it still holds the status id, otherwise a
 * linear scan by id finds it.
 */
package unnamed;

import com.fenbevex.tusky.entity.Status;

public final class ReblogTask implements Runnable {
   public final StatusPresenter presenter;
   public final Status status;
   public final int position;
   public final String statusId;
   public final boolean reblog;

   public ReblogTask(StatusPresenter presenter, Status status, int position, String statusId, boolean reblog) {
      this.presenter = presenter;
      this.status = status;
      this.position = position;
      this.statusId = statusId;
      this.reblog = reblog;
   }

   @Override
   public final void run() {
      final Status status = this.status;
      // The action key uses the actionable id, which can differ from statusId, the id used to find
      // the row.
      final String targetId = status.getActionableId();
      final ConditionSupplier action = this.presenter.actionFor("reblog", targetId);
      final StatusList statuses = this.presenter.statuses;
      int index;
      String id = this.statusId;
      // Use the given position if it still holds the status, otherwise search for it by id
      if (this.position >= 0 && this.position < statuses.size() && DrawerUtils.equalsNullSafe(statuses.idAt(this.position), id)) {
         index = this.position;
      } else {
         int count = statuses.size();
         index = 0;

         while (true) {
            if (index >= count) {
               // -1 means the status is no longer listed, so no local update is made, but
               // runAction still runs.
               index = -1;
               break;
            }

            if (DrawerUtils.equalsNullSafe(statuses.idAt(index), id)) {
               break;
            }

            index++;
         }
      }

      final boolean b = this.reblog;
      if (index != -1) {
         this.presenter.updateStatusState(index, b, null, true);
         statuses.notifyChanged();
      }

      final StatusPresenter presenter = this.presenter;
      presenter.runAction(
         new StatusActionSuspend(presenter, status, b, null, (byte)0),
         new StatusUpdateAction(status, action, presenter, this.position, id, b, (byte)5),
         new StatusUpdateAction(action, presenter, this.position, id, b, (byte)0)
      );
   }
}
