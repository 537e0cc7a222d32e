/*
 * Supplies one of two things for the edit profile activity, chosen by the kind byte. Kind 0
 * inflates the edit profile layout and builds its view binding. Any other kind resolves the edit
 * profile view model through Koin, using the activity's view model store, default creation extras
 * and Koin scope. The binding path checks each required child view in a fixed order, and
 * construction only happens when every lookup succeeds. Otherwise it fails with the resource name
 * of the first view that was absent.
 */
package unnamed;

import android.view.LayoutInflater;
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenbevex.tusky.components.profile.ui.view.EditProfileActivity;

import social.ree.chudsky.R;
import kotlin.jvm.internal.Reflection;
import org.koin.viewmodel.GetViewModelKt;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.core.scope.Scope;

public final class EditProfileProvider implements Provider2 {

  /**
   * 0 selects the binding; every other value selects the view model.
   */
  public final byte kind;
  public final EditProfileActivity activity;

  public EditProfileProvider(EditProfileActivity editProfileActivity2, byte b) {
    this.kind = b;
    this.activity = editProfileActivity2;
  }

  @Override
  public final Object invoke() {
    EditProfileActivity editProfileActivity = this.activity;
    switch (this.kind) {
      case 0: {
        // Inflates the edit profile layout and binds its views; reports the first missing one.
        LayoutInflater layoutInflater = editProfileActivity.getLayoutInflater();
        ActivityEditProfileBinding missingBinding = null;
        // Inflated with no parent and without attaching, so the returned root has no parent yet.
        View view = layoutInflater.inflate(R.layout.activity_edit_profile, null, false);
        // id is set to each view's ID just before that view is looked up, so when a lookup returns
        // null, id still names that view. For example, if the avatar preview is absent, the avatar
        // button lookup has already succeeded, id holds R.id.avatarPreview, and the nesting falls
        // straight through to the error with that ID.
        int id = R.id.addFieldButton;
        Button addFieldButton = (Button) DrawerUtils.findChildViewById(view, R.id.addFieldButton);
        if (addFieldButton != null) {
          id = R.id.avatarButton;
          ImageButton avatarButton = (ImageButton) DrawerUtils.findChildViewById(view, R.id.avatarButton);
          if (avatarButton != null) {
            id = R.id.avatarPreview;
            ImageView avatarPreview = (ImageView) DrawerUtils.findChildViewById(view, R.id.avatarPreview);
            if (avatarPreview != null) {
              id = R.id.avatarProgressBar;
              ProgressBar avatarProgressBar = (ProgressBar) DrawerUtils.findChildViewById(view, R.id.avatarProgressBar);
              if (avatarProgressBar != null) {
                id = R.id.contentContainer;
                // The content container must exist, but it is not passed to the binding.
                if ((LinearLayout) DrawerUtils.findChildViewById(view, R.id.contentContainer) != null) {
                  id = R.id.displayNameEditText;
                  TextInputEditText displayNameEditText = (TextInputEditText) DrawerUtils.findChildViewById(view, R.id.displayNameEditText);
                  if (displayNameEditText != null) {
                    id = R.id.fieldList;
                    RecyclerView fieldList = (RecyclerView) DrawerUtils.findChildViewById(view, R.id.fieldList);
                    if (fieldList != null) {
                      id = R.id.headerButton;
                      ImageButton headerButton = (ImageButton) DrawerUtils.findChildViewById(view, R.id.headerButton);
                      if (headerButton != null) {
                        id = R.id.headerPreview;
                        ImageView headerPreview = (ImageView) DrawerUtils.findChildViewById(view, R.id.headerPreview);
                        if (headerPreview != null) {
                          id = R.id.headerProgressBar;
                          ProgressBar headerProgressBar = (ProgressBar) DrawerUtils.findChildViewById(view, R.id.headerProgressBar);
                          if (headerProgressBar != null) {
                            id = R.id.includedToolbar;
                            // The included toolbar is found as a plain View and wrapped in its own
                            // binding before the next lookup, so a missing toolbar stops the chain
                            // at this point.
                            View toolbarView = DrawerUtils.findChildViewById(view, R.id.includedToolbar);
                            if (toolbarView != null) {
                              ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
                              id = R.id.lockedCheckBox;
                              CheckBox lockedCheckBox = (CheckBox) DrawerUtils.findChildViewById(view, R.id.lockedCheckBox);
                              if (lockedCheckBox != null) {
                                id = R.id.mentionPolicyContainer;
                                LinearLayout mentionPolicyContainer = (LinearLayout) DrawerUtils.findChildViewById(view, R.id.mentionPolicyContainer);
                                if (mentionPolicyContainer != null) {
                                  id = R.id.mentionPolicyDescription;
                                  TextView mentionPolicyDescription = (TextView) DrawerUtils.findChildViewById(view, R.id.mentionPolicyDescription);
                                  if (mentionPolicyDescription != null) {
                                    id = R.id.mentionPolicyLabel;
                                    // The mention policy label is required in the same way as the
                                    // content container, and is also left out of the binding.
                                    if ((TextView) DrawerUtils.findChildViewById(view, R.id.mentionPolicyLabel) != null) {
                                      id = R.id.mentionPolicySpinner;
                                      AppCompatSpinner mentionPolicySpinner = (AppCompatSpinner) DrawerUtils.findChildViewById(view, R.id.mentionPolicySpinner);
                                      if (mentionPolicySpinner != null) {
                                        id = R.id.noteEditText;
                                        TextInputEditText noteEditText = (TextInputEditText) DrawerUtils.findChildViewById(view, R.id.noteEditText);
                                        if (noteEditText != null) {
                                          id = R.id.noteEditTextLayout;
                                          TextInputLayout noteEditTextLayout = (TextInputLayout) DrawerUtils.findChildViewById(view, R.id.noteEditTextLayout);
                                          if (noteEditTextLayout != null) {
                                            id = R.id.saveProgressBar;
                                            ProgressBar saveProgressBar = (ProgressBar) DrawerUtils.findChildViewById(view, R.id.saveProgressBar);
                                            if (saveProgressBar != null) {
                                              id = R.id.scrollView;
                                              NestedScrollView scrollView = (NestedScrollView) DrawerUtils.findChildViewById(view, R.id.scrollView);
                                              if (scrollView != null) {
                                                // The root is cast to CoordinatorLayout, so the
                                                // layout's top-level view must be one. The nineteen
                                                // arguments follow the order in which the views were
                                                // checked.
                                                return new ActivityEditProfileBinding((CoordinatorLayout) view, addFieldButton,
                                                    avatarButton, avatarPreview, avatarProgressBar, displayNameEditText, fieldList,
                                                    headerButton, headerPreview, headerProgressBar, toolbar, lockedCheckBox,
                                                    mentionPolicyContainer, mentionPolicyDescription, mentionPolicySpinner,
                                                    noteEditText, noteEditTextLayout, saveProgressBar, scrollView);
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
        // Reached only when some lookup returned null. getResourceName turns the last ID tried
        // into its full package:type/entry name for the message.
        ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        // missingBinding is never assigned, so if fail returns instead of throwing, this branch
        // hands back null.
        return missingBinding;
      }
      default: {
        // The store, the extras and the Koin scope all come from this activity, so the view model
        // is kept in the activity's own view model store.
        ViewModelStore modelStore = editProfileActivity.getViewModelStore();
        CreationExtras modelExtras = editProfileActivity.getDefaultViewModelCreationExtras();
        Scope scope = AndroidKoinScopeExtKt.getKoinScope(editProfileActivity);
        // The Kotlin class wraps EditProfileViewModel.class for Koin's lookup, and the remaining
        // arguments are left null.
        return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(EditProfileViewModel.class), modelStore, null, modelExtras, null, scope, null);
      }
    }
  }
}
