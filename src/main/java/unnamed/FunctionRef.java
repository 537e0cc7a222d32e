package unnamed;

import androidx.paging.CombinedLoadStates;
import androidx.paging.LoadState;
import com.google.android.material.snackbar.Snackbar;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import social.ree.chudsky.R;

/**
 * A reference to a receiver's member taking one argument. Kind 8: ReportStatusesFragment's
 * showLoadStates, given the status list's load states: the refresh indicator spins while the list
 * loads, and a failed load shows a bar whose Retry loads again.
 */
public final class FunctionRef extends FunctionReferenceImpl implements Function1 {
    public final byte kind;

    public FunctionRef(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        ReportStatusesFragment fragment = (ReportStatusesFragment) getBoundReceiver();
        LoadState refresh = ((CombinedLoadStates) value).getRefresh();
        fragment.getBinding().swipeRefreshLayout.setRefreshing(refresh instanceof LoadState.Loading);
        if (refresh instanceof LoadState.Error && fragment.pagingDisposable == null) {
            Snackbar bar = Snackbar.make(fragment.getBinding().recyclerView, R.string.error_generic, Snackbar.LENGTH_INDEFINITE);
            bar.setAction(R.string.action_retry, view -> {
                fragment.pagingDisposable = null;
                fragment.statusAdapter.retry();
            });
            bar.addCallback(new Snackbar.Callback() {
                @Override
                public void onDismissed(Snackbar sb, int event) {
                    if (fragment.pagingDisposable == sb) {
                        fragment.pagingDisposable = null;
                    }
                }
            });
            fragment.pagingDisposable = bar;
            bar.show();
        }
        return Unit.INSTANCE;
    }
}
