/*
 * Handles two events on an admin instance screen: a result coming back from the restriction editor
 * activity, and a swipe-to-refresh gesture. Both ask the fragment's view model to refresh, passing
 * true. The activity-result path also shows a snackbar when a message can be derived from the
 * returned intent.
 */
package unnamed;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import kotlin.reflect.KProperty;
import com.google.android.material.snackbar.Snackbar;
import com.fenbevex.tusky.components.admin.ui.federation.AdminRestrictionEditorActivity;

public final class AdminRestrictionListener implements ActivityResultCallback, SwipeRefreshLayout.OnRefreshListener {
    public final AdminInstanceFragment fragment;

    public AdminRestrictionListener(AdminInstanceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(Object signatureObject) {
        ActivityResult result = (ActivityResult) signatureObject;
        KProperty[] properties = AdminInstanceFragment.delegatedProperties;
        // -1 is Activity.RESULT_OK. Any other code, such as a cancel (0), returns without
        // refreshing or showing anything.
        if (result.getResultCode() != -1) {
            return;
        }
        AdminInstanceFragment fragment = this.fragment;
        fragment.getViewModel().refresh(true);
        int stateFlags = AdminRestrictionEditorActivity.defaultFlags;
        String message = Logger2.resultMessage(fragment.requireContext(), result.getData());
        // A null message means there is nothing to report, so no snackbar is shown.
        if (message != null) {
            // A duration of 0 is Snackbar.LENGTH_LONG.
            Snackbar.make(fragment.getBinding().root, message, 0).show();
        }
    }

    @Override
    public void onRefresh() {
        KProperty[] properties = AdminInstanceFragment.delegatedProperties;
        fragment.getViewModel().refresh(true);
    }
}
