/*
 * Two-step action that removes a federation header rule from AdminAccessBlocksActivity. Type 0
 * builds a confirmation dialog, and the confirm action of that dialog is a new instance of type 1.
 * Any other type sends the removal to the activity's view model. Both paths return the shared unit
 * object.
 */
package unnamed;

import com.fenbevex.tusky.components.admin.ui.access.AdminAccessBlocksActivity;

import social.ree.chudsky.R;

public final class AdminAccessBlockAction implements Provider2 {
   public final byte type;
   public final AdminAccessBlocksActivity activity;
   public final HeaderFilter headerFilter;

   public AdminAccessBlockAction(AdminAccessBlocksActivity activity, HeaderFilter headerFilter, byte type) {
      this.type = type;
      this.activity = activity;
      this.headerFilter = headerFilter;
   }

   @Override
   public Object invoke() {
      byte type = this.type;
      UnitObject unit = UnitObject.instance;
      HeaderFilter filter = this.headerFilter;
      switch (type) {
         case 0: {
            // Ask for confirmation before removing the header rule.
            int companionId = AdminAccessBlocksActivity.companionId;
            Object[] titleArgs = {filter.header};
            AdminAccessBlocksActivity activity = this.activity;
            String title = activity.getString(R.string.admin_federation_header_remove_title, titleArgs);
            // getClass is used here as a null check; a null string from getString throws
            // NullPointerException before the dialog is built.
            title.getClass();
            // The consequence text depends on whether the rule allows or blocks, and the rule's
            // regex is formatted into it.
            String message = activity.getString(filter.allow ? R.string.admin_federation_header_remove_allow_consequence
                    : R.string.admin_federation_header_remove_block_consequence, filter.regex);
            String confirm = activity.getString(R.string.admin_federation_header_remove);
            confirm.getClass();
            // Confirming runs a new instance with type 1, which takes the default branch. The
            // dialog is kept in secondaryDialog.
            activity.secondaryDialog = ExceptionUtils.createConfirmDialog(activity, title, message, confirm, true,
                    new AdminAccessBlockAction(activity, filter, (byte) 1));
            return unit;
         }
         default: {
            int companionId = AdminAccessBlocksActivity.companionId;
            AccessBlocksViewModel viewModel = this.activity.getViewModel();
            viewModel.getClass();
            String id = filter.filterId;
            // The action key is "header " followed by the filter id. When the id is null, the key
            // uses allow, header and regex joined by spaces instead, e.g. allow true, header X-Foo
            // and regex ^a give "header true X-Foo ^a".
            viewModel.runAction("header ".concat(id == null ? filter.allow + " " + filter.header + " " + filter.regex : id),
                    new AccessBlockCoroutine(viewModel, filter, null, (byte) 1));
            return unit;
         }
      }
   }
}
