package unnamed;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import kotlin.jvm.functions.Function0;

/**
 * A Glide request listener that runs one function when the load fails and the other when the
 * resource is ready; either way Glide goes on to the target as usual.
 */
public final class RequestListenerAdapter implements RequestListener<Object> {
    public final Function0 onFailed;
    public final Function0 onReady;

    public RequestListenerAdapter(Function0 onFailed, Function0 onReady) {
        this.onFailed = onFailed;
        this.onReady = onReady;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Object> target, boolean isFirstResource) {
        onFailed.invoke();
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target<Object> target, DataSource dataSource, boolean isFirstResource) {
        onReady.invoke();
        return false;
    }
}
