/*
 * Supplies view models through Koin, with the mode byte picking the target: a thread view model
 * for a fragment, or a media viewer model for an activity.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import androidx.lifecycle.viewmodel.CreationExtras;
import com.fenbevex.tusky.ViewMediaActivity;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Reflection;
import org.koin.viewmodel.GetViewModelKt;
import androidx.lifecycle.ViewModelStore;

public final class ViewModelFactory implements Provider2 {
    public final byte mode;
    public final Object receiver;
    public final Object source;

    public ViewModelFactory(Object receiver, Object source, byte mode) {
        this.mode = mode;
        this.receiver = receiver;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        byte mode = this.mode;
        Object source = this.source;
        Object receiver = this.receiver;
        switch (mode) {
            case 0: {
                ExtrasOwner fragment = (ThreadFragment) receiver;
                ViewModelStore store = ((StoreOwnerProvider) source).owner.getViewModelStore();
                CreationExtras extras = fragment.getCreationExtras();
                Scope scope = ThemeUtils.getKoinScope(fragment);
                // Resolves ThreadViewModel against the ViewModelStore of the source provider's
                // owner, using the fragment's creation extras and Koin scope, so the model's
                // lifetime follows that store.
                return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(ThreadViewModel.class), store, null, extras, null, scope, null);
            }
            default: {
                ViewMediaActivity activity = (ViewMediaActivity) receiver;
                Function0 holder = (Function0) source;
                // Fetches MediaViewerModel directly from the activity's Koin scope with no
                // qualifier, passing the source function as the parameter supplier.
                return ThemeUtils.getKoinScope(activity).get(Reflection.getOrCreateKotlinClass(MediaViewerModel.class), null, holder);
            }
        }
    }
}
