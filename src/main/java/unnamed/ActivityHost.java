/*
 * Adapts one FragmentActivity to several host interfaces by forwarding view lookup, context
 * listeners, the view model store and the lifecycle delegate to it. The constructor stores that
 * same activity in all three activity fields, and makes a new Handler and FragmentManagerRef for
 * each instance.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.fragment.app.FragmentActivity;

import android.os.Handler;
import android.view.View;
import android.view.Window;
import androidx.activity.contextaware.OnContextAvailableListener;

public final class ActivityHost extends DiffCallback2 implements LifecycleOwner, ViewModelOwner, DataSourceProvider, SavedStateRegistryOwner, OnBackPressedOwner {

    public final FragmentActivity lifecycleOwner;
    public final FragmentActivity activity;
    public final FragmentActivity savedStateOwner;
    public final Handler handler;
    public final FragmentManagerRef dispatcher;

    public ActivityHost(FragmentActivity activity2) {
        this.activity = activity2;
        this.lifecycleOwner = activity2;
        this.savedStateOwner = activity2;
        // The no-argument Handler binds to the Looper of the thread running this constructor, so
        // the constructor must run on a thread that has one, normally the main thread.
        this.handler = new Handler();
        this.dispatcher = new FragmentManagerRef();
    }

    @Override
    public final MergedLibraryStateHolder getSavedStateRegistry() {
        // The cast expects the secondary object of the activity's savedStateOwner to be a
        // MergedLibraryStateHolder; any other type throws ClassCastException.
        return (MergedLibraryStateHolder) this.activity.savedStateOwner.secondary;
    }

    @Override
    public final void addOnContextAvailableListener(OnContextAvailableListener listener) {
        activity.addOnContextAvailableListener(listener);
    }

    @Override
    public final void removeOnContextAvailableListener(OnContextAvailableListener listener) {
        activity.removeOnContextAvailableListener(listener);
    }

    @Override
    public final void onBackPressed() {
    }

    @Override
    public final LifecycleHost getDelegate() {
        return activity.lifecycle;
    }

    @Override
    public final View findViewById(int id) {
        return activity.findViewById(id);
    }

    @Override
    public final ViewModelStore getViewModelStore() {
        return activity.getViewModelStore();
    }

    @Override
    public final boolean hasDecorView() {
        // getWindow can return null before the activity is attached, and peekDecorView returns
        // null instead of creating the decor view, so this check never forces view creation.
        Window window = this.activity.getWindow();
        return window != null && window.peekDecorView() != null;
    }
}
