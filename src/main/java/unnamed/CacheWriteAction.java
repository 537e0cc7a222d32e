package unnamed;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A function object whose kind picks the branch. Kind 6, the only one a file in the build makes
 * (CommonUtils3.launchOnLifecycle): the job's completion handler, which takes the cancelling
 * observer off the owner's lifecycle.
 */
public final class CacheWriteAction implements Function1 {
    public final byte kind;
    public final Object first;
    public final Object second;

    public CacheWriteAction(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object invoke(Object cause) {
        ((LifecycleOwner) this.first).getLifecycle().removeObserver((LifecycleObserver) this.second);
        return Unit.INSTANCE;
    }
}
