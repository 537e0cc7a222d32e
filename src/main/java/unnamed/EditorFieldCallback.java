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

    private static final byte[] FORM_KINDS = {14, 12, 13, 15};

    public EditorFieldCallback(AdminRestrictionEditorActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        String text = (String) value;
        if (!activity.pendingRefresh) {
            // FilterMatcher's copies of the form with the text in the field: 14 the domain, 12 the
            // public comment, 13 the private comment, 15 the content warning.
            activity.getViewModel().updateForm(new FilterMatcher(text, FORM_KINDS[kind]));
        }
        return Unit.INSTANCE;
    }
}
