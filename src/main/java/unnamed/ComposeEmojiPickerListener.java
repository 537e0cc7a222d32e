package unnamed;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * The compose screen's emoji button (once NavigationClickListener2's kind 24): it opens the emoji
 * picker for the account the status is for, with the account's custom emojis, as a composing picker
 * that offers the server's emojis. Its pick comes back as "emoji_dialog_result" (EmojiResultHandler).
 */
public final class ComposeEmojiPickerListener implements View.OnClickListener {
    public final EmojiController emojis;

    public ComposeEmojiPickerListener(EmojiController emojis) {
        this.emojis = emojis;
    }

    @Override
    public final void onClick(View view) {
        ComposeViewModel composeHost = this.emojis.viewModel;
        FragmentManager fragmentManager = this.emojis.activity.getSupportFragmentManager();
        // The tag check keeps repeated taps from stacking a second picker on top of one
        // already showing.
        if (fragmentManager.findFragmentByTag("CUSTOM_EMOJI_DIALOG") == null) {
            List list = composeHost.customEmojis.getValue();
            // If the emoji list has not loaded yet, the click does nothing.
            if (list != null) {
                Account account = composeHost.getAccount();
                EmojiPickerDialog emojiPickerDialog = new EmojiPickerDialog();
                emojiPickerDialog.pendingEmojis = list;
                Bundle arguments = new Bundle();
                arguments.putString("status_id", null);
                emojiPickerDialog.setArguments(arguments);
                // Further arguments are added to the bundle that was just attached, so
                // they are part of the dialog's arguments when it is shown.
                BaseBundle requiredArguments = emojiPickerDialog.requireArguments();
                requiredArguments.putBoolean("composing", true);
                requiredArguments.putBoolean("server_emojis", true);
                requiredArguments.putLong("emoji_account_id", account.id);
                requiredArguments.putString("emoji_server", account.domain);
                emojiPickerDialog.show(fragmentManager, "CUSTOM_EMOJI_DIALOG");
            }
        }
    }
}
