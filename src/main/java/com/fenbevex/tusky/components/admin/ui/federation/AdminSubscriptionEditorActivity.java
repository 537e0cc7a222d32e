package com.fenbevex.tusky.components.admin.ui.federation;

import android.os.Bundle;
import android.text.Editable;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import unnamed.AdminActivity2;
import unnamed.AdminSubscriptionEditorCoroutine;
import unnamed.ug5;
import unnamed.AdminSubscriptionEditorBinding;
import unnamed.AdminSubscriptionEditorProvider;
import androidx.appcompat.app.AlertDialog;
import unnamed.BaseFragment;
import unnamed.ContentFilterViewModel;
import unnamed.ExceptionUtils;
import unnamed.LazyMode;
import unnamed.LazyViewModel;
import unnamed.MultiRoleHolder;
import unnamed.SubscriptionEditorDelegate;
import unnamed.SubscriptionForm;
import unnamed.SubscriptionTypeListener;
import android.widget.RadioButton;
import androidx.lifecycle.FlowLiveDataConversions;
import java.text.NumberFormat;
import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.Unit;
import social.ree.chudsky.R;
import unnamed.Objects2;
import unnamed.StringUtils;
import unnamed.Subscription;
import unnamed.SubscriptionEditState;
import unnamed.SubscriptionType;
import unnamed.TextChangeWatcher;
import kotlin.Lazy;
import kotlinx.coroutines.flow.StateFlow;

public final class AdminSubscriptionEditorActivity extends AdminActivity2 {
    public static final int defaultFlags;

    public final Lazy bindingLazy;
    public final Lazy viewModelLazy;
    public AlertDialog dialog;
    public boolean removeEnabled;
    public MultiRoleHolder sectionHelper;
    public AlertDialog secondaryDialog;
    public final LazyViewModel removeAction;

    public AdminSubscriptionEditorActivity() {
        this.bindingLazy = BaseFragment.lazy(LazyMode.NONE, new AdminSubscriptionEditorProvider(this, (byte) 0));
        this.viewModelLazy = BaseFragment.lazy(LazyMode.NONE, new AdminSubscriptionEditorProvider(this, (byte) 1));
        // The remove action is created once per activity and evaluated lazily.
        // SubscriptionEditorAction's kind 0 (the content types' buttons by type), written out
        // until that class compiles.
        this.removeAction = new LazyViewModel(() -> {
            Map buttons = new LinkedHashMap();
            buttons.put("text/csv", getBinding().contentTypeCsv);
            buttons.put("text/plain", getBinding().contentTypePlain);
            buttons.put("application/json", getBinding().contentTypeJson);
            return buttons;
        });
    }

    public final AdminSubscriptionEditorBinding getBinding() {
        return (AdminSubscriptionEditorBinding) bindingLazy.getValue();
    }

    public final ContentFilterViewModel getViewModel() {
        return (ContentFilterViewModel) viewModelLazy.getValue();
    }

    /**
     * Skips identical text so state echoes neither retrigger the watcher nor move the cursor; str
     * must be non-null whenever the field holds text.
     */
    public static void setTextIfChanged(EditText editText, String str) {
        Editable text = editText.getText();
        if (!Objects2.equalsNullSafe(text != null ? text.toString() : null, str)) {
            editText.setText(str);
            editText.setSelection(str.length());
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Nothing is set up if the activity is already finishing after super.onCreate.
        if (isFinishing()) {
            return;
        }
        setContentView(getBinding().root);
        AdminActivity2.applyToolbar(this, (Toolbar) getBinding().toolbarLayout.toolbar, social.ree.chudsky.R.string.admin_federation_subscription_new);
        TextView textView = getBinding().nameInput;
        // SubscriptionFieldCallback's kind 0 (the form's title, not while the screen fills its fields),
        // written out until that class compiles.
        kotlin.jvm.functions.Function1 callback = text -> updateForm(form -> SubscriptionForm.copy$default((SubscriptionForm) form, null, null, null, (String) text, null, false, false, false, null, null, 1015));
        // Each input has its own callback, so an edit updates only that field of the state.
        textView.addTextChangedListener(new TextChangeWatcher(this, callback, (byte) 4));
        TextView textView2 = getBinding().urlInput;
        // SubscriptionFieldCallback's kind 2 (the form's uri, not while the screen fills its fields),
        // written out until that class compiles.
        kotlin.jvm.functions.Function1 callback2 = text -> updateForm(form -> SubscriptionForm.copy$default((SubscriptionForm) form, null, (String) text, null, null, null, false, false, false, null, null, 1021));
        textView2.addTextChangedListener(new TextChangeWatcher(this, callback2, (byte) 4));
        TextView textView3 = getBinding().tokenInput;
        // SubscriptionFieldCallback's kind 3 (the form's username, not while the screen fills its fields),
        // written out until that class compiles.
        kotlin.jvm.functions.Function1 callback3 = text -> updateForm(form -> SubscriptionForm.copy$default((SubscriptionForm) form, null, null, null, null, null, false, false, false, (String) text, null, 767));
        textView3.addTextChangedListener(new TextChangeWatcher(this, callback3, (byte) 4));
        TextView textView4 = getBinding().filterInput;
        // SubscriptionFieldCallback's kind 4 (the form's password, not while the screen fills its fields),
        // written out until that class compiles.
        kotlin.jvm.functions.Function1 callback4 = text -> updateForm(form -> SubscriptionForm.copy$default((SubscriptionForm) form, null, null, null, null, null, false, false, false, null, (String) text, 511));
        textView4.addTextChangedListener(new TextChangeWatcher(this, callback4, (byte) 4));
        TextView textView5 = getBinding().commentInput;
        // SubscriptionFieldCallback's kind 5 (the form's priority, not while the screen fills its fields),
        // written out until that class compiles.
        kotlin.jvm.functions.Function1 callback5 = text -> updateForm(form -> SubscriptionForm.copy$default((SubscriptionForm) form, null, null, null, null, (String) text, false, false, false, null, null, 1007));
        textView5.addTextChangedListener(new TextChangeWatcher(this, callback5, (byte) 4));
        // SubscriptionTypeListener's kinds 0 and 1 (the type; the content type whose button is
        // checked); SubscriptionSwitchListener's kinds 1, 2 and 0 (as drafts, adopt orphans,
        // remove retracted) and SubscriptionEditorAction's kind 2 (save), written out until those
        // classes compile; none while the screen fills its fields.
        getBinding().typeGroup.setOnCheckedChangeListener(new SubscriptionTypeListener(this, (byte) 0));
        getBinding().modeGroup.setOnCheckedChangeListener(new SubscriptionTypeListener(this, (byte) 1));
        getBinding().autoApplySwitch.setOnCheckedChangeListener((view, checked) -> updateForm(form -> SubscriptionForm.copy$default((SubscriptionForm) form,
            null, null, null, null, null, checked, false, false, null, null, 991)));
        getBinding().overwriteSwitch.setOnCheckedChangeListener((view, checked) -> updateForm(form -> SubscriptionForm.copy$default((SubscriptionForm) form,
            null, null, null, null, null, false, checked, false, null, null, 959)));
        getBinding().obfuscateSwitch.setOnCheckedChangeListener((view, checked) -> updateForm(form -> SubscriptionForm.copy$default((SubscriptionForm) form,
            null, null, null, null, null, false, false, checked, null, null, 895)));
        this.sectionHelper = new MultiRoleHolder(getBinding().saveButton, () -> {
            getViewModel().save();
            return Unit.INSTANCE;
        });
        observeState(getViewModel().events);
        onViewAction(getViewModel(), getBinding().loadingView);
        // While the screen is started, the model's state with its form, the subscription's test and
        // the menu (AdminSubscriptionEditorCoroutine's kind 3, which runs AdminSuspendLambda's kind 21).
        ug5.v(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this), null, null, new AdminSubscriptionEditorCoroutine(this, null, (byte) 3), 3);
    }

    /** The form changed by change, not while the screen fills its fields itself. */
    public final Unit updateForm(kotlin.jvm.functions.Function1 change) {
        if (!this.removeEnabled) {
            getViewModel().updateFilter(change);
        }
        return Unit.INSTANCE;
    }

    /** Tests the subscription (the save bar's extra button, through SubscriptionEditorDelegate's kind 0). */
    public final void test() {
        getViewModel().test();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        menu.getClass();
        menu.add(0, social.ree.chudsky.R.id.admin_federation_menu_remove, 0, social.ree.chudsky.R.string.admin_federation_subscription_remove).setShowAsAction(0);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        // Both dialogs are dismissed so neither window outlives the activity.
        AlertDialog appAlertDialog = this.dialog;
        if (appAlertDialog != null) {
            appAlertDialog.dismiss();
        }
        AlertDialog appAlertDialog2 = this.secondaryDialog;
        if (appAlertDialog2 != null) {
            appAlertDialog2.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        item.getClass();
        if (item.getItemId() == social.ree.chudsky.R.id.admin_federation_menu_remove) {
            Subscription subscription = ((SubscriptionEditState) ((StateFlow) getViewModel().state.flow).getValue()).subscription;
            // Before the subscription has loaded there is nothing to remove, so the item is
            // consumed without a dialog.
            if (subscription == null) {
                return true;
            }
            Integer num = subscription.count;
            // A missing rule count is shown as zero and also picks the zero plural form.
            int iIntValue = num != null ? num : 0;
            // Only BLOCK subscriptions use the blocks wording; every other type uses the allows
            // wording.
            boolean z = subscription.type == SubscriptionType.BLOCK;
            // Prefer the subscription's name, fall back to its address
            String title = subscription.title;
            // A name that is null or blank falls back to the subscription URL in the dialog title.
            if (title != null) {
                if (StringUtils.isBlank(title)) {
                    title = null;
                }
                if (title == null) {
                    title = subscription.uri;
                }
            } else {
                title = subscription.uri;
            }
            String string = getString(social.ree.chudsky.R.string.admin_federation_unsubscribe_title, new Object[]{title});
            string.getClass();
            String string2 = getString(social.ree.chudsky.R.string.admin_federation_unsubscribe_consequence);
            string2.getClass();
            String quantityString = getResources().getQuantityString(z ? social.ree.chudsky.R.plurals.admin_federation_unsubscribe_blocks : social.ree.chudsky.R.plurals.admin_federation_unsubscribe_allows, iIntValue, NumberFormat.getInstance().format(iIntValue));
            quantityString.getClass();
            String string3 = getString(social.ree.chudsky.R.string.admin_federation_unsubscribe);
            string3.getClass();
            this.dialog = ExceptionUtils.createFederationDialog(this, string, string2, quantityString, string3, getString(z ? social.ree.chudsky.R.string.admin_federation_unsubscribe_blocks_hint : social.ree.chudsky.R.string.admin_federation_unsubscribe_allows_hint), true, checked -> {
                // SubscriptionFieldCallback's kind 1 (remove, with the entries it made where
                // checked), written out until that class compiles.
                getViewModel().remove((Boolean) checked);
                return Unit.INSTANCE;
            });
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        menu.getClass();
        MenuItem item = menu.findItem(social.ree.chudsky.R.id.admin_federation_menu_remove);
        if (item != null) {
            // Removal is offered only once a subscription is present in the current state.
            item.setVisible(((SubscriptionEditState) ((StateFlow) getViewModel().state.flow).getValue()).subscription != null);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    static {
        defaultFlags = 0;
    }
}
