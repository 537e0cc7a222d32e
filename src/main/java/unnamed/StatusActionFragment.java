package unnamed;


import androidx.fragment.app.FragmentActivity;

import com.fenbevex.tusky.ViewThreadActivity;
import com.fenbevex.tusky.entity.Status;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import org.koin.java.KoinJavaComponent;

/**
 * The pane that lists statuses and acts on them through its StatusPresenter (the thread pane stands
 * on it). A tap on a status opens its thread; the server's filters hide the statuses they apply to.
 */
public abstract class StatusActionFragment extends BaseFragment2 {
    public final Lazy accountManager$delegate = LazyKt.lazy((Function0) () -> KoinJavaComponent.get(AccountManager.class));

    public abstract StatusPresenter getStatusPresenter();

    /** Opens the thread of the status (of what it reblogs) at the position. */
    public void onOpenThread(int position) {
        Status status = getStatusPresenter().getStatus(position);
        if (status != null) {
            openThread(status.getActionableId(), status.getActionableStatus().getUrl());
        }
    }

    /** Opens the thread of the status at the position itself. */
    public void onOpenStatus(int position) {
        Status status = getStatusPresenter().getStatus(position);
        if (status != null) {
            openThread(status.getId(), status.getUrl());
        }
    }

    /**
     * On a link-sheet screen through its openStatusLink (which waits for a pending link lookup),
     * else as a new thread screen.
     */
    public final void openThread(String id, String url) {
        FragmentActivity host = getActivity();
        if (host instanceof LinkSheetActivity) {
            ((LinkSheetActivity) host).openStatusLink(id, url);
        } else if (host instanceof ThemedBaseActivity) {
            ((ThemedBaseActivity) host).startActivityWithAnimation(ViewThreadActivity.getIntent(host, id, url));
        } else if (host != null) {
            startActivity(ViewThreadActivity.getIntent(host, id, url));
        }
    }

    /** A row showed or hid a status' content; the pane's own state follows in subclasses. */
    public void onContentStateChanged(int position, boolean expanded) {
    }

    /** The account's filters changed; subclasses apply them again. */
    public void onFiltersChanged() {
    }

    /** Whether the filter applies in this pane. */
    public boolean isFilterApplicable(StatusFilter filter) {
        return true;
    }

    /** Whether a filter of the pane's context hides the status. */
    public boolean shouldFilterStatus(Status status, Object filterModel) {
        return FilterUtils.isFilteredInContext(status, null);
    }
}
