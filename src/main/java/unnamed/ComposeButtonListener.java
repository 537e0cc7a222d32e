/*
 * Click listener for poll controls on the compose screen: mode 0 hands the click to the owner's
 * handleClick, and any other mode opens a popup menu anchored on the add-poll-option button with
 * edit and remove entries.
 */
package unnamed;

import android.view.View;

import com.fenbevex.tusky.components.compose.ComposeActivity;

import social.ree.chudsky.R;
import android.view.Menu;
import androidx.appcompat.widget.PopupMenu;

public final class ComposeButtonListener implements View.OnClickListener {
  public final byte mode;
  public final PollControls owner;

  @Override
  public final void onClick(View view) {
    switch (mode) {
      case 0:
        owner.handleClick();
        return;
      default:
        // While the compose host reports busy, the click is ignored and no menu appears.
        if (!((ComposeHost)owner.host).isBusy()) {
          PopupMenu popup = new PopupMenu((ComposeActivity) owner.activity, ((ComposeBinding)owner.binding).addPollOptionButton);
          // Item IDs 1 for edit and 2 for remove are what the menu click handler receives to tell
          // the two choices apart.
          popup.getMenu().add(0, 1, 0, R.string.edit_poll);
          popup.getMenu().add(0, 2, 0, R.string.action_remove);
          popup.setOnMenuItemClickListener(new ClickListener(owner, (byte) 21));
          popup.show();
        }

    }
  }

  public ComposeButtonListener(final PollControls owner, final byte mode) {
    this.mode = mode;
    this.owner = owner;
  }
}
