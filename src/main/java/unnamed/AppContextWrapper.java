/*
 * Context wrapper over the application context that carries the collaborators passed in at
 * construction: a bitmap pool, an ApiHelper, an interceptor list, a cache, settings and a
 * notifier. It builds an AppComponent lazily from the supplied creator the first time getLazyValue
 * is called, and exposes one shared SingletonMarker.
 */
package unnamed;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import android.content.Context;
import android.content.ContextWrapper;

import java.util.List;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class AppContextWrapper extends ContextWrapper {

    public static final SingletonMarker FACTORY;

    public final Lazy lazyInstance;

    public final BitmapPool repository;

    public final ApiHelper ioExecutor;

    public final List interceptors;

    public final ArrayMapBase cache;

    public final AppSettings settings;

    public final TaggedWrapper notifier;

    public DefaultOptions pendingTask;

    public AppContextWrapper(Context context, BitmapPool repository,
                             DiskLruEditor lazyCreator, ApiHelper ioExecutor,
                             ApiHelper throwingExecutor,
                             ArrayMapBase cache,
                             List interceptors,
                             AppSettings settings, TaggedWrapper notifier) {
        // Wrapping the application context, not the caller's context, keeps this object from
        // holding on to a shorter-lived context such as an activity.
        super(context.getApplicationContext());
        this.repository = repository;
        this.ioExecutor = ioExecutor;
        this.interceptors = interceptors;
        this.cache = cache;
        this.settings = settings;
        this.notifier = notifier;
        // Kotlin's default lazy is synchronized, so the creator runs at most once, even when
        // several threads ask for the value.
        lazyInstance = LazyKt.lazy(lazyCreator);
    }

    public final AppComponent getLazyValue() {
        // The cast throws ClassCastException if the creator produced anything other than an
        // AppComponent.
        return (AppComponent) lazyInstance.getValue();
    }

    static {
        FACTORY = new SingletonMarker();
    }
}
