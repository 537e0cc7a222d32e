package unnamed;

import android.view.View;

import com.fenbevex.tusky.components.admin.ui.accounts.AdminAccountPostsActivity;
import com.fenbevex.tusky.components.admin.ui.common.AdminListLayout;
import com.google.android.material.snackbar.Snackbar;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * What the account posts screen collects, by kind: 0 its filter (the private-posts notice, shown
 * while private posts are listed, and the filter chip), 1 what an action did, told in a snackbar.
 */
public final class PostsFlowCollector implements FlowCollector<Object> {
    public final AdminAccountPostsActivity activity;
    public final byte kind;

    public PostsFlowCollector(AdminAccountPostsActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object emit(Object value, Continuation<? super Unit> continuation) {
        if (kind == 0) {
            boolean privateToo = ((PostsSettings) value).privateOnly;
            View notice = activity.noticeLayout;
            if (notice == null) {
                DrawerUtils.throwUninitialized("notice");
                throw null;
            }
            notice.setVisibility(privateToo ? View.VISIBLE : View.GONE);
            // The chip is rebuilt only when the flag differs from the one last shown.
            if (!Boolean.valueOf(privateToo).equals(activity.pendingFlag)) {
                activity.pendingFlag = privateToo;
                AdminListLayout listLayout = activity.getBinding().listLayout;
                List list = List.of(Boolean.FALSE, Boolean.TRUE);
                listLayout.showFilters(new AdminAccountPostsFilter(activity, (byte) 0),
                        new AdminAccountPostsFilter(activity, (byte) 1), privateToo, list);
            }
        } else {
            Snackbar.make(activity.getBinding().root, (Integer) value, Snackbar.LENGTH_LONG).show();
        }
        return Unit.INSTANCE;
    }
}
