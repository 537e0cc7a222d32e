/*
 * Adapts the media prefetcher's suspend methods to one-argument function references: the receiver
 * is the MediaPrefetcher, the single argument is the caller's Continuation, and kind picks the
 * call. Kind 16 runs the clear of everything; kinds 17 to 22 pass a label and a clear task to
 * prefetch, which runs the task and then logs the label. Each branch returns the suspension marker
 * unchanged, and otherwise the Unit instance.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.fenbevex.tusky.components.admin.ui.federation.AdminFederationActivity;
import com.fenbevex.tusky.components.admin.ui.federation.AdminInstancesActivity;
import com.fenbevex.tusky.components.admin.ui.federation.AdminRelaysActivity;
import com.fenbevex.tusky.components.admin.ui.reports.AdminReportsActivity;
import com.fenbevex.tusky.entity.Status;
import com.fenbevex.tusky.service.StreamingService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import social.ree.chudsky.R;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * The media prefetcher's steps (FunctionAdapter's kinds 16 to 22): everything, old posts, posts, images, avatars, emojis, videos and audio.
 */
public final class MediaPrefetchFunction extends FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
    /**
     * Fixed at construction; only 16 to 22 are handled, and any other kind throws when invoked.
     */
    public final byte kind;

    public MediaPrefetchFunction(int arity, Object receiver, Class owner, String name, String signature, int flags, byte b) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = b;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 16: {
                // The marker must reach the caller as it is, so that the coroutine machinery waits
                // for resumption; any finished result is replaced by Unit, which is what the
                // function type returns.
                Object result = ((MediaPrefetcher) this.receiver).prefetchEverything((Continuation) obj);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : UnitObject.instance;
            }
            case 17: {
                MediaPrefetcher mediaPrefetcher = (MediaPrefetcher) this.receiver;
                // The label appears only in prefetch's log line; the byte is passed to
                // PrefetchTask as its kind, with null as its completion.
                Object result = mediaPrefetcher.prefetch("old posts", new PrefetchTask(mediaPrefetcher, null, (byte) 0), (Continuation) obj);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : UnitObject.instance;
            }
            case 18: {
                MediaPrefetcher mediaPrefetcher = (MediaPrefetcher) this.receiver;
                Object result = mediaPrefetcher.prefetch("posts", new PrefetchTask(mediaPrefetcher, null, (byte) 4), (Continuation) obj);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : UnitObject.instance;
            }
            case 19: {
                MediaPrefetcher mediaPrefetcher = (MediaPrefetcher) this.receiver;
                Object result = mediaPrefetcher.prefetch("images", new PrefetchTask(mediaPrefetcher, null, (byte) 3), (Continuation) obj);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : UnitObject.instance;
            }
            case 20: {
                MediaPrefetcher mediaPrefetcher = (MediaPrefetcher) this.receiver;
                Object result = mediaPrefetcher.prefetch("avatars", new PrefetchTask(mediaPrefetcher, null, (byte) 1), (Continuation) obj);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : UnitObject.instance;
            }
            case 21: {
                MediaPrefetcher mediaPrefetcher = (MediaPrefetcher) this.receiver;
                Object result = mediaPrefetcher.prefetch("emojis", new PrefetchTask(mediaPrefetcher, null, (byte) 2), (Continuation) obj);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : UnitObject.instance;
            }
            case 22: {
                MediaPrefetcher mediaPrefetcher = (MediaPrefetcher) this.receiver;
                // MediaPrefetchTask takes its arguments in another order, the kind first and the
                // prefetcher last, and its run calls clearMedia.
                Object result = mediaPrefetcher.prefetch("videos and audio", new MediaPrefetchTask((byte) 0, null, mediaPrefetcher), (Continuation) obj);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : UnitObject.instance;
            }
            default:
                // Reached only when the reference was built with a kind outside 16 to 22.
                throw new IllegalArgumentException("MediaPrefetchFunction kind " + this.kind);
        }
    }
}
