package com.fenbevex.tusky.components.admin.ui.federation;

import android.os.Bundle;
import android.text.Editable;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import unnamed.AdminActivity2;
import unnamed.AdminSubscriptionEditorBinding;
import unnamed.AdminSubscriptionEditorProvider;
import unnamed.AdminSubscriptionEditorTask;
import androidx.appcompat.app.AlertDialog;
import unnamed.BaseFragment;
import unnamed.ContentFilterViewModel;
import unnamed.CoroutineLauncher;
import unnamed.ExceptionUtils;
import unnamed.LazyMode;
import unnamed.LazyViewModel;
import unnamed.MultiRoleHolder;
import unnamed.NumberFormats;
import unnamed.Objects2;
import unnamed.StringUtils;
import unnamed.Subscription;
import unnamed.SubscriptionEditState;
import unnamed.SubscriptionEditorAction;
import unnamed.SubscriptionFieldCallback;
import unnamed.SubscriptionSwitchListener;
import unnamed.SubscriptionType;
import unnamed.SubscriptionTypeListener;
import unnamed.TextChangeWatcher;
import unnamed.Utils;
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
        this.removeAction = new LazyViewModel(new SubscriptionEditorAction(this, (byte) 0));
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
        SubscriptionFieldCallback callback = new SubscriptionFieldCallback(this, (byte) 0);
        // Each input has its own callback, so an edit updates only that field of the state.
        textView.addTextChangedListener(new TextChangeWatcher(this, callback, (byte) 4));
        TextView textView2 = getBinding().urlInput;
        SubscriptionFieldCallback callback2 = new SubscriptionFieldCallback(this, (byte) 2);
        textView2.addTextChangedListener(new TextChangeWatcher(this, callback2, (byte) 4));
        TextView textView3 = getBinding().tokenInput;
        SubscriptionFieldCallback callback3 = new SubscriptionFieldCallback(this, (byte) 3);
        textView3.addTextChangedListener(new TextChangeWatcher(this, callback3, (byte) 4));
        TextView textView4 = getBinding().filterInput;
        SubscriptionFieldCallback callback4 = new SubscriptionFieldCallback(this, (byte) 4);
        textView4.addTextChangedListener(new TextChangeWatcher(this, callback4, (byte) 4));
        TextView textView5 = getBinding().commentInput;
        SubscriptionFieldCallback callback5 = new SubscriptionFieldCallback(this, (byte) 5);
        textView5.addTextChangedListener(new TextChangeWatcher(this, callback5, (byte) 4));
        getBinding().typeGroup.setOnCheckedChangeListener(new SubscriptionTypeListener(this, (byte) 0));
        getBinding().modeGroup.setOnCheckedChangeListener(new SubscriptionTypeListener(this, (byte) 1));
        getBinding().autoApplySwitch.setOnCheckedChangeListener(new SubscriptionSwitchListener(this, (byte) 1));
        getBinding().overwriteSwitch.setOnCheckedChangeListener(new SubscriptionSwitchListener(this, (byte) 2));
        getBinding().obfuscateSwitch.setOnCheckedChangeListener(new SubscriptionSwitchListener(this, (byte) 0));
        this.sectionHelper = new MultiRoleHolder(getBinding().saveButton, new SubscriptionEditorAction(this, (byte) 2));
        observeState(getViewModel().events);
        onViewAction(getViewModel(), getBinding().loadingView);
        CoroutineLauncher.launch(Utils.lifecycleScope(this), null, null, new AdminSubscriptionEditorTask(this, null, (byte) 3), 3);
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
            Integer num = subscription.ruleCount;
            // A missing rule count is shown as zero and also picks the zero plural form.
            int iIntValue = num != null ? num : 0;
            // Only BLOCK subscriptions use the blocks wording; every other type uses the allows
            // wording.
            boolean z = subscription.type == SubscriptionType.BLOCK;
            // Prefer the subscription's name, fall back to its address
            String title = subscription.name;
            // A name that is null or blank falls back to the subscription URL in the dialog title.
            if (title != null) {
                if (StringUtils.isBlank(title)) {
                    title = null;
                }
                if (title == null) {
                    title = subscription.url;
                }
            } else {
                title = subscription.url;
            }
            String string = getString(social.ree.chudsky.R.string.admin_federation_unsubscribe_title, new Object[]{title});
            string.getClass();
            String string2 = getString(social.ree.chudsky.R.string.admin_federation_unsubscribe_consequence);
            string2.getClass();
            String quantityString = getResources().getQuantityString(z ? social.ree.chudsky.R.plurals.admin_federation_unsubscribe_blocks : social.ree.chudsky.R.plurals.admin_federation_unsubscribe_allows, iIntValue, NumberFormats.format(iIntValue));
            quantityString.getClass();
            String string3 = getString(social.ree.chudsky.R.string.admin_federation_unsubscribe);
            string3.getClass();
            this.dialog = ExceptionUtils.createFederationDialog(this, string, string2, quantityString, string3, getString(z ? social.ree.chudsky.R.string.admin_federation_unsubscribe_blocks_hint : social.ree.chudsky.R.string.admin_federation_unsubscribe_allows_hint), true, new SubscriptionFieldCallback(this, (byte) 1));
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
