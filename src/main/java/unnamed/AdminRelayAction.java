/*
 * A no-argument callback tied to one relay and the relays screen, whose action byte picks its job.
 * Action 0 opens a confirmation dialog for removing the relay. Action 1 copies the relay's inbox
 * URL to the clipboard. Any other value hands the view model a job keyed to the relay's id. The
 * dialog's confirm callback is a new instance with action 2, so confirming runs the last branch.
 */
package unnamed;

import android.net.Uri;

import com.fenbevex.tusky.components.admin.ui.federation.AdminRelaysActivity;

import social.ree.chudsky.R;

public final class AdminRelayAction implements Provider2 {
   public final byte action;
   public final AdminRelaysActivity activity;
   public final RelayInfo2 relay;

   /**
    * This two-argument constructor always sets action 0, the removal prompt.
    */
   public AdminRelayAction(RelayInfo2 relay, AdminRelaysActivity activity) {
      this.action = 0;
      this.relay = relay;
      this.activity = activity;
   }

   public AdminRelayAction(AdminRelaysActivity activity, RelayInfo2 relay, byte action) {
      this.action = action;
      this.activity = activity;
      this.relay = relay;
   }

   @Override
   public final Object invoke() {
      byte action = this.action;
      AdminRelaysActivity activity = this.activity;
      UnitObject unit = UnitObject.instance;
      RelayInfo2 relay = this.relay;
      switch(action) {
      case 0: {
         int offset = AdminRelaysActivity.DEFAULT_OFFSET;
         String url = relay.inbox;
         // The title names the relay by the inbox URL's host; when the URL yields no host, the
         // full URL is used.
         String host = Uri.parse(url).getHost();
         Object[] formatArgs = {host != null ? host : url};
         String title = activity.getString(R.string.admin_federation_relay_remove_title, formatArgs);
         String consequence = activity.getString(R.string.admin_federation_relay_remove_consequence);
         String unfollow = activity.getString(R.string.admin_federation_relay_unfollow);
         // The dialog is stored in the activity's progressDialog field. The true flag and the
         // action-2 callback go with it.
         activity.progressDialog = ExceptionUtils.createConfirmDialog(activity, title, consequence, unfollow, true, new AdminRelayAction(activity, relay, (byte)2));
         return unit;
      }
      case 1: {
         int offset = AdminRelaysActivity.DEFAULT_OFFSET;
         String label = activity.getString(R.string.admin_federation_relay_url);
         activity.copyToClipboard(label, relay.inbox);
         return unit;
      }
      default: {
         int offset = AdminRelaysActivity.DEFAULT_OFFSET;
         AdminAccountViewModel viewModel = activity.getViewModel();
         // The key passed to selectItem is "relay " followed by the relay's id, so each relay gets
         // its own key.
         viewModel.selectItem(StringHelpers.concat2("relay ", relay.id), new SuspendingAction((byte)18, null, viewModel, relay));
         return unit;
      }
      }
   }
}
