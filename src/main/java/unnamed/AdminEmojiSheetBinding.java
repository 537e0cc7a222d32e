package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.chip.ChipGroup;

/**
 * View binding of an emoji's actions sheet (sheet_admin_emoji), as AdminEmojiSheetLambda binds it:
 * the header with the image, shortcode and details, the badges, the actions, the disabled note and
 * the progress of a running action.
 */
public final class AdminEmojiSheetBinding {
    public final View root;
    public final ChipGroup badges;
    public final TextView copyShortcode;
    public final TextView copyToServer;
    public final TextView delete;
    public final TextView details;
    public final TextView disable;
    public final TextView disabledNote;
    public final TextView edit;
    public final LinearLayout header;
    public final ImageView image;
    public final ProgressBar progress;
    public final TextView shortcode;

    public AdminEmojiSheetBinding(NestedScrollView root, ChipGroup badges, TextView copyShortcode, TextView copyToServer,
            TextView delete, TextView details, TextView disable, TextView disabledNote, TextView edit, LinearLayout header,
            ImageView image, ProgressBar progress, TextView shortcode) {
        this.root = root;
        this.badges = badges;
        this.copyShortcode = copyShortcode;
        this.copyToServer = copyToServer;
        this.delete = delete;
        this.details = details;
        this.disable = disable;
        this.disabledNote = disabledNote;
        this.edit = edit;
        this.header = header;
        this.image = image;
        this.progress = progress;
        this.shortcode = shortcode;
    }
}
