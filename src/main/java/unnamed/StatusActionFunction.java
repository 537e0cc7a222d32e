/*
 * Callback for status actions in StatusEntriesViewModel, chosen by kind. Kinds 0 and 1 take a
 * Throwable, update the status keyed by accountKey's first element with a StatusFlagFunction
 * (codes 16 and 15), and report the error. Any other kind takes the resulting Status and applies a
 * MultiActionFunction to it. Every branch returns Unit.
 */
package unnamed;

import kotlin.Pair;

import kotlin.Unit;
import timber.log.Timber;
import com.fenbevex.tusky.entity.Status;

public final class StatusActionFunction implements Function1 {
    public final byte kind;
    public final StatusEntriesViewModel viewModel;
    public final Pair accountKey;
    public final boolean flag;

    public StatusActionFunction(StatusEntriesViewModel filterViewModel, Pair queryParam, boolean flag) {
        // This constructor always sets kind 2, the branch that handles a returned Status.
        this.kind = (byte) 2;
        this.viewModel = filterViewModel;
        this.accountKey = queryParam;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object value) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        boolean flag = this.flag;
        Pair queryParam = this.accountKey;
        StatusEntriesViewModel filterViewModel = this.viewModel;
        switch (kind) {
            case 0:
                Throwable throwable = (Throwable) value;
                Timber.Forest logger = Logging.sink;
                ((Status) queryParam.getFirst()).getClass();
                logger.getClass();
                // flag is passed into the StatusFlagFunction together with the code; that class
                // decides what the code means.
                filterViewModel.updateStatus(((Status) queryParam.getFirst()).lookupKey(), new StatusFlagFunction((byte) 16, flag));
                filterViewModel.reportError(throwable);
                return unit;
            case 1:
                Throwable throwable2 = (Throwable) value;
                Timber.Forest logger2 = Logging.sink;
                ((Status) queryParam.getFirst()).getClass();
                logger2.getClass();
                filterViewModel.updateStatus(((Status) queryParam.getFirst()).lookupKey(), new StatusFlagFunction((byte) 15, flag));
                filterViewModel.reportError(throwable2);
                return unit;
            default:
                Status status = (Status) value;
                // The returned status goes into MultiActionFunction with code 4 and flag, keyed by
                // the lookupKey of the status held in accountKey.
                filterViewModel.updateStatus(((Status) queryParam.getFirst()).lookupKey(), new MultiActionFunction((byte) 4, status, flag));
                return unit;
        }
    }

    /**
     * General constructor that takes kind directly; its first two parameters come in the reverse
     * order of the other constructor's.
     */
    public StatusActionFunction(Pair queryParam, StatusEntriesViewModel filterViewModel, boolean flag, byte b) {
        this.kind = b;
        this.accountKey = queryParam;
        this.viewModel = filterViewModel;
        this.flag = flag;
    }
}
