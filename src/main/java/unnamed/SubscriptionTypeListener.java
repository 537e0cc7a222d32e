/*
 * Reacts to radio-group changes in the admin subscription editor and pushes the chosen value into
 * the editor's view model. Type 0 handles the allow/block group and maps the checked id to ALLOW
 * or BLOCK. Any other type handles a group of per-entry buttons: it finds the entry whose button
 * id matches and sends that entry's key. Both branches do nothing while the activity's
 * removeEnabled flag is set, so checks made in that state leave the filter unchanged.
 */
package unnamed;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.fenbevex.tusky.components.admin.ui.federation.AdminSubscriptionEditorActivity;

import java.util.Iterator;
import java.util.Map;

import social.ree.chudsky.R;

public final class SubscriptionTypeListener implements RadioGroup.OnCheckedChangeListener {
    public final AdminSubscriptionEditorActivity activity;
    /**
     * Selects which of the two radio groups this listener serves; it is fixed at construction.
     */
    public final byte type;

    public SubscriptionTypeListener(AdminSubscriptionEditorActivity adminSubscriptionEditorActivity, byte b) {
        this.type = b;
        this.activity = adminSubscriptionEditorActivity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        byte b = this.type;
        AdminSubscriptionEditorActivity adminSubscriptionEditorActivity = this.activity;
        switch (b) {
            case 0:
                int i2 = AdminSubscriptionEditorActivity.defaultFlags;
                if (adminSubscriptionEditorActivity.removeEnabled) {
                    return;
                }
                // Any checked id other than typeAllow, including -1 when the group is cleared,
                // selects BLOCK.
                SubscriptionType subscriptionType = i == R.id.typeAllow ? SubscriptionType.ALLOW : SubscriptionType.BLOCK;
                adminSubscriptionEditorActivity.getViewModel().updateFilter(new StateUpdate(subscriptionType, (byte) 16));
                return;
            default:
                int i3 = AdminSubscriptionEditorActivity.defaultFlags;
                if (adminSubscriptionEditorActivity.removeEnabled) {
                    return;
                }
                // find the entry whose radio button was checked
                Iterator it = ((Map) adminSubscriptionEditorActivity.removeAction.getValue()).entrySet().iterator();
                Object obj;
                while (true) {
                    if (!it.hasNext()) {
                        obj = null;
                        break;
                    }
                    obj = it.next();
                    if (((RadioButton) ((Map.Entry) obj).getValue()).getId() == i) {
                        break;
                    }
                }
                Map.Entry entry = (Map.Entry) obj;
                // When no button matches, for example after the group is cleared, the view model
                // is left untouched.
                if (entry != null) {
                    ContentFilterViewModel viewModel = adminSubscriptionEditorActivity.getViewModel();
                    String domainMask = (String) entry.getKey();
                    // typeChosen is recorded in the SavedStateHandle, which keeps it across
                    // process recreation, before the update is dispatched.
                    viewModel.savedStateHandle.set("typeChosen", Boolean.TRUE);
                    viewModel.updateFilter(new ActionButton(domainMask, (byte) 21));
                    return;
                }
                return;
        }
    }
}
