package unnamed;

import android.widget.CompoundButton;

import com.fenbevex.tusky.components.admin.ui.federation.AdminRestrictionEditorActivity;

/**
 * An editor switch into its screen's form. Kind 2: the restriction editor's obfuscate switch (not
 * while the screen fills its fields itself). The other kinds come with their screens.
 */
public final class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final Object screen;
    public final byte kind;

    public SwitchCheckedListener(Object screen, byte kind) {
        this.screen = screen;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        if (kind != 2) {
            throw new UnsupportedOperationException("switch " + kind);
        }
        AdminRestrictionEditorActivity activity = (AdminRestrictionEditorActivity) screen;
        if (!activity.pendingRefresh) {
            activity.getViewModel().updateForm(f -> new RestrictionForm(f.domain, f.severity, f.options, f.publicComment,
                    f.privateComment, checked, f.contentWarning));
        }
    }
}
