/*
 * Writes the severity of the checked radio button into the restriction form. Unless a refresh is
 * pending, the checked id is looked up among activity.severityButtons, and the view model's form
 * is rebuilt with that severity while its other six fields are copied.
 */
package unnamed;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.fenbevex.tusky.components.admin.ui.federation.AdminRestrictionEditorActivity;

import java.util.Map;

/**
 * Kind 0: the restriction editor's severity buttons; the checked one's severity into the form (not
 * while the screen fills its fields itself).
 */
public final class SeverityCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final AdminRestrictionEditorActivity activity;
    public final byte kind;

    public SeverityCheckedListener(AdminRestrictionEditorActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (activity.pendingRefresh) {
            return;
        }
        // A cleared group reports -1, which matches no button, so the form stays as it was.
        for (Map.Entry entry : (Iterable<Map.Entry>) activity.severityButtons.entrySet()) {
            if (((RadioButton) entry.getValue()).getId() == checkedId) {
                Severity severity = (Severity) entry.getKey();
                activity.getViewModel().updateForm(f -> new RestrictionForm(f.domain, severity, f.options, f.publicComment,
                        f.privateComment, f.obfuscate, f.contentWarning));
            }
        }
    }
}
