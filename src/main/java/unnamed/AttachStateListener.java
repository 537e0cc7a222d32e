package unnamed;

import android.view.View;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * Kind 1, a reaction list's window state (ChatReactionAdapter's reaction mode): while the list is in a
 * window the adapter keeps a scope for its work; it is cancelled when the list leaves.
 */
public final class AttachStateListener implements View.OnAttachStateChangeListener {
    public final ChatReactionAdapter adapter;
    public final byte kind;

    public AttachStateListener(ChatReactionAdapter adapter, byte kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        if (this.adapter.extra == null) {
            this.adapter.extra = CoroutineScopeKt.MainScope();
        }
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        CoroutineScope scope = (CoroutineScope) this.adapter.extra;
        if (scope != null) {
            Coroutines.cancel(scope);
        }
        this.adapter.extra = null;
    }
}
