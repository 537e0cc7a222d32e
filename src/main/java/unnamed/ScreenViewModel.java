package unnamed;

import android.content.Context;
import android.net.Uri;
import java.util.List;
import java.util.Map;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.sync.Mutex;
import org.koin.java.KoinJavaComponent;

/**
 * Owner of the suspending loadState call whose state machines (LoadStateContinuation,
 * StateContinuation5) resume into it; the continuation comes last.
 */
public interface ScreenViewModel {
    Object loadState(Continuation continuation);

    /** The cached query entries by id (CacheEntryRefreshJob rewrites one from a fresh load). */
    MutableStateFlow<Map<Long, CachedQueryEntry>> getCacheState();

    /** Held while an entry loads. */
    Mutex getMutex();

    /** The account whose server the entries load from (null: none). */
    StateFlow<Account> getInstanceInfo();

    /** The filter the entries' queries load under (null: none). */
    String currentFilter();

    /** Where the entries load from. */
    QueryEntryRepository getRepository();

    /**
     * The chat's compose queue (ChatMediaComposer.uploadUri): queues the file on the model (bits 2 and 4 of the
     * mask drop the mime type and the payload) and gives its upload, which starts when collected.
     */
    static UploadFlow addMedia(Fetcher model, Uri uri, String mimeType, String description, Object payload, int mask) {
        Context context = KoinJavaComponent.get(Context.class);
        model.addMedia(context, uri, (mask & 2) != 0 ? null : mimeType);
        List<QueuedMedia> queued = model.media.getValue();
        return new UploadFlow(model, queued.get(queued.size() - 1), context);
    }
}
