package unnamed;

import com.fenbevex.tusky.components.admin.ui.federation.AdminRestrictionEditorActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A restriction editor field's text into the form: kind 0 the domain, 1 the public comment, 2 the
 * private comment, 3 the content warning. Not while the screen fills its fields itself.
 */
public final class EditorFieldCallback implements Function1 {
    public final AdminRestrictionEditorActivity activity;
    public final byte kind;

    public EditorFieldCallback(AdminRestrictionEditorActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        String text = (String) value;
        if (!activity.pendingRefresh) {
            activity.getViewModel().updateForm(f -> new RestrictionForm(kind == 0 ? text : f.domain, f.severity, f.options,
                    kind == 1 ? text : f.publicComment, kind == 2 ? text : f.privateComment,
                    kind == 3 ? text : f.contentWarning, f.obfuscate));
        }
        return Unit.INSTANCE;
    }
}
