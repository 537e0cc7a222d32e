/*
 * Draws the emoji editor from an EmojiEditorState, using the activity held as receiver and its
 * view model. It shows or hides the image button, picks the image hint and sets whether the
 * shortcode can be edited. It labels the category field as pack or category, fills that field's
 * dropdown and shows only the optional fields whose ItemFlag is in the state's features. Whether
 * an emoji is being edited (the view model's adminEmoji is set) or added decides the button text
 * and the shortcode's handling.
 */
package unnamed;

import kotlin.Pair;

import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.format.DateUtils;
import android.text.format.Formatter;
import android.text.style.TypefaceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputLayout;
import com.fenbevex.tusky.components.admin.ui.common.AdminSectionTitle;
import com.fenbevex.tusky.components.admin.ui.server.announcements.AdminAnnouncementEditActivity;
import com.fenbevex.tusky.components.admin.ui.server.dashboard.AdminDashboardActivity;
import com.fenbevex.tusky.components.admin.ui.server.emojis.AdminEmojiEditActivity;
import com.fenbevex.tusky.components.admin.ui.server.settings.AdminSettingsActivity;
import com.fenbevex.tusky.components.admin.ui.server.trends.AdminTrendsActivity;
import com.fenbevex.tusky.view.BackgroundMessageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlinx.coroutines.flow.StateFlow;
import java.util.Set;

import social.ree.chudsky.R;
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial;


/**
 * AdminScreenAction's kind 2, moved out of that merged action: the emoji editor's state shown: the image button, hint and fields the server's emoji area takes, each switch with its label.
 */
public final class EmojiEditorStateAction extends FunctionBase implements BinaryOperation {
    public EmojiEditorStateAction(final int arity, final Object receiver, final Class owner, final String name, final String signature, final int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public final Object combine(final Object p1, final Object p2) {
        // p2 is never read, and the result is always Unit.
        final Object unit = kotlin.Unit.INSTANCE;
        final Object target = this.receiver;
        final EmojiEditorState editorState = (EmojiEditorState) p1;
        final AdminEmojiEditActivity emojiEditActivity = (AdminEmojiEditActivity) target;
        final Set capabilities = editorState.features;
        final Emoji editingEmoji = emojiEditActivity.getViewModel().adminEmoji;
        // 0 is View.VISIBLE and 8 is View.GONE, so the pick button takes no space when the image
        // cannot be replaced.
        emojiEditActivity.getBinding().imagePickButton.setVisibility(emojiEditActivity.getViewModel().canReplaceImage() ? 0 : 8);
        // An edited emoji whose image is fixed always gets the fixed hint. Otherwise the hint is
        // redrawn only when the results map has no IMAGE entry, so a hint set for that entry is
        // left as it is.
        if (editingEmoji != null && !emojiEditActivity.getViewModel().canReplaceImage()) {
            emojiEditActivity.getBinding().imageHint.setText(R.string.admin_server_emoji_image_fixed);
        }
        else if (((Map) ((StateFlow) emojiEditActivity.getViewModel().results).getValue()).get(EmojiField.IMAGE) == null) {
            emojiEditActivity.updateImageHint(editorState);
        }
        // Only an existing emoji gets the replace wording and the rename rule. When adding, the
        // shortcode field keeps its layout defaults.
        if (editingEmoji != null) {
            emojiEditActivity.getBinding().imagePickButton.setText(R.string.admin_server_emoji_replace_image);
            final boolean canRename = capabilities.contains(ItemFlag.RENAME);
            emojiEditActivity.getBinding().shortcodeInput.setEnabled(canRename);
            emojiEditActivity.getBinding().shortcodeLayout
                    .setHelperText(canRename ? emojiEditActivity.getString(R.string.admin_server_emoji_shortcode_hint)
                    : emojiEditActivity.getString(R.string.admin_server_emoji_shortcode_fixed));
        }
        // Example: with CATEGORY_REQUIRED among the features, the field reads as a pack with the
        // pack hint; without it, as a category with the category hint.
        final boolean categoryRequired = capabilities.contains(ItemFlag.CATEGORY_REQUIRED);
        emojiEditActivity.getBinding().categoryLayout
                .setHint(emojiEditActivity.getString(categoryRequired ? R.string.admin_server_emoji_pack
                : R.string.admin_server_emoji_category));
        emojiEditActivity.getBinding().categoryLayout
                .setHelperText(emojiEditActivity.getString(categoryRequired ? R.string.admin_server_emoji_pack_hint
                : R.string.admin_server_emoji_category_hint));
        // The dropdown offers exactly the state's categories, in their set's order.
        emojiEditActivity.getBinding().categoryInput.setSimpleItems((String[]) editorState.categories.toArray(new String[0]));
        emojiEditActivity.getBinding().aliasesLayout.setVisibility(capabilities.contains(ItemFlag.ALIASES) ? 0 : 8);
        emojiEditActivity.getBinding().licenseLayout.setVisibility(capabilities.contains(ItemFlag.LICENSE) ? 0 : 8);
        emojiEditActivity.getBinding().sensitiveSwitch.setVisibility(capabilities.contains(ItemFlag.SENSITIVE) ? 0 : 8);
        // Each label copies its switch's visibility, so it must be set after the switch. Example:
        // with ALIASES the only flag, aliases are shown while licence, both switches and both
        // labels are GONE.
        emojiEditActivity.getBinding().sensitiveLabel.setVisibility(emojiEditActivity.getBinding().sensitiveSwitch.getVisibility());
        emojiEditActivity.getBinding().localOnlySwitch.setVisibility(!capabilities.contains(ItemFlag.LOCAL_ONLY) ? 8 : 0);
        emojiEditActivity.getBinding().localOnlyLabel.setVisibility(emojiEditActivity.getBinding().localOnlySwitch.getVisibility());
        return unit;
    }
}
