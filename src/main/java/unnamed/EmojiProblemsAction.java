/*
 * Shows the emoji editor's validation problems on its form, given a map from form field to error.
 * The image status line falls back to the hint or preview when there is no image error. Otherwise
 * it gets a message chosen by the error's kind, painted in the bad-status colour. The shortcode
 * and category fields then have their errors set or cleared. The receiver given to the constructor
 * must be the AdminEmojiEditActivity, and combine returns Unit.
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
 * AdminScreenAction's kind 3, moved out of that merged action: the emoji form's problems shown: the image's in its status line, the shortcode's and the category's on their fields.
 */
public final class EmojiProblemsAction extends FunctionBase implements BinaryOperation {
    /**
     * Arguments go straight to FunctionBase. The receiver becomes this.receiver, which combine
     * casts to the activity.
     */
    public EmojiProblemsAction(final int arity, final Object receiver, final Class owner, final String name, final String signature, final int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public final Object combine(final Object p1, final Object p2) {
        final Object unit = kotlin.Unit.INSTANCE;
        final Object target = this.receiver;
        // Keys are EmojiField values, and a field with no entry has no problem. So a map with no
        // entries resets the image line and clears both field errors.
        final Map errors = (Map) p1;
        final AdminEmojiEditActivity emojiEditActivity = (AdminEmojiEditActivity) target;
        final EmojiValidationError emojiValidationError = (EmojiValidationError) errors.get(EmojiField.IMAGE);
        final InvalidValueError invalidValue = InvalidValueError.INSTANCE;
        // With no image error, the status goes back to the image hint while no image is
        // picked. Otherwise it goes back to the preview (which describes the picked image).
        if (emojiValidationError == null) {
            if (((StateFlow) emojiEditActivity.getViewModel().pendingEdit).getValue() == null) {
                // The hint is built from the editor state held in the view model's permissions
                // flow.
                emojiEditActivity.updateImageHint((EmojiEditorState) emojiEditActivity.getViewModel().permissions.getValue());
            }
            else {
                emojiEditActivity.updatePreview();
            }
        }
        else {
            final TextView imageStatus = emojiEditActivity.getBinding().imageHint;
            String s2;
            // The three single-instance errors are matched with equals. Type and size errors are
            // classes, matched with instanceof, and the size error carries its numbers.
            if (emojiValidationError.equals(ImageMissingError.INSTANCE)) {
                s2 = emojiEditActivity.getString(R.string.admin_server_emoji_image_required);
            }
            else if (emojiValidationError.equals(ImageUnreadableError.INSTANCE)) {
                s2 = emojiEditActivity.getString(R.string.admin_server_emoji_image_unreadable);
            }
            else if (emojiValidationError.equals(invalidValue)) {
                s2 = emojiEditActivity.getString(R.string.admin_server_emoji_image_type);
            }
            else if (emojiValidationError instanceof ImageTypeError) {
                s2 = emojiEditActivity.getString(R.string.admin_server_emoji_image_type);
            }
            else {
                // Any other error kind goes to BranchErrors.throwUnsupported. The return after it
                // leaves the shortcode and category fields as they were.
                if (!(emojiValidationError instanceof ImageTooLargeError)) {
                    BranchErrors.throwUnsupported();
                    return null;
                }
                final ImageTooLargeError imageTooLargeError = (ImageTooLargeError) emojiValidationError;
                final Long size = imageTooLargeError.size;
                final Long limit = imageTooLargeError.limit;
                // Byte counts pass through formatShortFileSize so the message shows readable
                // sizes. With both numbers known, both are shown. With only a limit, the shorter
                // message is used. If the limit is null, the unknown message is used even when
                // size is known; for example, size 500000 with no limit gives the unknown message.
                if (size != null && limit != null) {
                    s2 = emojiEditActivity.getString(R.string.admin_server_emoji_image_too_large,
                            Formatter.formatShortFileSize(emojiEditActivity, size),
                            Formatter.formatShortFileSize(emojiEditActivity, limit));
                }
                else if (limit != null) {
                    s2 = emojiEditActivity.getString(R.string.admin_server_emoji_image_too_large_max,
                            Formatter.formatShortFileSize(emojiEditActivity, limit));
                }
                else {
                    s2 = emojiEditActivity.getString(R.string.admin_server_emoji_image_too_large_unknown);
                }
            }
            imageStatus.setText(s2);
            // Only this error path sets the colour. The hint and preview paths above leave the
            // line to the activity's own methods.
            emojiEditActivity.getBinding().imageHint.setTextColor(emojiEditActivity.getColor(R.color.admin_status_bad));
        }
        final TextInputLayout shortcodeLayout = emojiEditActivity.getBinding().shortcodeLayout;
        final EmojiValidationError shortcodeError = (EmojiValidationError) errors.get(EmojiField.SHORTCODE);
        // Any shortcode error other than InvalidValueError, whatever its kind, is shown as the
        // required message.
        shortcodeLayout.setError(shortcodeError != null
                ? shortcodeError.equals(invalidValue) ? emojiEditActivity.getString(R.string.admin_server_emoji_shortcode_invalid)
                : emojiEditActivity.getString(R.string.admin_server_emoji_shortcode_required) : null);
        // The category's error kind is not read: any entry shows the pack-required message, and no
        // entry clears the field's error.
        emojiEditActivity.getBinding().categoryLayout
                .setError((EmojiValidationError) errors.get(EmojiField.CATEGORY) != null
                ? emojiEditActivity.getString(R.string.admin_server_emoji_pack_required) : null);
        return unit;
    }
}
