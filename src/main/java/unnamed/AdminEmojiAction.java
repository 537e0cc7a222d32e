/*
 * Runs one admin action on a custom emoji from the emoji list screen, picked by the kind byte. The
 * actions are: copying its shortcode to the clipboard, opening the editor, showing a copy dialog,
 * asking to disable or delete it, or launching the disable or delete job. The disable and delete
 * prompts (kinds 3 and 4) each build a new AdminEmojiAction for the same activity and emoji, with
 * kind 6 or 5. They pass it to MiscHelpers.createIrreversibleDialog as that dialog's action. Every
 * dialog shown is handed to the activity's trackDialog. Each kind returns UnitObject.instance,
 * except the copy-dialog path when its layout lacks a required view.
 */
package unnamed;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenbevex.tusky.components.admin.ui.server.emojis.AdminEmojiEditActivity;
import com.fenbevex.tusky.components.admin.ui.server.emojis.AdminEmojisActivity;
import com.fenbevex.tusky.components.admin.ui.server.emojis.AdminEmojisActivity.Companion;

import java.util.Collection;

import social.ree.chudsky.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import androidx.appcompat.app.AlertDialog;
import kotlinx.coroutines.flow.StateFlow;
import androidx.activity.result.ActivityResultLauncher;

public final class AdminEmojiAction implements Provider2 {
    /**
     * Selects the action in invoke: 0 copy, 1 edit, 2 copy dialog, 3 disable prompt, 4 delete
     * prompt, 5 the job used by the delete prompt; any other value, including the 6 used by the
     * disable prompt, falls to default and runs the other job variant.
     */
    public final byte kind;
    public final AdminEmojisActivity activity;
    /**
     * Only kind 1 checks this for null; every other kind reads its fields directly.
     */
    public final Emoji emoji;

    public AdminEmojiAction(AdminEmojisActivity activity, Emoji emoji, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.emoji = emoji;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                Companion companion = AdminEmojisActivity.Companion;
                AdminEmojisActivity activity = this.activity;
                String emojiShortcode = activity.getString(R.string.admin_server_emoji_shortcode);
                emojiShortcode.getClass();
                Emoji emoji = this.emoji;
                // Wraps the shortcode in colons, so shortcode blob is copied as :blob:, passed
                // along with the admin_server_emoji_shortcode string.
                activity.copyToClipboard(emojiShortcode, ":" + emoji.shortcode + ":");
                return UnitObject.instance;
            }
            case 1: {
                // The editor is started through the activity's registered result launcher rather
                // than startActivity, so the activity's callback for that launcher receives the
                // editor's result.
                ActivityResultLauncher contentLauncher = this.activity.filePicker;
                long id = this.activity.getAccountId();
                // The admin account id always travels under adminAccountId; the emoji extra is
                // added only when an emoji is present.
                Intent intent = new Intent(this.activity, AdminEmojiEditActivity.class).putExtra("adminAccountId", id);
                Emoji emoji = this.emoji;
                if (emoji != null) {
                    // The editor (EmojiEditViewModel) reads the emoji itself under adminEmoji.
                    intent.putExtra("adminEmoji", emoji);
                }
                intent.getClass();
                contentLauncher.launch(intent);
                // Resets the view model's selectedFlow to null after the editor has been launched.
                this.activity.getViewModel().selectedFlow.set(null);
                return UnitObject.instance;
            }
            case 2: {
                Companion companion2 = AdminEmojisActivity.Companion;
                AdminEmojisActivity activity = this.activity;
                View view = LayoutInflater.from(activity).inflate(R.layout.dialog_admin_emoji_copy, null, false);
                // missingId is set to each view's id before that view is looked up, so when a
                // lookup returns null the code drops out of the nested ifs and the error below
                // names the first absent view.
                int missingId = R.id.category;
                MaterialAutoCompleteTextView materialAutoCompleteTextView = (MaterialAutoCompleteTextView) DrawerUtils.findChildView(view, R.id.category);
                if (materialAutoCompleteTextView != null) {
                    missingId = R.id.categoryLayout;
                    TextInputLayout textInputLayout = (TextInputLayout) DrawerUtils.findChildView(view, R.id.categoryLayout);
                    if (textInputLayout != null) {
                        missingId = R.id.shortcode;
                        TextInputEditText textInputEditText = (TextInputEditText) DrawerUtils.findChildView(view, R.id.shortcode);
                        if (textInputEditText != null) {
                            missingId = R.id.shortcodeLayout;
                            TextInputLayout textInputLayout2 = (TextInputLayout) DrawerUtils.findChildView(view, R.id.shortcodeLayout);
                            if (textInputLayout2 != null) {
                                LinearLayout linearLayout = (LinearLayout) view;
                                LayoutBinding binding = new LayoutBinding(linearLayout, materialAutoCompleteTextView, textInputLayout, textInputEditText, textInputLayout2);
                                Emoji emoji = this.emoji;
                                textInputEditText.setText(emoji.shortcode);
                                // Offers the categories currently held in the view model's
                                // categories state as dropdown choices; an empty collection gives
                                // an empty list.
                                materialAutoCompleteTextView.setSimpleItems((String[]) ((Collection) ((StateFlow) activity.getViewModel().categories.state).getValue())
                                        .toArray(new String[0]));
                                String category = emoji.category;
                                if (category == null) category = "";
                                // A null category becomes empty text; the false argument sets the
                                // text without filtering the dropdown suggestions.
                                materialAutoCompleteTextView.setText(category, false);
                                // When the activity's features require categories, the category
                                // field is relabelled with the pack hint.
                                if (activity.features.contains(ItemFlag.CATEGORY_REQUIRED)) {
                                    textInputLayout.setHint(R.string.admin_server_emoji_pack);
                                }
                                MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(activity);
                                String shortcode = emoji.shortcode;
                                String domain = emoji.domain;
                                if (domain == null) domain = "";
                                // The title carries the shortcode and the domain, with an empty
                                // string for a null domain.
                                MaterialAlertDialogBuilder title = alertDialogBuilder.setTitle(activity.getString(R.string.admin_server_emoji_copy_title, shortcode, domain));
                                AdminEmojisActivity adminEmojiActivity = activity;
                                MaterialAlertDialogBuilder positiveButton = title.setView(linearLayout).setPositiveButton(R.string.admin_server_emoji_copy_action, new AdminEmojiCopyListener(adminEmojiActivity, emoji, binding));
                                // show() must come before getButton because AlertDialog creates
                                // its buttons only when the dialog is shown; called earlier it
                                // returns null.
                                AlertDialog appAlertDialog = positiveButton.setNegativeButton(android.R.string.cancel, null).show();
                                Button button = appAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                                // validateForm runs once now on the prefilled values; the two
                                // watchers get the same binding, activity and button, kind 0
                                // watching the shortcode field and kind 1 the category field.
                                AdminEmojisActivity.validateForm(binding, adminEmojiActivity, button);
                                textInputEditText.addTextChangedListener(new EmojiSearchWatcher(binding, adminEmojiActivity, button, (byte) 0));
                                materialAutoCompleteTextView.addTextChangedListener(new EmojiSearchWatcher(binding, adminEmojiActivity, button, (byte) 1));
                                this.activity.trackDialog(appAlertDialog);
                                return UnitObject.instance;
                            }
                        }
                    }
                }
                // Reached only when a required view is absent; the resource name of missingId goes
                // into the message passed to ErrorReporter.throwNullPointer.
                String resourceName = view.getResources().getResourceName(missingId);
                ErrorReporter.throwNullPointer("Missing required view with ID: ".concat(resourceName));
                return null;
            }
            case 3: {
                Companion companion3 = AdminEmojisActivity.Companion;
                Object[] objArr = new Object[1];
                objArr[0] = this.emoji.shortcode;
                AdminEmojisActivity activity2 = this.activity;
                String title = activity2.getString(R.string.admin_server_emoji_disable_title, objArr);
                Emoji emoji2 = this.emoji;
                title.getClass();
                String domain = emoji2.domain;
                // The consequence text gets the shortcode and the domain, empty when the domain is
                // null.
                String consequence = activity2.getString(R.string.admin_server_emoji_disable_consequence, emoji2.shortcode, domain != null ? domain : "");
                consequence.getClass();
                String action = activity2.getString(R.string.admin_server_emoji_disable);
                action.getClass();
                // The dialog's action uses kind 6, which has no case of its own and so runs the
                // default branch: EmojiChangeJob variant 1.
                activity2.trackDialog(MiscHelpers.createIrreversibleDialog(activity2, title, consequence, action, null, null, new AdminEmojiAction(activity2, emoji2, (byte) 6), 48));
                return UnitObject.instance;
            }
            case 4: {
                AdminEmojisActivity activity3 = this.activity;
                Emoji emoji3 = this.emoji;
                String category;
                // The pack-specific text is used only when categories are required and the emoji
                // has a category; otherwise the generic consequence names just the shortcode.
                String consequence = (activity3.features.contains(ItemFlag.CATEGORY_REQUIRED) && (category = emoji3.category) != null)
                        ? activity3.getString(R.string.admin_server_emoji_delete_from_pack, emoji3.shortcode, category)
                        : activity3.getString(R.string.admin_server_emoji_delete_consequence, emoji3.shortcode);
                consequence.getClass();
                String title = activity3.getString(R.string.admin_server_emoji_delete_title, emoji3.shortcode);
                title.getClass();
                String action = activity3.getString(R.string.action_delete);
                action.getClass();
                // The dialog's action is kind 5, which launches EmojiChangeJob variant 0.
                activity3.trackDialog(MiscHelpers.createIrreversibleDialog(activity3, title, consequence, action, null, null, new AdminEmojiAction(activity3, emoji3, (byte) 5), 48));
                return UnitObject.instance;
            }
            case 5: {
                Companion companion5 = AdminEmojisActivity.Companion;
                MediaViewModel2 viewModel = this.activity.getViewModel();
                Emoji emoji = this.emoji;
                viewModel.getClass();
                emoji.getClass();
                String emojiId = emoji.id;
                // The view model's launch takes StringUtils.concat of "emoji " and the emoji id,
                // plus a job built with a null third argument and variant byte 0, the variant used
                // after the delete prompt.
                viewModel.launch(StringUtils.concat("emoji ", emojiId), new EmojiChangeJob(viewModel, emoji, null, (byte) 0));
                return UnitObject.instance;
            }
            default: {
                Companion companion6 = AdminEmojisActivity.Companion;
                MediaViewModel2 viewModel = this.activity.getViewModel();
                Emoji emoji = this.emoji;
                viewModel.getClass();
                emoji.getClass();
                String emojiId = emoji.id;
                // Same launch as kind 5, with the same string built from the id, but with variant
                // byte 1; this is the action the disable prompt passes as kind 6.
                viewModel.launch(StringUtils.concat("emoji ", emojiId), new EmojiChangeJob(viewModel, emoji, null, (byte) 1));
                return UnitObject.instance;
            }
        }
    }
}
