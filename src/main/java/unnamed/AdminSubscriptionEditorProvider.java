/*
 * Builds one of two objects for the admin subscription editor screen, chosen by the kind byte
 * fixed at construction. Kind 0 inflates the editor layout and returns an
 * AdminSubscriptionEditorBinding that holds its views. Every other kind resolves a
 * ContentFilterViewModel for the same activity through Koin. The binding path looks up each
 * required child view in turn, stops at the first one that is absent, and reports that view's
 * resource name. Both paths read the activity's inflater, view-model store and Koin scope when
 * invoke runs, so the activity must be able to supply them at that moment.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenbevex.tusky.components.admin.ui.common.AdminSectionTitle;
import com.fenbevex.tusky.components.admin.ui.federation.AdminSubscriptionEditorActivity;
import com.fenbevex.tusky.view.AdaptiveContentLayout;
import com.fenbevex.tusky.view.BackgroundMessageView;

import org.koin.core.scope.Scope;
import social.ree.chudsky.R;
import kotlin.jvm.internal.Reflection;
import org.koin.viewmodel.GetViewModelKt;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * For kind 0, each invoke inflates a new view tree. Nothing is cached in this class.
 */
public final class AdminSubscriptionEditorProvider implements Provider2 {
    /**
     * 0 selects the view binding and any other value selects the view model. It never changes
     * after construction.
     */
    public final byte kind;
    /**
     * Source of the layout inflater, view-model store, default creation extras and Koin scope that
     * invoke uses.
     */
    public final AdminSubscriptionEditorActivity activity;

    public AdminSubscriptionEditorProvider(AdminSubscriptionEditorActivity adminSubscriptionEditorActivity, byte b) {
        this.kind = b;
        this.activity = adminSubscriptionEditorActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // Inflates the editor layout and binds all of its required views.
                LayoutInflater layoutInflater = this.activity.getLayoutInflater();
                // Inflated with no parent and attachToRoot false, so the tree comes back detached.
                // The root is later cast to AdaptiveContentLayout, so the layout's top element
                // must be one.
                View root = layoutInflater.inflate(R.layout.activity_admin_subscription_editor, null, false);
                // Set before every lookup so that, when a break leaves the block, it still names
                // the view that was not found. For example, a missing R.id.priority makes the
                // message end with that id's resource name.
                int id;
                // Each break skips the return and reaches the error call below. Getting through
                // the whole block means every required view was found.
                missingId: {
                    id = R.id.adoptOrphans;
                    MaterialSwitch adoptOrphans = (MaterialSwitch) DrawerUtils.findChildViewById(root, id);
                    if (adoptOrphans == null) {
                        break missingId;
                    }
                    id = R.id.adoptOrphansHelp;
                    // Some views, such as this help text, are only checked for presence and are
                    // not passed to the binding. The layout must still contain them, or binding
                    // stops here.
                    if ((TextView) DrawerUtils.findChildViewById(root, id) == null) {
                        break missingId;
                    }
                    id = R.id.asDraft;
                    MaterialSwitch asDraft = (MaterialSwitch) DrawerUtils.findChildViewById(root, id);
                    if (asDraft == null) {
                        break missingId;
                    }
                    id = R.id.asDraftHelp;
                    if ((TextView) DrawerUtils.findChildViewById(root, id) == null) {
                        break missingId;
                    }
                    id = R.id.contentTypeCsv;
                    RadioButton contentTypeCsv = (RadioButton) DrawerUtils.findChildViewById(root, id);
                    if (contentTypeCsv == null) {
                        break missingId;
                    }
                    id = R.id.contentTypeError;
                    TextView contentTypeError = (TextView) DrawerUtils.findChildViewById(root, id);
                    if (contentTypeError == null) {
                        break missingId;
                    }
                    id = R.id.contentTypeJson;
                    RadioButton contentTypeJson = (RadioButton) DrawerUtils.findChildViewById(root, id);
                    if (contentTypeJson == null) {
                        break missingId;
                    }
                    id = R.id.contentTypePlain;
                    RadioButton contentTypePlain = (RadioButton) DrawerUtils.findChildViewById(root, id);
                    if (contentTypePlain == null) {
                        break missingId;
                    }
                    id = R.id.contentTypeTitle;
                    if ((AdminSectionTitle) DrawerUtils.findChildViewById(root, id) == null) {
                        break missingId;
                    }
                    id = R.id.contentTypes;
                    RadioGroup contentTypes = (RadioGroup) DrawerUtils.findChildViewById(root, id);
                    if (contentTypes == null) {
                        break missingId;
                    }
                    id = R.id.coordinator;
                    CoordinatorLayout coordinator = (CoordinatorLayout) DrawerUtils.findChildViewById(root, id);
                    if (coordinator == null) {
                        break missingId;
                    }
                    id = R.id.credentialsHelp;
                    if ((TextView) DrawerUtils.findChildViewById(root, id) == null) {
                        break missingId;
                    }
                    id = R.id.credentialsTitle;
                    if ((AdminSectionTitle) DrawerUtils.findChildViewById(root, id) == null) {
                        break missingId;
                    }
                    id = R.id.includedToolbar;
                    View includedToolbar = DrawerUtils.findChildViewById(root, id);
                    if (includedToolbar == null) {
                        break missingId;
                    }
                    // The toolbar is an included layout, so the lookup yields its root view, which
                    // ToolbarBinding.bind wraps in a binding of its own.
                    ToolbarBinding toolbarBinding = ToolbarBinding.bind(includedToolbar);
                    id = R.id.messageView;
                    BackgroundMessageView messageView = (BackgroundMessageView) DrawerUtils.findChildViewById(root, id);
                    if (messageView == null) {
                        break missingId;
                    }
                    id = R.id.password;
                    TextInputEditText password = (TextInputEditText) DrawerUtils.findChildViewById(root, id);
                    if (password == null) {
                        break missingId;
                    }
                    id = R.id.passwordLayout;
                    TextInputLayout passwordLayout = (TextInputLayout) DrawerUtils.findChildViewById(root, id);
                    if (passwordLayout == null) {
                        break missingId;
                    }
                    id = R.id.priority;
                    TextInputEditText priority = (TextInputEditText) DrawerUtils.findChildViewById(root, id);
                    if (priority == null) {
                        break missingId;
                    }
                    id = R.id.priorityLayout;
                    TextInputLayout priorityLayout = (TextInputLayout) DrawerUtils.findChildViewById(root, id);
                    if (priorityLayout == null) {
                        break missingId;
                    }
                    id = R.id.progressBar;
                    ProgressBar progressBar = (ProgressBar) DrawerUtils.findChildViewById(root, id);
                    if (progressBar == null) {
                        break missingId;
                    }
                    id = R.id.removeRetracted;
                    MaterialSwitch removeRetracted = (MaterialSwitch) DrawerUtils.findChildViewById(root, id);
                    if (removeRetracted == null) {
                        break missingId;
                    }
                    id = R.id.removeRetractedHelp;
                    TextView removeRetractedHelp = (TextView) DrawerUtils.findChildViewById(root, id);
                    if (removeRetractedHelp == null) {
                        break missingId;
                    }
                    id = R.id.saveBar;
                    View saveBar = DrawerUtils.findChildViewById(root, id);
                    if (saveBar == null) {
                        break missingId;
                    }
                    // The save bar is also an included layout, wrapped by AdminBarBinding in the
                    // same way.
                    AdminBarBinding saveBarBinding = AdminBarBinding.bind(saveBar);
                    id = R.id.scroll;
                    NestedScrollView scroll = (NestedScrollView) DrawerUtils.findChildViewById(root, id);
                    if (scroll == null) {
                        break missingId;
                    }
                    id = R.id.title;
                    TextInputEditText title = (TextInputEditText) DrawerUtils.findChildViewById(root, id);
                    if (title == null) {
                        break missingId;
                    }
                    id = R.id.titleLayout;
                    // The title and username layouts are required but not kept: only their edit
                    // texts reach the binding. The uri, password and priority fields keep both the
                    // text field and its layout.
                    if ((TextInputLayout) DrawerUtils.findChildViewById(root, id) == null) {
                        break missingId;
                    }
                    id = R.id.typeAllow;
                    // Of the type options, only the allow and block buttons are checked. The
                    // binding keeps the group itself and typeFixed, not these two buttons.
                    if ((RadioButton) DrawerUtils.findChildViewById(root, id) == null) {
                        break missingId;
                    }
                    id = R.id.typeBlock;
                    if ((RadioButton) DrawerUtils.findChildViewById(root, id) == null) {
                        break missingId;
                    }
                    id = R.id.typeFixed;
                    TextView typeFixed = (TextView) DrawerUtils.findChildViewById(root, id);
                    if (typeFixed == null) {
                        break missingId;
                    }
                    id = R.id.typeTitle;
                    if ((AdminSectionTitle) DrawerUtils.findChildViewById(root, id) == null) {
                        break missingId;
                    }
                    id = R.id.types;
                    RadioGroup types = (RadioGroup) DrawerUtils.findChildViewById(root, id);
                    if (types == null) {
                        break missingId;
                    }
                    id = R.id.uri;
                    TextInputEditText uri = (TextInputEditText) DrawerUtils.findChildViewById(root, id);
                    if (uri == null) {
                        break missingId;
                    }
                    id = R.id.uriLayout;
                    TextInputLayout uriLayout = (TextInputLayout) DrawerUtils.findChildViewById(root, id);
                    if (uriLayout == null) {
                        break missingId;
                    }
                    id = R.id.username;
                    TextInputEditText username = (TextInputEditText) DrawerUtils.findChildViewById(root, id);
                    if (username == null) {
                        break missingId;
                    }
                    id = R.id.usernameLayout;
                    if ((TextInputLayout) DrawerUtils.findChildViewById(root, id) == null) {
                        break missingId;
                    }
                    // Argument order must match the AdminSubscriptionEditorBinding constructor
                    // exactly: the root comes first, then the kept views in the order they were
                    // looked up.
                    return new AdminSubscriptionEditorBinding((AdaptiveContentLayout) root, adoptOrphans,
                            asDraft, contentTypeCsv, contentTypeError, contentTypeJson, contentTypePlain,
                            contentTypes, coordinator, toolbarBinding, messageView, password, passwordLayout,
                            priority, priorityLayout, progressBar, removeRetracted, removeRetractedHelp,
                            saveBarBinding, scroll, title, typeFixed, types, uri, uriLayout, username);
                }
                // getResourceName turns the numeric id held in id back into its full resource name
                // for the message.
                ErrorUtils.throwNullPointer("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
                return null;
            }
            default:
                // The editor's view model is the first commit's ContentFilterViewModel. Resolves the ViewModel from this activity's ViewModelStore, using its default
                // creation extras and its Koin scope.
                AdminSubscriptionEditorActivity adminSubscriptionEditorActivity = this.activity;
                // Resolving against the activity's own store ties the view model's lifetime to
                // that store.
                ViewModelStore viewModelStore = adminSubscriptionEditorActivity.getViewModelStore();
                CreationExtras creationExtras = adminSubscriptionEditorActivity.getDefaultViewModelCreationExtras();
                Scope scope = ThemeUtils.getKoinScope(adminSubscriptionEditorActivity);
                // The null arguments leave the key, qualifier and parameters unset, so the model
                // is looked up by its class alone.
                return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(ContentFilterViewModel.class), viewModelStore, null, creationExtras, null, scope, null);
        }
    }
}
