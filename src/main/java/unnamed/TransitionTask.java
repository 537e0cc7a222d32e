/*
 * Deferred action on a TransitionHost whose behaviour is fixed by the constructor that built it;
 * the two constructors differ only in argument order. Kind 0 makes invoke begin a transition on
 * the container with the payload. Kind 1 makes invoke register a completion listener on the first
 * entry's target while any entry is unfinished. Otherwise kind 1 calls onTransitionSet on the
 * host's root with a MainPoster for the container. Every path returns the unit instance.
 */
package unnamed;

import android.view.ViewGroup;

import java.util.ArrayList;

public final class TransitionTask implements Provider2 {
    public final byte kind;
    public final TransitionHost host;
    public final ViewGroup container;
    public final Object payload;

    public TransitionTask(TransitionHost transitionHost, ViewGroup viewGroup, Object obj) {
        this.kind = 0;
        this.host = transitionHost;
        this.container = viewGroup;
        this.payload = obj;
    }

    @Override
    public final Object invoke() {
        byte b = this.kind;
        UnitObject unitObject = UnitObject.instance;
        ViewGroup viewGroup = this.container;
        Object obj = this.payload;
        TransitionHost transitionHost = this.host;
        switch (b) {
            case 0:
                transitionHost.impl.beginTransition(viewGroup, obj);
                return unitObject;
            default:
                ArrayList arrayList = transitionHost.entries;
                TransitionImpl transitionImpl = transitionHost.impl;
                // An empty entries list goes straight to onTransitionSet.
                if (!arrayList.isEmpty()) {
                    // Only wait for completion while some entry is not finished yet.
                    boolean allFinished = true;
                    int size = arrayList.size();
                    for (int i = 0; i < size; i++) {
                        if (!((StageHolder) ((Entry) arrayList.get(i)).holder).finished) {
                            allFinished = false;
                            break;
                        }
                    }
                    if (!allFinished) {
                        CancellableRunnable cancellableRunnable = new CancellableRunnable();
                        // The listener is attached through the first entry's target only, with a
                        // LibraryRunnableTask on the host, and runOnce is called on the new
                        // runnable right after.
                        transitionImpl.addCompletionListener(((StageHolder) ((Entry) arrayList.get(0)).holder).target, obj, cancellableRunnable, new LibraryRunnableTask(transitionHost, (byte) 23));
                        cancellableRunnable.runOnce();
                        return unitObject;
                    }
                }
                Object obj2 = transitionHost.root;
                obj2.getClass();
                transitionImpl.onTransitionSet(obj2, new MainPoster(transitionHost, viewGroup, (byte) 17));
                return unitObject;
        }
    }

    /**
     * Taking the payload before the container selects kind 1.
     */
    public TransitionTask(TransitionHost transitionHost, Object projection, ViewGroup viewGroup) {
        this.kind = 1;
        this.host = transitionHost;
        this.payload = projection;
        this.container = viewGroup;
    }
}
