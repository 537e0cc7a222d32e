package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * A bound reference to one of the cache page's suspend clears on MediaPrefetcher: FunctionAdapter's
 * kinds 16 and 18 to 22, written out here (FunctionAdapter waits on some forty classes). Kind 16
 * clears everything, 18 the posts, 19 the images, 20 the avatars, 21 the emojis, 22 the media.
 */
public final class ReflectiveCallbackReports extends FunctionReferenceImpl implements Function1 {
    public final byte kind;

    public ReflectiveCallbackReports(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public Object invoke(Object argument) {
        Continuation continuation = (Continuation) argument;
        MediaPrefetcher caches = (MediaPrefetcher) this.receiver;
        switch (this.kind) {
            case 16:
                return caches.clearAll(continuation);
            case 18:
                return caches.clearPosts(continuation);
            case 19:
                return caches.clearImages(continuation);
            case 20:
                return caches.clearAvatars(continuation);
            case 21:
                return caches.clearEmojis(continuation);
            default:
                return caches.clearMedia(continuation);
        }
    }
}
