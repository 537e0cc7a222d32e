/*
 * Finds each view of the emoji editor layout once, by id, and keeps it in a final field for the
 * editor screen and its state actions to set. inflate builds the layout with no parent and hands
 * its root to the constructor, which needs that root to be a LinearLayout. The toolbar and the
 * save bar are reached through their own binding types rather than as bare views.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbevex.tusky.components.admin.ui.common.AdminBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import social.ree.chudsky.R;

/**
 * View binding of the admin emoji editor (activity_admin_emoji_edit): the toolbar, the image with
 * its hint and pick button, the fields with their layouts (which show their problems), the two
 * switches and the save bar; messages show on the root (messageView).
 */
public final class EmojiEditBinding {
    public final LinearLayout root;
    public final LinearLayout messageView;
    public final ToolbarBinding includedToolbar;
    public final ImageView imagePreview;
    public final TextView imageHint;
    /** Shown while the image loads (EmojiEditActivityLambda's kind 0). */
    public final View loadImage;
    public final MaterialButton imagePickButton;
    public final TextInputLayout shortcodeLayout;
    public final TextInputEditText shortcodeInput;
    public final TextInputLayout categoryLayout;
    public final MaterialAutoCompleteTextView categoryInput;
    public final TextInputLayout aliasesLayout;
    public final TextInputEditText aliasesInput;
    public final TextInputLayout licenseLayout;
    public final TextInputEditText licenseInput;
    public final MaterialSwitch sensitiveSwitch;
    public final MaterialSwitch localOnlySwitch;
    /** The switches' hint lines, shown with their switches. */
    public final TextView sensitiveLabel;
    public final TextView localOnlyLabel;
    public final AdminBarBinding saveButton;

    public EmojiEditBinding(View root) {
        // The cast throws ClassCastException if the layout's root is any other view type.
        this.root = (LinearLayout) root;
        // Messages are shown on the root itself, so root and messageView hold one object.
        this.messageView = this.root;
        // The app bar is bound as a ToolbarBinding, and the toolbar's own views are reached
        // through it.
        this.includedToolbar = ToolbarBinding.bind(root.findViewById(R.id.appBar));
        // findViewById gives null when the layout has no view with this id, and that null is kept
        // in the field.
        this.imagePreview = root.findViewById(R.id.imagePreview);
        this.imageHint = root.findViewById(R.id.imageHint);
        this.loadImage = root.findViewById(R.id.loadImage);
        this.imagePickButton = root.findViewById(R.id.imagePickButton);
        this.shortcodeLayout = root.findViewById(R.id.shortcodeLayout);
        this.shortcodeInput = root.findViewById(R.id.shortcodeInput);
        this.categoryLayout = root.findViewById(R.id.categoryLayout);
        this.categoryInput = root.findViewById(R.id.categoryInput);
        this.aliasesLayout = root.findViewById(R.id.aliasesLayout);
        this.aliasesInput = root.findViewById(R.id.aliasesInput);
        this.licenseLayout = root.findViewById(R.id.licenseLayout);
        this.licenseInput = root.findViewById(R.id.licenseInput);
        this.sensitiveSwitch = root.findViewById(R.id.sensitiveSwitch);
        this.localOnlySwitch = root.findViewById(R.id.localOnlySwitch);
        this.sensitiveLabel = root.findViewById(R.id.sensitiveLabel);
        this.localOnlyLabel = root.findViewById(R.id.localOnlyLabel);
        // The save bar layout and its button are paired in one AdminBarBinding, which the screen
        // uses as saveButton.
        this.saveButton = new AdminBarBinding((AdminBarLayout) root.findViewById(R.id.saveBar), root.findViewById(R.id.saveButton));
    }

    public static EmojiEditBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the view is returned unattached, so the
        // caller must attach it.
        return new EmojiEditBinding(inflater.inflate(R.layout.activity_admin_emoji_edit, null, false));
    }
}
