/*
 * One listener class serves two radio groups of the domain-import screen, picked by listenerKind.
 * Kind 0 maps the checked id to ALLOW or RESTRICT, and any other kind looks up the Severity whose
 * button has the checked id. Each choice goes both to the view model's saved-state handle, as the
 * enum name under a string key, and to its live state. Nothing is written while
 * activity.pendingPick is true.
 */
package unnamed;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.fenbevex.tusky.components.admin.ui.federation.AdminDomainImportActivity;

import java.util.Iterator;
import java.util.Map;

import social.ree.chudsky.R;

public final class DomainImportRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final AdminDomainImportActivity activity;
    public final byte listenerKind;

    public DomainImportRadioListener(
            final AdminDomainImportActivity domainImportActivity, final byte b) {
        this.listenerKind = b;
        this.activity = domainImportActivity;
    }

    @Override
    public final void onCheckedChanged(final RadioGroup radioGroup, final int n) {
        final byte listenerKind = this.listenerKind;
        final AdminDomainImportActivity activity = this.activity;
        switch (listenerKind) {
            case 0:
                // While pendingPick is set, check changes leave the view model untouched.
                if (!activity.pendingPick) {
                    final FilterViewModel viewModel = activity.getViewModel();
                    SyncMode2 patch;
                    // Any id other than kindAllow, including −1 when the group is cleared, becomes
                    // RESTRICT.
                    if (n == R.id.kindAllow) {
                        patch = SyncMode2.ALLOW;
                    } else {
                        patch = SyncMode2.RESTRICT;
                    }
                    // The handle keeps the name string, while kindState receives the enum value
                    // itself.
                    viewModel.savedStateHandle.set("kind", patch.name());
                    viewModel.kindState.setValue(patch);
                }
                return;
            default:
                if (!activity.pendingPick) {
                    final Iterator<Map.Entry<Severity, RadioButton>> iterator = activity.severityButtons.entrySet().iterator();
                    Object entry;
                    // Linear scan of severityButtons for the button whose id is n; if none matches
                    // (for example −1 on clear), entry ends as null and nothing is written.
                    do {
                        if (!iterator.hasNext()) {
                            entry = null;
                            break;
                        }
                        entry = iterator.next();
                    }
                    while (((RadioButton) ((Map.Entry) entry).getValue()).getId() != n);
                    final Map.Entry entry2 = (Map.Entry) entry;
                    if (entry2 != null) {
                        final FilterViewModel viewModel = activity.getViewModel();
                        final Severity severity = (Severity) entry2.getKey();
                        viewModel.savedStateHandle.set("severity", severity.name());
                        viewModel.severityState.setValue(severity);
                    }
                    return;
                }
                return;
        }
    }
}
