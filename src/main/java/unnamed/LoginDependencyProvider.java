/*
 * Lazily supplies what LoginActivity needs, with kind choosing the result. Kinds 0 to 6 each
 * resolve one service type from the activity's Koin scope. Any other kind inflates the login
 * layout and binds its child views into an ActivityLoginBinding. The binding path looks up each
 * required view by ID in turn and records that ID before each lookup, so the first missing view
 * can be named in the failure message.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenbevex.tusky.LoginActivity;

import kotlin.jvm.internal.Reflection;

import social.ree.chudsky.R;

public final class LoginDependencyProvider implements Provider2 {
    /**
     * Picks the value invoke returns: 0 ApiService, 1 QueryHandler, 2 PreferenceStore, 3
     * InstanceRoutingApi, 4 ServerInfoRepository, 5 PermissionStore, 6 PermissionCache, anything
     * else the inflated binding.
     */
    public final byte kind;
    public final LoginActivity activity;

    public LoginDependencyProvider(LoginActivity loginActivity, byte kind) {
        this.kind = kind;
        this.activity = loginActivity;
    }

    @Override
    public final Object invoke() {
        // Stays null; it is returned only if ErrorReporter.fail returns normally.
        ActivityLoginBinding activityLoginBinding = null;
        switch (kind) {
            case 0:
                // Each service case calls get with the Kotlin class of the wanted type, a null
                // qualifier and no parameters.
                return ThemeUtils.getKoinScope(this.activity).get(Reflection.getOrCreateKotlinClass(ApiService.class), null, null);
            case 1:
                return ThemeUtils.getKoinScope(this.activity).get(Reflection.getOrCreateKotlinClass(QueryHandler.class), null, null);
            case 2:
                return ThemeUtils.getKoinScope(this.activity).get(Reflection.getOrCreateKotlinClass(PreferenceStore.class), null, null);
            case 3:
                return ThemeUtils.getKoinScope(this.activity).get(Reflection.getOrCreateKotlinClass(InstanceRoutingApi.class), null, null);
            case 4:
                return ThemeUtils.getKoinScope(this.activity).get(Reflection.getOrCreateKotlinClass(ServerInfoRepository.class), null, null);
            case 5:
                return ThemeUtils.getKoinScope(this.activity).get(Reflection.getOrCreateKotlinClass(PermissionStore.class), null, null);
            case 6:
                return ThemeUtils.getKoinScope(this.activity).get(Reflection.getOrCreateKotlinClass(PermissionCache.class), null, null);
            default:
                // All bytes outside 0 to 6, including negative ones, reach this layout branch.
                LayoutInflater layoutInflater = this.activity.getLayoutInflater();
                // getClass() works only as a null check, throwing NullPointerException if the
                // activity has no inflater.
                layoutInflater.getClass();
                // Inflates with no parent and attachToRoot false, so the returned root is detached
                // and can be handed to the binding.
                View inflate = layoutInflater.inflate(R.layout.activity_login, null, false);
                // id always holds the ID of the view being looked up; when a lookup yields null,
                // the nested checks fall through with id still naming that view.
                int id = R.id.appNameEditText;
                // A null result from findChildView counts as a missing view and skips straight to
                // the failure below.
                TextInputEditText appNameEditText = (TextInputEditText) DrawerUtils.findChildView(inflate, R.id.appNameEditText);
                if (appNameEditText != null) {
                    id = R.id.domainEditText;
                    TextInputEditText domainEditText = (TextInputEditText) DrawerUtils.findChildView(inflate, R.id.domainEditText);
                    if (domainEditText != null) {
                        id = R.id.domainTextInputLayout;
                        TextInputLayout domainTextInputLayout = (TextInputLayout) DrawerUtils.findChildView(inflate, R.id.domainTextInputLayout);
                        if (domainTextInputLayout != null) {
                            id = R.id.extendedSettings;
                            LinearLayout extendedSettings = (LinearLayout) DrawerUtils.findChildView(inflate, R.id.extendedSettings);
                            if (extendedSettings != null) {
                                // Example: if the layout has no loginButton, id stays
                                // R.id.loginButton and the message names that resource.
                                id = R.id.loginButton;
                                MaterialButton loginButton = (MaterialButton) DrawerUtils.findChildView(inflate, R.id.loginButton);
                                if (loginButton != null) {
                                    id = R.id.loginInputLayout;
                                    LinearLayout loginInputLayout = (LinearLayout) DrawerUtils.findChildView(inflate, R.id.loginInputLayout);
                                    if (loginInputLayout != null) {
                                        id = R.id.loginLoadingLayout;
                                        LinearLayout loginLoadingLayout = (LinearLayout) DrawerUtils.findChildView(inflate, R.id.loginLoadingLayout);
                                        if (loginLoadingLayout != null) {
                                            id = R.id.loginLogo;
                                            ImageView loginLogo = (ImageView) DrawerUtils.findChildView(inflate, R.id.loginLogo);
                                            if (loginLogo != null) {
                                                id = R.id.reauthorizeTextView;
                                                TextView reauthorizeTextView = (TextView) DrawerUtils.findChildView(inflate, R.id.reauthorizeTextView);
                                                if (reauthorizeTextView != null) {
                                                    id = R.id.settingsButton;
                                                    MaterialButton settingsButton = (MaterialButton) DrawerUtils.findChildView(inflate, R.id.settingsButton);
                                                    if (settingsButton != null) {
                                                        id = R.id.toolbar;
                                                        Toolbar toolbar = (Toolbar) DrawerUtils.findChildView(inflate, R.id.toolbar);
                                                        if (toolbar != null) {
                                                            id = R.id.websiteEditText;
                                                            TextInputEditText websiteEditText = (TextInputEditText) DrawerUtils.findChildView(inflate, R.id.websiteEditText);
                                                            if (websiteEditText != null) {
                                                                id = R.id.whatsAnInstanceTextView;
                                                                TextView whatsAnInstanceTextView = (TextView) DrawerUtils.findChildView(inflate, R.id.whatsAnInstanceTextView);
                                                                if (whatsAnInstanceTextView != null) {
                                                                    // Reached only when all thirteen child views exist;
                                                                    // the root is cast to ConstraintLayout, so a layout
                                                                    // with another root type throws ClassCastException.
                                                                    return new ActivityLoginBinding((ConstraintLayout) inflate, appNameEditText, domainEditText, domainTextInputLayout, extendedSettings, loginButton, loginInputLayout, loginLoadingLayout, loginLogo, reauthorizeTextView, settingsButton, toolbar, websiteEditText, whatsAnInstanceTextView);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // getResourceName turns the numeric ID into its resource name so the message says
                // which view is absent.
                ErrorReporter.fail("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));

                // Runs only if fail returns without throwing, and then the caller receives null.
                return activityLoginBinding;
        }
    }
}
