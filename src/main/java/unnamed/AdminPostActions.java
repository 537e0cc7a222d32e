/*
 * Turns moderation actions on a post into tasks. Each callback builds a coroutine for one change:
 * deleting the post, changing its visibility or marking it sensitive. It wraps that coroutine in
 * an AdminPostTask with the string resource for the result and passes it to ug5.v with the view
 * model's dispatcher. All three tasks share the same fragment, view model and dispatcher fields.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.fenbevex.tusky.entity.Status;

import social.ree.chudsky.R;

public final class AdminPostActions implements StatusActionCallback {
   public final AccountProvider accountProvider;
   public final FragmentMessenger viewModel;
   public final Fragment coroutineScope;
   public final EntryFileStore dispatcher;

   public AdminPostActions(AccountProvider accountProvider, FragmentMessenger viewModel, Fragment coroutineScope, EntryFileStore dispatcher) {
      super();
      this.accountProvider = accountProvider;
      this.viewModel = viewModel;
      this.coroutineScope = coroutineScope;
      this.dispatcher = dispatcher;
   }

   @Override
   public final void onStatusClick(Status status) {
      // A null status throws NullPointerException here, before any task is created.
      status.getClass();
      // Only deletion calls accountProvider.prepare(), and it runs before the task is built.
      this.accountProvider.prepare();
      ug5.v(this.viewModel.dispatcher, null, null, new AdminPostTask(
            new StaffDeleteCoroutine(
               this.dispatcher, status, this.viewModel, null
            ),
            this.coroutineScope,
            R.string.admin_moderation_post_deleted_done,
            this.viewModel,
            this.dispatcher,
            null,
            (byte)0
         ),
         3
      );
   }

   @Override
   public final void onVisibilityChanged(Status status, Status.Visibility visibility) {
      status.getClass();
      ug5.v(this.viewModel.dispatcher, null, null, new AdminPostTask(
            new UpdateStatusVisibilityCoroutine(
               this.dispatcher, status, visibility, this.viewModel, null
            ),
            this.coroutineScope,
            R.string.admin_moderation_post_visibility_done,
            this.viewModel,
            this.dispatcher,
            null,
            (byte)0
         ),
         3
      );
   }

   @Override
   public final void onStatusToggle(Status status, boolean sensitive) {
      status.getClass();
      ug5.v(this.viewModel.dispatcher, null, null, new AdminPostTask(
            new SetSensitiveCoroutine(this.dispatcher, status, sensitive, this.viewModel, null),
            this.coroutineScope,
            sensitive
               ? R.string.admin_moderation_post_marked_sensitive
               : R.string.admin_moderation_post_unmarked_sensitive,
            this.viewModel,
            this.dispatcher,
            null,
            (byte)0
         ),
         3
      );
   }
}
