package unnamed;

import kotlin.reflect.KProperty;
import com.google.android.material.snackbar.Snackbar;
import com.fenbevex.tusky.components.admin.ui.federation.AdminRestrictionEditorActivity;

/**
 * Reloads the fragment's view model when the restriction editor returns a result or an operation
 * finishes.
 */
public final class AdminRestrictionListener implements ResultCallback, CompletionListener {
    public final AdminInstanceFragment fragment;

    public AdminRestrictionListener(AdminInstanceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object signatureObject) {
        ResultData result = (ResultData) signatureObject;
        KProperty[] properties = AdminInstanceFragment.delegatedProperties;
        // -1 is Activity.RESULT_OK. Any other result code returns before the reload, so the list
        // stays as it was.
        if (result.resultCode != -1) {
            return;
        }
        AdminInstanceFragment fragment = this.fragment;
        fragment.getViewModel().reload(true);
        int stateFlags = AdminRestrictionEditorActivity.stateFlags;
        String message = ResultMessages.fromResult(fragment.G0(), result.data);
        // The message bar appears only when a message can be built from the returned data.
        if (message != null) {
            Snackbar.make(fragment.getBinding().contentLayout, message, 0).show();
        }
    }

    @Override
    public void onFinished() {
        KProperty[] properties = AdminInstanceFragment.delegatedProperties;
        fragment.getViewModel().reload(true);
    }
}
