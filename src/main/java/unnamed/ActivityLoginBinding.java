package unnamed;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import social.ree.chudsky.R;

/**
 * The views of the login screen (layout activity_login).
 */
public final class ActivityLoginBinding {
    public final ConstraintLayout root;
    public final TextInputEditText appNameEditText;
    public final TextInputEditText domainEditText;
    public final TextInputLayout domainTextInputLayout;
    public final LinearLayout extendedSettings;
    public final MaterialButton loginButton;
    public final LinearLayout loginInputLayout;
    public final LinearLayout loginLoadingLayout;
    public final ImageView loginLogo;
    public final TextView reauthorizeTextView;
    public final MaterialButton settingsButton;
    public final Toolbar toolbar;
    public final TextInputEditText websiteEditText;
    public final TextView whatsAnInstanceTextView;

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

    public static ActivityLoginBinding inflate(LayoutInflater inflater) {
        ConstraintLayout root = (ConstraintLayout) inflater.inflate(R.layout.activity_login, null, false);
        return new ActivityLoginBinding(root,
                root.findViewById(R.id.appNameEditText),
                root.findViewById(R.id.domainEditText),
                root.findViewById(R.id.domainTextInputLayout),
                root.findViewById(R.id.extendedSettings),
                root.findViewById(R.id.loginButton),
                root.findViewById(R.id.loginInputLayout),
                root.findViewById(R.id.loginLoadingLayout),
                root.findViewById(R.id.loginLogo),
                root.findViewById(R.id.reauthorizeTextView),
                root.findViewById(R.id.settingsButton),
                root.findViewById(R.id.toolbar),
                root.findViewById(R.id.websiteEditText),
                root.findViewById(R.id.whatsAnInstanceTextView));
    }
}
