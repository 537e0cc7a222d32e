package unnamed;

import androidx.paging.Pager;
import androidx.paging.PagingConfig;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * A holder of one value that its owner sets at construction or later: the LogSessionId of a
 * media session (MediaSessionHolder), a parsed context or a session error; and the search's source
 * (SearchResultsViewModel's parsers), whose value is the ApiService a search pages through.
 */
public final class ParserContext {
    public Object n;

    /**
     * The pages of a search of the source's server for the query, of one type: each load a
     * PagedTimelineSource (DeferredStatusLoader makes it), which maps the server's results with the
     * mapper; resolve asks the server to look up an address on other servers. 20 results a page,
     * the first load too (a choice: the code shows no size).
     */
    public static Flow search(ParserContext source, SearchEntryType type, String query, boolean resolve, fz2 mapper) {
        return new Pager(new PagingConfig(20, 20, false, 20), null, new DeferredStatusLoader(source, type, query, resolve, mapper)).getFlow();
    }

    /**
     * The value held; a resumed frame (RepositoryContinuation3) gives back the result stored on it.
     */
    public final Object parseNext(Object input, Continuation continuation) {
        if (continuation instanceof RepositoryContinuation3 frame && (frame.labelFlags & Integer.MIN_VALUE) != 0) {
            frame.labelFlags -= Integer.MIN_VALUE;
            return frame.value;
        }
        return this.n;
    }

    public ParserContext() {
    }

    public ParserContext(Object value) {
        this.n = value;
    }
}
