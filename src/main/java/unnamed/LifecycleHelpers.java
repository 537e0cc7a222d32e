package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;

/** Lifecycle helpers. */
public final class LifecycleHelpers {
    private LifecycleHelpers() {
    }

    /**
     * Runs block once, in the owner's lifecycle scope, when the owner next reaches event; the
     * observer leaves the lifecycle as it fires.
     */
    public static void onLifecycleEvent(LifecycleOwner owner, Lifecycle.Event event, Function2 block) {
        owner.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event current) {
                if (current == event) {
                    source.getLifecycle().removeObserver(this);
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(source), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, block);
                }
            }
        });
    }
}
