/*
 * Holds the restriction editor's views as typed fields. The constructor stores each view it is
 * given, most of them a second time under another name, so readers of the same screen can each use
 * their own names for one view. Only the missing-scope notice is looked up here rather than passed
 * in. getRoot returns the root layout.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenbevex.tusky.components.admin.ui.common.AdminSectionTitle;
import com.fenbevex.tusky.view.AdaptiveContentLayout;
import com.fenbevex.tusky.view.BackgroundMessageView;

/**
 * The restriction editor's views (layout activity_admin_restriction_editor), bound by
 * AdminRestrictionEditorFactory's kind 0, under the names AdminRestrictionEditorActivity reads.
 */
public final class AdminRestrictionEditorBinding implements ViewBinding {
    public final AdaptiveContentLayout root;
    public final LinearLayout banners;
    public final AdminSectionTitle commentsTitle;
    /**
     * Despite its name, this holds the content-warning input, the same view as
     * contentWarningInput.
     */
    public final TextInputEditText descriptionInput;
    public final TextInputLayout contentWarningLayout;
    public final CoordinatorLayout coordinator;
    /** The view the screen's messages (snackbars) show on. */
    public final CoordinatorLayout loadingView;
    public final TextInputEditText domainInput;
    public final TextInputLayout domainLayout;
    public final TextView noteText;
    public final ToolbarBinding toolbarLayout;
    public final BackgroundMessageView messageView;
    public final MaterialSwitch obfuscateSwitch;
    public final LinearLayout optionsContainer;
    public final AdminSectionTitle optionsHeader;
    public final TextInputEditText privateCommentInput;
    public final TextInputLayout privateCommentLayout;
    public final ProgressBar progressBar;
    public final TextInputEditText publicCommentInput;
    public final TextInputLayout publicCommentLayout;
    public final AdminBarBinding saveButton;
    public final TextView saveNote;
    public final NestedScrollView scroll;
    public final RadioGroup severityGroup;
    public final TextView severityError;
    public final AdminSectionTitle severityTitle;
    /** The views under the names AdminRestrictionEditorHandler reads. */
    public final ProgressBar progress;
    public final NestedScrollView content;
    public final AdminBarBinding saveBar;
    public final BackgroundMessageView failureView;
    public final LinearLayout notices;
    public final MaterialSwitch obfuscateBox;
    public final AdminSectionTitle commentsSection;
    public final TextInputEditText contentWarningInput;
    public final TextView recreateNote;
    /** The notice that the account's token lacks a scope a change needs. */
    public final TextView missingScopeNotice;

    public AdminRestrictionEditorBinding(AdaptiveContentLayout root, LinearLayout banners, AdminSectionTitle commentsTitle,
            TextInputEditText contentWarning, TextInputLayout contentWarningLayout, CoordinatorLayout coordinator,
            TextInputEditText domain, TextInputLayout domainLayout, TextView domainNote, ToolbarBinding includedToolbar,
            BackgroundMessageView messageView, MaterialSwitch obfuscate, LinearLayout options, AdminSectionTitle optionsTitle,
            TextInputEditText privateComment, TextInputLayout privateCommentLayout, ProgressBar progressBar,
            TextInputEditText publicComment, TextInputLayout publicCommentLayout, AdminBarBinding saveBar, TextView saveNote,
            NestedScrollView scroll, RadioGroup severities, TextView severityError, AdminSectionTitle severityTitle) {
        this.root = root;
        this.banners = banners;
        this.commentsTitle = commentsTitle;
        this.descriptionInput = contentWarning;
        this.contentWarningLayout = contentWarningLayout;
        this.coordinator = coordinator;
        // loadingView is the same coordinator, so messages shown on it appear in the coordinator
        // layout.
        this.loadingView = coordinator;
        this.domainInput = domain;
        this.domainLayout = domainLayout;
        this.noteText = domainNote;
        this.toolbarLayout = includedToolbar;
        this.messageView = messageView;
        this.obfuscateSwitch = obfuscate;
        this.optionsContainer = options;
        this.optionsHeader = optionsTitle;
        this.privateCommentInput = privateComment;
        this.privateCommentLayout = privateCommentLayout;
        this.progressBar = progressBar;
        this.publicCommentInput = publicComment;
        this.publicCommentLayout = publicCommentLayout;
        // saveButton and saveBar hold the same AdminBarBinding, so either name reaches the same
        // bar.
        this.saveButton = saveBar;
        this.saveNote = saveNote;
        this.scroll = scroll;
        this.severityGroup = severities;
        this.severityError = severityError;
        this.severityTitle = severityTitle;
        // From here each field names a view already stored above: progress is progressBar, content
        // is scroll, failureView is messageView, notices is banners and commentsSection is
        // commentsTitle.
        this.progress = progressBar;
        this.content = scroll;
        this.saveBar = saveBar;
        this.failureView = messageView;
        this.notices = banners;
        this.obfuscateBox = obfuscate;
        this.commentsSection = commentsTitle;
        this.contentWarningInput = contentWarning;
        this.recreateNote = saveNote;
        // Searched under the root rather than passed in. findViewById returns null when no view of
        // that id sits under the root, and the field then stays null.
        this.missingScopeNotice = root.findViewById(social.ree.chudsky.R.id.missingScopeNotice);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
