/*
 * Collects the subscription editor's views in final public fields, each set once by the
 * constructor, so the activity reaches every input, radio group, switch and helper view through
 * one object; getRoot gives back the root layout passed in first.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenbevex.tusky.view.AdaptiveContentLayout;
import com.fenbevex.tusky.view.BackgroundMessageView;

/**
 * The subscription editor's views (layout activity_admin_subscription_editor), bound by
 * AdminSubscriptionEditorProvider's kind 0 (which names it ActivityAdminSubscriptionEditorBinding),
 * under the names AdminSubscriptionEditorActivity reads: its name, url, token, filter and comment
 * inputs are the list's title, uri, fetch username, fetch password and priority; its type and mode
 * groups the types and content types; its auto-apply, overwrite and obfuscate switches asDraft,
 * adoptOrphans and removeRetracted.
 */
public final class AdminSubscriptionEditorBinding implements ViewBinding {
    public final AdaptiveContentLayout root;
    public final MaterialSwitch overwriteSwitch;
    public final MaterialSwitch autoApplySwitch;
    public final RadioButton contentTypeCsv;
    public final TextView contentTypeError;
    public final RadioButton contentTypeJson;
    public final RadioButton contentTypePlain;
    public final RadioGroup modeGroup;
    public final CoordinatorLayout loadingView;
    /**
     * The included toolbar's own binding rather than a view, so the toolbar's views are reached
     * through it.
     */
    public final ToolbarBinding toolbarLayout;
    public final BackgroundMessageView messageView;
    public final TextInputEditText filterInput;
    public final TextInputLayout passwordLayout;
    public final TextInputEditText commentInput;
    public final TextInputLayout priorityLayout;
    public final ProgressBar progressBar;
    public final MaterialSwitch obfuscateSwitch;
    public final TextView removeRetractedHelp;
    /**
     * The included save bar's binding, not a single button view; the bar's own views are reached
     * through it.
     */
    public final AdminBarBinding saveButton;
    public final NestedScrollView scroll;
    public final TextInputEditText nameInput;
    public final TextView typeFixed;
    public final RadioGroup typeGroup;
    public final TextInputEditText urlInput;
    public final TextInputLayout uriLayout;
    public final TextInputEditText tokenInput;

    /**
     * Arguments are positional and carry the layout's view names, while each is stored under the
     * name the activity reads: adoptOrphans goes into overwriteSwitch, asDraft into
     * autoApplySwitch, password into filterInput, priority into commentInput, title into
     * nameInput, uri into urlInput and username into tokenInput. A caller that swaps two arguments
     * of the same type still compiles but binds the wrong view.
     */
    public AdminSubscriptionEditorBinding(AdaptiveContentLayout root, MaterialSwitch adoptOrphans, MaterialSwitch asDraft,
            RadioButton contentTypeCsv, TextView contentTypeError, RadioButton contentTypeJson, RadioButton contentTypePlain,
            RadioGroup contentTypes, CoordinatorLayout coordinator, ToolbarBinding includedToolbar, BackgroundMessageView messageView,
            TextInputEditText password, TextInputLayout passwordLayout, TextInputEditText priority, TextInputLayout priorityLayout,
            ProgressBar progressBar, MaterialSwitch removeRetracted, TextView removeRetractedHelp, AdminBarBinding saveBar,
            NestedScrollView scroll, TextInputEditText title, TextView typeFixed, RadioGroup types, TextInputEditText uri,
            TextInputLayout uriLayout, TextInputEditText username) {
        this.root = root;
        this.overwriteSwitch = adoptOrphans;
        this.autoApplySwitch = asDraft;
        this.contentTypeCsv = contentTypeCsv;
        this.contentTypeError = contentTypeError;
        this.contentTypeJson = contentTypeJson;
        this.contentTypePlain = contentTypePlain;
        // The content types group is kept as modeGroup, while the types group becomes typeGroup,
        // so the two radio groups must not be swapped in the call.
        this.modeGroup = contentTypes;
        // The coordinator layout is kept as loadingView.
        this.loadingView = coordinator;
        this.toolbarLayout = includedToolbar;
        this.messageView = messageView;
        this.filterInput = password;
        this.passwordLayout = passwordLayout;
        this.commentInput = priority;
        this.priorityLayout = priorityLayout;
        this.progressBar = progressBar;
        this.obfuscateSwitch = removeRetracted;
        this.removeRetractedHelp = removeRetractedHelp;
        this.saveButton = saveBar;
        this.scroll = scroll;
        this.nameInput = title;
        this.typeFixed = typeFixed;
        this.typeGroup = types;
        this.urlInput = uri;
        this.uriLayout = uriLayout;
        this.tokenInput = username;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
