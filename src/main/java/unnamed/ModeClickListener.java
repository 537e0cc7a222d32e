/*
 * One click listener class serves several FabMenuController buttons, and the mode byte picks the
 * action. Mode 0 starts a mention, mode 1 shows a "chat recipient unavailable" toast, and any
 * other value toggles the floating menu.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import social.ree.chudsky.R;

public final class ModeClickListener implements View.OnClickListener {
    public final byte mode;
    public final FabMenuController fragment;

    public ModeClickListener(FabMenuController fragment, byte mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        byte mode = this.mode;
        FabMenuController controller = fragment;
        if (mode != 0) {
            if (mode != 1) {
                // When the menu is open, a click collapses it. Otherwise menuOpen is set to true
                // first, so animateButton receives true, and the main button rotates to 135
                // degrees over 200 ms.
                if (controller.menuOpen) {
                    controller.collapse();
                } else {
                    controller.menuOpen = true;
                    controller.getBinding().floatingActionButton.animate().setDuration(200L).rotation(135.0F).start();
                    // The chat button is shown only when the server supports chats; the mention
                    // button is shown in every case.
                    if (((ServerCapabilities) controller.chatsEnabledLazy.getValue()).supports(Capability.CHATS)) {
                        FabMenuController.animateButton(controller.getBinding().chatFloatingActionButton, controller.menuOpen);
                    }

                    FabMenuController.animateButton(controller.getBinding().mentionFloatingActionButton, controller.menuOpen);
                }
            } else {
                // The duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(controller.host.requireContext(), controller.host.getString(R.string.error_chat_recipient_unavailable), 0).show();
            }
        } else {
            controller.actions.mention();
        }
    }
}
