/*
 * Holds the profile editor's nineteen views, already found and cast, under one object whose root
 * is the coordinator. The constructor only stores its arguments in order, and getRoot returns the
 * root. Nothing here inflates or checks views. Callers must keep the constructor's order exactly,
 * since several parameters share a type (three ProgressBars, two ImageButtons, two
 * TextInputEditTexts) and a swap would still compile.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding of the profile editor (activity_edit_profile), in the order EditProfileProvider's
 * kind 0 binds it by view ID (the activity's other name for it is EditProfileBinding).
 */
public final class ActivityEditProfileBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final Button addFieldButton;
    public final ImageButton avatarButton;
    public final ImageView avatarPreview;
    /**
     * Each image target has its own progress bar: avatar here, header below, and a separate one
     * for saving.
     */
    public final ProgressBar avatarProgressBar;
    public final TextInputEditText displayNameEditText;
    public final RecyclerView fieldList;
    public final ImageButton headerButton;
    public final ImageView headerPreview;
    public final ProgressBar headerProgressBar;
    /**
     * The toolbar is an included layout, held as its bound ToolbarBinding rather than as a
     * Toolbar.
     */
    public final ToolbarBinding toolbar;
    public final CheckBox lockedCheckBox;
    /**
     * The mention policy is split into three views (container, description, spinner), so each can
     * be reached on its own.
     */
    public final LinearLayout mentionPolicyContainer;
    public final TextView mentionPolicyDescription;
    public final AppCompatSpinner mentionPolicySpinner;
    public final TextInputEditText noteEditText;
    public final TextInputLayout noteEditTextLayout;
    public final ProgressBar saveProgressBar;
    public final NestedScrollView scrollView;

    /**
     * Arguments follow the field order one to one. There are no null checks, so a null passed in
     * stays null in its field.
     */
    public ActivityEditProfileBinding(CoordinatorLayout root, Button addFieldButton, ImageButton avatarButton,
            ImageView avatarPreview, ProgressBar avatarProgressBar, TextInputEditText displayNameEditText,
            RecyclerView fieldList, ImageButton headerButton, ImageView headerPreview, ProgressBar headerProgressBar,
            ToolbarBinding toolbar, CheckBox lockedCheckBox, LinearLayout mentionPolicyContainer,
            TextView mentionPolicyDescription, AppCompatSpinner mentionPolicySpinner, TextInputEditText noteEditText,
            TextInputLayout noteEditTextLayout, ProgressBar saveProgressBar, NestedScrollView scrollView) {
        this.root = root;
        this.addFieldButton = addFieldButton;
        this.avatarButton = avatarButton;
        this.avatarPreview = avatarPreview;
        this.avatarProgressBar = avatarProgressBar;
        this.displayNameEditText = displayNameEditText;
        this.fieldList = fieldList;
        this.headerButton = headerButton;
        this.headerPreview = headerPreview;
        this.headerProgressBar = headerProgressBar;
        this.toolbar = toolbar;
        this.lockedCheckBox = lockedCheckBox;
        this.mentionPolicyContainer = mentionPolicyContainer;
        this.mentionPolicyDescription = mentionPolicyDescription;
        this.mentionPolicySpinner = mentionPolicySpinner;
        this.noteEditText = noteEditText;
        this.noteEditTextLayout = noteEditTextLayout;
        this.saveProgressBar = saveProgressBar;
        this.scrollView = scrollView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
