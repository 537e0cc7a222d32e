/*
 * Abstract paging source for database queries. Loads go to a ResourceLoader built from the given
 * strings, this source and a reference to convertRows. The refresh key is derived from the anchor
 * position.
 */
package unnamed;

import androidx.paging.PagingSource;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class QueryPagingSource extends PagingSource {
    public final TokenSession database;
    public final AccountRepository2 repository;
    public final ResourceLoader resourceLoader;

    public QueryPagingSource(TokenSession database, AccountRepository2 repository, String... strArr) {
        this.database = database;
        this.repository = repository;
        // Arity 3 matches the three parameters in the signature string, so the reference is
        // invoked with a session, an int and a continuation.
        this.resourceLoader = new ResourceLoader(strArr, this, new ConvertRowsReference(3, this, QueryPagingSource.class, "convertRows", "convertRows(Landroidx/room/RoomRawQuery;ILkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0));
    }

    @Override // unnamed.PagingSource
    public final Object getRefreshKey(PagingState state) {
        // Throws NullPointerException for a null state.
        state.getClass();
        Integer num = state.anchorPosition;
        if (num != null) {
            // Starts the refresh half of config.d before the anchor, never below 0. Example:
            // anchor 50 with d 20 gives 40, and anchor 5 with d 20 gives 0.
            return Integer.valueOf(Math.max(0, num.intValue() - (state.config.d / 2)));
        }
        // With no anchor position, the refresh key is null.
        return null;
    }

    @Override // unnamed.PagingSource
    public final Object load(PrioritizedTask task, ContinuationImpl continuation) {
        return this.resourceLoader.load(task, continuation);
    }

    /** LambdaAdapter's kind 3, moved out: the rows' conversion, run in the listener's scope of a source that is also a ContextualRequest. */
    public static final class ConvertRowsReference extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function3 {
        public ConvertRowsReference(int arity, Object receiver, Class owner, String name, String signature, int flags) {
            super(arity, receiver, owner, name, signature, flags);
        }

        @Override
        public final Object invoke(Object p1, Object p2, Object p3) {
            {
                TokenSession session = (TokenSession) p1;
                ((Number) p2).intValue();
                Continuation resultSource = (Continuation) p3;
                // Throws ClassCastException unless the receiver is also a ContextualRequest.
                AsyncRequestSource asyncRequestSource = ((ContextualRequest) ((QueryPagingSource) this.receiver)).listener;
                // Resumes resultSource with what the BranchRunner over this session produces in
                // that scope.
                return Coroutines2.runWith(resultSource, asyncRequestSource.scope, true, false, new BranchRunner(session, asyncRequestSource, (byte) 0));
            }
        }
    }
}
