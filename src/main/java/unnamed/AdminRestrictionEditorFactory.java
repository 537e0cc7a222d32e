/*
 * Supplies one of two objects for the restriction editor screen, decided by kind. With kind 0 it
 * inflates the activity's layout and collects its views into a binding. With any other kind it
 * resolves a FilterEditViewModel through Koin for the activity. The binding path looks up the
 * child views by ID in a fixed order, each lookup nested inside the success of the one before. The
 * first ID that yields null stops the chain: that ID's resource name goes to ErrorReporter, and
 * invoke returns null. Nothing is kept between calls, so each kind-0 call inflates a fresh view
 * tree.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenbevex.tusky.components.admin.ui.common.AdminSectionTitle;
import com.fenbevex.tusky.components.admin.ui.federation.AdminRestrictionEditorActivity;
import com.fenbevex.tusky.view.AdaptiveContentLayout;
import com.fenbevex.tusky.view.BackgroundMessageView;

import social.ree.chudsky.R;
import kotlin.jvm.internal.Reflection;
import org.koin.viewmodel.GetViewModelKt;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import com.fenbevex.tusky.components.admin.ui.common.AdminBarLayout;

public final class AdminRestrictionEditorFactory implements Provider2 {
    /**
     * Chooses the product: 0 builds the binding, and every other value resolves the view model.
     */
    public final byte kind;
    /**
     * Gives the layout inflater, the view model store, the creation extras and the Koin scope used
     * by invoke.
     */
    public final AdminRestrictionEditorActivity activity;

    public AdminRestrictionEditorFactory(AdminRestrictionEditorActivity adminRestrictionEditorActivity, byte b) {
        this.kind = b;
        this.activity = adminRestrictionEditorActivity;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        AdminRestrictionEditorActivity adminRestrictionEditorActivity = this.activity;
        // invoke takes no arguments, so kind alone decides the branch.
        if (kind != 0) {
            // Resolves against the activity's own ViewModelStore and default creation extras,
            // inside the activity's Koin scope, with the other optional arguments left null. The
            // instance is therefore held in that activity's store.
            return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(FilterEditViewModel.class), adminRestrictionEditorActivity.getViewModelStore(), null, adminRestrictionEditorActivity.getDefaultViewModelCreationExtras(), null, AndroidKoinScopeExtKt.getKoinScope(adminRestrictionEditorActivity), null);
        }
        // Uses the activity's inflater, so attributes in the layout resolve against the activity's
        // theme.
        LayoutInflater inflate = adminRestrictionEditorActivity.getLayoutInflater();
        // Inflates with no parent and without attaching, so the caller can set the returned root
        // as content.
        View view = inflate.inflate(R.layout.activity_admin_restriction_editor, null, false);
        // i always holds the ID being looked up at that moment. Each step assigns i before its
        // lookup, so the report at the end names exactly the view that was not found.
        int i = R.id.banners;
        // A null from findChildView is the only signal of a missing view. A view with the right ID
        // but another class fails at the cast with a ClassCastException instead, which skips the
        // report.
        LinearLayout linearLayout = (LinearLayout) DrawerUtils.findChildView(view, R.id.banners);
        if (linearLayout != null) {
            // Every nested step repeats the pattern: set i, look up, and go deeper only on a
            // non-null result. Once one view is missing, the later IDs are never looked up.
            i = R.id.commentsTitle;
            AdminSectionTitle adminSectionTitle = (AdminSectionTitle) DrawerUtils.findChildView(view, R.id.commentsTitle);
            if (adminSectionTitle != null) {
                i = R.id.contentWarning;
                TextInputEditText textInputEditText = (TextInputEditText) DrawerUtils.findChildView(view, R.id.contentWarning);
                if (textInputEditText != null) {
                    i = R.id.contentWarningLayout;
                    TextInputLayout textInputLayout = (TextInputLayout) DrawerUtils.findChildView(view, R.id.contentWarningLayout);
                    if (textInputLayout != null) {
                        i = R.id.coordinator;
                        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) DrawerUtils.findChildView(view, R.id.coordinator);
                        if (coordinatorLayout != null) {
                            i = R.id.domain;
                            TextInputEditText textInputEditText2 = (TextInputEditText) DrawerUtils.findChildView(view, R.id.domain);
                            if (textInputEditText2 != null) {
                                i = R.id.domainLayout;
                                TextInputLayout textInputLayout2 = (TextInputLayout) DrawerUtils.findChildView(view, R.id.domainLayout);
                                if (textInputLayout2 != null) {
                                    i = R.id.domainNote;
                                    TextView textView = (TextView) DrawerUtils.findChildView(view, R.id.domainNote);
                                    if (textView != null) {
                                        i = R.id.includedToolbar;
                                        // The toolbar comes from an included layout, so it is
                                        // found as a plain View and wrapped by
                                        // ToolbarBinding.bind, not cast.
                                        View childView = DrawerUtils.findChildView(view, R.id.includedToolbar);
                                        if (childView != null) {
                                            ToolbarBinding bind = ToolbarBinding.bind(childView);
                                            i = R.id.messageView;
                                            BackgroundMessageView backgroundMessageView = (BackgroundMessageView) DrawerUtils.findChildView(view, R.id.messageView);
                                            if (backgroundMessageView != null) {
                                                i = R.id.obfuscate;
                                                MaterialSwitch materialSwitch = (MaterialSwitch) DrawerUtils.findChildView(view, R.id.obfuscate);
                                                if (materialSwitch != null) {
                                                    i = R.id.options;
                                                    LinearLayout linearLayout2 = (LinearLayout) DrawerUtils.findChildView(view, R.id.options);
                                                    if (linearLayout2 != null) {
                                                        i = R.id.optionsTitle;
                                                        AdminSectionTitle adminSectionTitle2 = (AdminSectionTitle) DrawerUtils.findChildView(view, R.id.optionsTitle);
                                                        if (adminSectionTitle2 != null) {
                                                            i = R.id.privateComment;
                                                            TextInputEditText textInputEditText3 = (TextInputEditText) DrawerUtils.findChildView(view, R.id.privateComment);
                                                            if (textInputEditText3 != null) {
                                                                i = R.id.privateCommentLayout;
                                                                TextInputLayout textInputLayout3 = (TextInputLayout) DrawerUtils.findChildView(view, R.id.privateCommentLayout);
                                                                if (textInputLayout3 != null) {
                                                                    i = R.id.progressBar;
                                                                    ProgressBar progressBar = (ProgressBar) DrawerUtils.findChildView(view, R.id.progressBar);
                                                                    if (progressBar != null) {
                                                                        i = R.id.publicComment;
                                                                        TextInputEditText textInputEditText4 = (TextInputEditText) DrawerUtils.findChildView(view, R.id.publicComment);
                                                                        if (textInputEditText4 != null) {
                                                                            i = R.id.publicCommentLayout;
                                                                            TextInputLayout textInputLayout4 = (TextInputLayout) DrawerUtils.findChildView(view, R.id.publicCommentLayout);
                                                                            if (textInputLayout4 != null) {
                                                                                i = R.id.saveBar;
                                                                                // The save bar's root is cast to AdminBarLayout. Its
                                                                                // button is searched for with findViewById inside
                                                                                // that bar, not from the root view.
                                                                                View childView2 = DrawerUtils.findChildView(view, R.id.saveBar);
                                                                                if (childView2 != null) {
                                                                                    AdminBarBinding bind2 = new AdminBarBinding((AdminBarLayout) childView2, childView2.findViewById(R.id.saveBarButton));
                                                                                    i = R.id.saveNote;
                                                                                    TextView textView2 = (TextView) DrawerUtils.findChildView(view, R.id.saveNote);
                                                                                    if (textView2 != null) {
                                                                                        // The scroll view, the severity radio group, the
                                                                                        // severity error text and the title are only
                                                                                        // collected here. None of them is set up.
                                                                                        i = R.id.scroll;
                                                                                        NestedScrollView nestedScrollView = (NestedScrollView) DrawerUtils.findChildView(view, R.id.scroll);
                                                                                        if (nestedScrollView != null) {
                                                                                            i = R.id.severities;
                                                                                            RadioGroup radioGroup = (RadioGroup) DrawerUtils.findChildView(view, R.id.severities);
                                                                                            if (radioGroup != null) {
                                                                                                i = R.id.severityError;
                                                                                                TextView textView3 = (TextView) DrawerUtils.findChildView(view, R.id.severityError);
                                                                                                if (textView3 != null) {
                                                                                                    i = R.id.severityTitle;
                                                                                                    AdminSectionTitle adminSectionTitle3 = (AdminSectionTitle) DrawerUtils.findChildView(view, R.id.severityTitle);
                                                                                                    if (adminSectionTitle3 != null) {
                                                                                                        // Reached only when every listed view was found. The
                                                                                                        // root itself is cast to AdaptiveContentLayout. The
                                                                                                        // arguments follow the binding constructor's order,
                                                                                                        // so a new view needs a new lookup level here and a
                                                                                                        // parameter in the same position there.
                                                                                                        return new AdminRestrictionEditorBinding((AdaptiveContentLayout) view, linearLayout, adminSectionTitle, textInputEditText, textInputLayout, coordinatorLayout, textInputEditText2, textInputLayout2, textView, bind, backgroundMessageView, materialSwitch, linearLayout2, adminSectionTitle2, textInputEditText3, textInputLayout3, progressBar, textInputEditText4, textInputLayout4, bind2, textView2, nestedScrollView, radioGroup, textView3, adminSectionTitle3);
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
        // Example: if the domain field is absent, the chain stops after i was set to R.id.domain,
        // and the message ends with that ID's full resource name from getResourceName.
        ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        // The caller gets null in place of a binding and has to handle it.
        return null;
    }
}
