/*
 * Connects two state streams to AdminSubscriptionEditorActivity, with the mode byte picking the
 * role. Mode 0 takes each ShownState and either finishes the activity with the saved subscription
 * or redraws the form, progress, errors and save bar. Any other mode replaces the test-result
 * dialog. getSource returns a function reference to the matching activity method, show or
 * showTest, and equals and hashCode go through it, so two delegates match when their references
 * do. Views use Android visibility codes: 0 for VISIBLE and 8 for GONE.
 */
package unnamed;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.fenbevex.tusky.components.admin.ui.common.AdminBarLayout;
import com.fenbevex.tusky.components.admin.ui.federation.AdminDomainSubscriptionsActivity;
import com.fenbevex.tusky.components.admin.ui.federation.AdminSubscriptionEditorActivity;

import java.util.Map;
import java.util.Set;

import social.ree.chudsky.R;
import kotlin.Function;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.AdaptedFunctionReference;

public final class SubscriptionEditorDelegate implements SuspendFunction2, SourceProvider {
    /**
     * 0 selects the form-state role; every other value selects the test-result role in invoke,
     * equals, getSource and hashCode.
     */
    public final byte mode;
    public final AdminSubscriptionEditorActivity activity;

    public SubscriptionEditorDelegate(AdminSubscriptionEditorActivity adminSubscriptionEditorActivity, byte b) {
        this.mode = b;
        this.activity = adminSubscriptionEditorActivity;
    }

    @Override
    public final Object invoke(Object obj, Continuation resultSource) {
        byte b = this.mode;
        UnitObject unitObject = UnitObject.instance;
        switch (b) {
            case 0:
                ShownState shownState = (ShownState) obj;
                int i = AdminSubscriptionEditorActivity.defaultFlags;
                // The state carries the editor status, the form values, the set of form problems
                // and the set of busy action names.
                SubscriptionEditState editorStatus = shownState.state;
                SubscriptionForm subscriptionForm = shownState.form;
                Set set = shownState.problems;
                Set set2 = shownState.busy;
                boolean z = editorStatus.saved;
                boolean z2 = editorStatus.extraOptionAvailable;
                boolean z3 = editorStatus.loading;
                AdminSubscriptionEditorActivity adminSubscriptionEditorActivity = this.activity;
                // A saved state takes the else branch below: it sets RESULT_OK (-1) with the
                // savedSubscription extra, then calls finish, skipping all redraw work.
                if (!z) {
                    // The options menu is rebuilt on each unsaved state, so its items follow the
                    // new state.
                    adminSubscriptionEditorActivity.invalidateOptionsMenu();
                    // The progress bar is shown exactly while loading is true.
                    adminSubscriptionEditorActivity.getBinding().progressBar.setVisibility(z3 ? 0 : 8);
                    ReportError apiError2 = editorStatus.error;
                    // An error hides the form and the save bar and shows the message view with a
                    // SubscriptionEditorCallback; nothing else is redrawn.
                    if (apiError2 != null) {
                        adminSubscriptionEditorActivity.getBinding().scroll.setVisibility(8);
                        ((AdminBarLayout) adminSubscriptionEditorActivity.getBinding().saveButton.layout).setVisibility(8);
                        adminSubscriptionEditorActivity.setupMessageView(adminSubscriptionEditorActivity.getBinding().messageView, apiError2, new SubscriptionEditorCallback(adminSubscriptionEditorActivity, (byte) 1));
                    } else {
                        // Without an error, the message view is hidden before the loading check.
                        adminSubscriptionEditorActivity.getBinding().messageView.setVisibility(8);
                        // While loading without an error, only the message view changes, and the
                        // form keeps its previous contents and visibility.
                        if (!z3) {
                            adminSubscriptionEditorActivity.getBinding().scroll.setVisibility(0);
                            ((AdminBarLayout) adminSubscriptionEditorActivity.getBinding().saveButton.layout).setVisibility(0);
                            Subscription subscription = editorStatus.subscription;
                            ActionBar titleBar = adminSubscriptionEditorActivity.getSupportActionBar();
                            if (titleBar != null) {
                                // The title reads "new" when subscription is null and "edit"
                                // otherwise.
                                titleBar.setTitle(adminSubscriptionEditorActivity.getString(subscription == null ? R.string.admin_federation_subscription_new : R.string.admin_federation_subscription_edit));
                            }
                            // The flag is set only while the form views are filled from the state
                            adminSubscriptionEditorActivity.removeEnabled = true;
                            try {
                                // The type picker shows only for a new subscription; an existing
                                // one shows the fixed type label instead, e.g. a saved BLOCK
                                // subscription shows the fixed-block text.
                                adminSubscriptionEditorActivity.getBinding().typeGroup.setVisibility(subscription == null ? 0 : 8);
                                adminSubscriptionEditorActivity.getBinding().typeFixed.setVisibility(subscription == null ? 8 : 0);
                                TextView textView = adminSubscriptionEditorActivity.getBinding().typeFixed;
                                SubscriptionType type = subscriptionForm.type;
                                textView.setText(adminSubscriptionEditorActivity.getString(type == SubscriptionType.BLOCK ? R.string.admin_federation_subscription_type_fixed_block : R.string.admin_federation_subscription_type_fixed_allow));
                                // Any type other than ALLOW checks the block button.
                                adminSubscriptionEditorActivity.getBinding().typeGroup.check(type == SubscriptionType.ALLOW ? R.id.typeAllow : R.id.typeBlock);
                                // Text fields are written through setTextIfChanged rather than set
                                // directly.
                                AdminSubscriptionEditorActivity.setTextIfChanged(adminSubscriptionEditorActivity.getBinding().urlInput, subscriptionForm.uri);
                                // Each content-type radio button is checked only when its map key
                                // equals the form's contentType; with non-null keys, a null
                                // contentType checks none of them.
                                for (Map.Entry entry : (Set<Map.Entry>) ((Map) adminSubscriptionEditorActivity.removeAction.getValue()).entrySet()) {
                                    ((RadioButton) entry.getValue()).setChecked(DrawerUtils.equalsNullSafe((String) entry.getKey(), subscriptionForm.contentType));
                                }
                                AdminSubscriptionEditorActivity.setTextIfChanged(adminSubscriptionEditorActivity.getBinding().nameInput, subscriptionForm.title);
                                AdminSubscriptionEditorActivity.setTextIfChanged(adminSubscriptionEditorActivity.getBinding().filterInput, subscriptionForm.password);
                                // Three switches mirror asDraft, adoptOrphans and removeRetracted
                                // from the form.
                                adminSubscriptionEditorActivity.getBinding().autoApplySwitch.setChecked(subscriptionForm.asDraft);
                                adminSubscriptionEditorActivity.getBinding().overwriteSwitch.setChecked(subscriptionForm.adoptOrphans);
                                adminSubscriptionEditorActivity.getBinding().obfuscateSwitch.setChecked(subscriptionForm.removeRetracted);
                                // extraOptionAvailable shows or hides the switch and its help text
                                // together.
                                adminSubscriptionEditorActivity.getBinding().obfuscateSwitch.setVisibility(z2 ? 0 : 8);
                                adminSubscriptionEditorActivity.getBinding().removeRetractedHelp.setVisibility(z2 ? 0 : 8);
                                AdminSubscriptionEditorActivity.setTextIfChanged(adminSubscriptionEditorActivity.getBinding().commentInput, subscriptionForm.priority);
                                AdminSubscriptionEditorActivity.setTextIfChanged(adminSubscriptionEditorActivity.getBinding().tokenInput, subscriptionForm.username);
                                // The overwrite switch label follows the type: BLOCK uses the
                                // adopt text, and any other type uses the adopt-allows text.
                                adminSubscriptionEditorActivity.getBinding().overwriteSwitch.setText(adminSubscriptionEditorActivity.getString(type == SubscriptionType.BLOCK ? R.string.admin_federation_subscription_adopt : R.string.admin_federation_subscription_adopt_allows));
                            } finally {
                                // finally clears the flag even if filling a view throws.
                                adminSubscriptionEditorActivity.removeEnabled = false;
                            }
                            // NO_URI wins over BAD_URI when both are present; with neither,
                            // passing null clears the error.
                            adminSubscriptionEditorActivity.getBinding().uriLayout.setError(set.contains(FormProblem.NO_URI) ? adminSubscriptionEditorActivity.getString(R.string.admin_federation_subscription_uri_missing) : set.contains(FormProblem.BAD_URI) ? adminSubscriptionEditorActivity.getString(R.string.admin_federation_subscription_uri_invalid) : null);
                            TextInputLayout textInputLayout = adminSubscriptionEditorActivity.getBinding().passwordLayout;
                            String string = adminSubscriptionEditorActivity.getString(R.string.admin_federation_subscription_credentials_https);
                            // Each remaining error message is computed first, then dropped to null
                            // unless its problem is in the set, and a null clears the field error.
                            if (!set.contains(FormProblem.CREDENTIALS_NEED_HTTPS)) {
                                string = null;
                            }
                            textInputLayout.setError(string);
                            adminSubscriptionEditorActivity.getBinding().contentTypeError.setVisibility(set.contains(FormProblem.NO_CONTENT_TYPE) ? 0 : 8);
                            TextInputLayout textInputLayout2 = adminSubscriptionEditorActivity.getBinding().priorityLayout;
                            String string2 = adminSubscriptionEditorActivity.getString(R.string.admin_federation_subscription_priority_invalid);
                            if (!set.contains(FormProblem.BAD_PRIORITY)) {
                                string2 = null;
                            }
                            textInputLayout2.setError(string2);
                            MultiRoleHolder multiRoleHolder = adminSubscriptionEditorActivity.sectionHelper;
                            // The save bar helper must be set before the first non-loading state
                            // arrives; otherwise throwUninitialized is called with "saveBar".
                            if (multiRoleHolder == null) {
                                DrawerUtils.throwUninitialized("saveBar");
                                throw null;
                            }
                            String string3 = adminSubscriptionEditorActivity.getString(R.string.admin_federation_subscription_test);
                            // The test button gets a label only for an existing subscription, and
                            // a null label hides the button below.
                            if (subscription == null) {
                                string3 = null;
                            }
                            // The button is disabled while the busy set contains "test".
                            boolean z4 = !set2.contains("test");
                            // Function reference to the activity's test method, wrapped in a click
                            // listener below.
                            RecyclerRefresher recyclerRefresher = new RecyclerRefresher(0, adminSubscriptionEditorActivity, AdminSubscriptionEditorActivity.class, "test", "test()V", 0, (byte) 22);
                            MaterialButton materialButton = (MaterialButton) ((AdminBarBinding) multiRoleHolder.primary).extraButton;
                            materialButton.setVisibility(string3 != null ? 0 : 8);
                            materialButton.setText(string3);
                            materialButton.setEnabled(z4);
                            materialButton.setOnClickListener(new FunctionClickListener(recyclerRefresher, (byte) 19));
                            // Returns right after the full redraw; the error, loading and saved
                            // paths reach the shared return below.
                            return unitObject;
                        }
                    }
                } else {
                    adminSubscriptionEditorActivity.setResult(-1, new Intent().putExtra("savedSubscription", editorStatus.savedSubscription));
                    adminSubscriptionEditorActivity.finish();
                }
                return unitObject;
            default:
                TestedSubscription testedSubscription = (TestedSubscription) obj;
                int i2 = AdminSubscriptionEditorActivity.defaultFlags;
                AdminSubscriptionEditorActivity adminSubscriptionEditorActivity2 = this.activity;
                AlertDialog dismissibleDialog = adminSubscriptionEditorActivity2.secondaryDialog;
                // Any open test dialog is dismissed and cleared first, so at most one is shown; a
                // null result only closes it.
                if (dismissibleDialog != null) {
                    dismissibleDialog.dismiss();
                }
                adminSubscriptionEditorActivity2.secondaryDialog = null;
                if (testedSubscription != null) {
                    String string4 = adminSubscriptionEditorActivity2.getString(R.string.admin_federation_subscription_test_title);
                    int i3 = AdminDomainSubscriptionsActivity.ZERO_CODE;
                    // The new dialog shows the text that describeTestResult builds from the tested
                    // subscription and its result. It is kept in secondaryDialog so the next call
                    // can dismiss it.
                    adminSubscriptionEditorActivity2.secondaryDialog = MiscHelpers.createInfoDialog(adminSubscriptionEditorActivity2, string4, AppHelpers.describeTestResult(adminSubscriptionEditorActivity2, testedSubscription.subscription, testedSubscription.result), new SubscriptionEditorCallback(adminSubscriptionEditorActivity2, (byte) 3));
                }
                return unitObject;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        // Both modes compare the same way: a delegate is equal only to another SuspendFunction2
        // that is also a SourceProvider with an equal source.
        byte b = this.mode;
        boolean z = false;
        switch (b) {
            case 0:
                if (obj instanceof SuspendFunction2) {
                    if ((obj instanceof SourceProvider) && DrawerUtils.equalsNullSafe(getSource(), ((SourceProvider) obj).getSource())) {
                        z = true;
                    }
                }
                return z;
            default:
                if (obj instanceof SuspendFunction2) {
                    if ((obj instanceof SourceProvider) && DrawerUtils.equalsNullSafe(getSource(), ((SourceProvider) obj).getSource())) {
                        z = true;
                    }
                }
                return z;
        }
    }

    @Override
    public final Function getSource() {
        switch (this.mode) {
            case 0:
                // Each call builds a new reference, so equals and hashCode rely on the references'
                // own equality, not on identity.
                return new AdaptedFunctionReference(2, this.activity, AdminSubscriptionEditorActivity.class, "show", "show(Lcom/fenbevex/tusky/components/admin/ui/federation/AdminSubscriptionEditorActivity$Shown;)V", 4);
            default:
                return new AdaptedFunctionReference(2, this.activity, AdminSubscriptionEditorActivity.class, "showTest", "showTest(Lcom/fenbevex/tusky/components/admin/ui/federation/TestedSubscription;)V", 4);
        }
    }

    @Override
    public final int hashCode() {
        // Hash of the mode's function reference, consistent with equals.
        switch (this.mode) {
            case 0:
                return getSource().hashCode();
            default:
                return getSource().hashCode();
        }
    }
}
