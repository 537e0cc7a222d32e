/*
 * Holds the login screen's fourteen views, root included, as final fields that the constructor
 * sets once in argument order. It does not implement ViewBinding and has no getRoot, so callers
 * read the root from its field. The constructor neither finds nor checks any view.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;


/**
 * The views of the login screen (layout activity_login), as LoginDependencyProvider inflates and binds them.
 */
public final class ActivityLoginBinding {
    public final ConstraintLayout root;
    public final TextInputEditText appNameEditText;
    public final TextInputEditText domainEditText;
    public final TextInputLayout domainTextInputLayout;
    public final LinearLayout extendedSettings;
    public final MaterialButton loginButton;
    /**
     * The two LinearLayouts sit next to each other in the parameter list, so swapping their
     * arguments would compile but bind the wrong view.
     */
    public final LinearLayout loginInputLayout;
    public final LinearLayout loginLoadingLayout;
    public final ImageView loginLogo;
    public final TextView reauthorizeTextView;
    public final MaterialButton settingsButton;
    /**
     * This is a plain Toolbar, not a ToolbarBinding as on the other screens here.
     */
    public final Toolbar toolbar;
    public final TextInputEditText websiteEditText;
    public final TextView whatsAnInstanceTextView;

    /**
     * Three TextInputEditTexts (app name, domain, website) appear at different positions with the
     * same type, so the compiler cannot catch a mixed-up order.
     */
    public ActivityLoginBinding(ConstraintLayout root, TextInputEditText appNameEditText, TextInputEditText domainEditText,
            TextInputLayout domainTextInputLayout, LinearLayout extendedSettings, MaterialButton loginButton,
            LinearLayout loginInputLayout, LinearLayout loginLoadingLayout, ImageView loginLogo, TextView reauthorizeTextView,
            MaterialButton settingsButton, Toolbar toolbar, TextInputEditText websiteEditText, TextView whatsAnInstanceTextView) {
        this.root = root;
        this.appNameEditText = appNameEditText;
        this.domainEditText = domainEditText;
        this.domainTextInputLayout = domainTextInputLayout;
        this.extendedSettings = extendedSettings;
        this.loginButton = loginButton;
        this.loginInputLayout = loginInputLayout;
        this.loginLoadingLayout = loginLoadingLayout;
        this.loginLogo = loginLogo;
        this.reauthorizeTextView = reauthorizeTextView;
        this.settingsButton = settingsButton;
        this.toolbar = toolbar;
        this.websiteEditText = websiteEditText;
        this.whatsAnInstanceTextView = whatsAnInstanceTextView;
    }
}
