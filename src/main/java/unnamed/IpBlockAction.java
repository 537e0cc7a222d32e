/*
 * A no-argument callback for one IP block row of the access blocks activity, whose kind selects
 * what invoke does. Kind 0 builds an unblock confirmation dialog whose confirm action is a new
 * kind 2 callback for the same block, kind 1 copies the formatted address to the clipboard, kind 2
 * has the view model launch an AccessBlockJob for the block, and any other kind opens the IP block
 * dialog. Every kind returns the Unit instance.
 */
package unnamed;

import com.fenbevex.tusky.components.admin.ui.access.AdminAccessBlocksActivity;

import java.util.Set;

import social.ree.chudsky.R;
import kotlinx.coroutines.flow.StateFlow;

public final class IpBlockAction implements Provider2 {
   public final IpBlock ipBlock;
   public final AdminAccessBlocksActivity activity;
   public final byte kind;

   public IpBlockAction(AdminAccessBlocksActivity activity, IpBlock ipBlock, byte kind) {
      this.kind = kind;
      this.activity = activity;
      this.ipBlock = ipBlock;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0: {
            int unused = AdminAccessBlocksActivity.UNUSED_CODE;
            String address = this.ipBlock.ip;
            String text = this.activity.getString(R.string.admin_federation_ip_unblock_title, IpParser.format(address));
            // The getClass calls here act as null checks on the loaded strings.
            text.getClass();
            String message = this.activity.getString(R.string.admin_federation_ip_unblock_consequence, IpParser.format(address));
            String actionText = this.activity.getString(R.string.admin_federation_unblock);
            actionText.getClass();
            AdminAccessBlocksActivity target = this.activity;
            // The dialog is stored on the activity as pendingDialog; confirming it runs this same
            // block through kind 2.
            target.pendingDialog = ExceptionUtils.createConfirmDialog(
               target, text, message, actionText, true, new IpBlockAction(this.activity, this.ipBlock, (byte)2)
            );
            break;
         }
         case 1: {
            int unused = AdminAccessBlocksActivity.UNUSED_CODE;
            String label = this.activity.getString(R.string.admin_federation_ip);
            label.getClass();
            this.activity.copyToClipboard(label, IpParser.format(this.ipBlock.ip));
            break;
         }
         case 2: {
            int unused = AdminAccessBlocksActivity.UNUSED_CODE;
            AccessBlocksViewModel viewModel = this.activity.viewModel();
            if (viewModel == null) {
               throw null;
            }
            IpBlock block = this.ipBlock;
            // The job is labelled with the block's id, or with its IP address when the id is null.
            String name = block.id;
            if (name == null) {
               name = block.ip;
            }

            viewModel.launch("ip " + name, new AccessBlockJob(viewModel, block, null, (byte)1));
            break;
         }
         default: {
            int unused = AdminAccessBlocksActivity.UNUSED_CODE;
            Set permissions = (Set)((StateFlow)this.activity.viewModel().features).getValue();
            // A null feature set is treated as empty, so the dialog below stays closed.
            if (permissions == null) {
               permissions = EmptySets.INSTANCE;
            }

            // The dialog opens only when the current features include IP_EDIT; otherwise invoke
            // does nothing but return.
            if (permissions.contains(DomainFilterKind.IP_EDIT)) {
               AdminAccessBlocksActivity target = this.activity;
               target.pendingDialog = AdminFederationDialogs.showIpBlockDialog(
                  target,
                  this.ipBlock,
                  new DispatchingLambda(this.activity, this.ipBlock, (byte)5),
                  new AdminAccessBlocksHandler(this.activity, (byte)6)
               );
            }
         }
      }

      return UnitObject.instance;
   }
}
