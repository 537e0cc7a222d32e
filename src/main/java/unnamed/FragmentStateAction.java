/*
 * Runs one step on a fragment, picked by the kind byte: kind 0 passes the fragment's saved
 * "registryState" bundle to h0, and any other kind stores H.q in d0 and gives it to each listener
 * in d0's set.
 */
package unnamed;

import android.os.Bundle;

import java.util.concurrent.CopyOnWriteArraySet;
import androidx.fragment.app.Fragment;

public final class FragmentStateAction extends fv2 {
    public final byte $started;
    public final Fragment fragment;

    public FragmentStateAction(Fragment fragment, byte kind) {
        super();
        this.$started = kind;
        this.fragment = fragment;
    }

    @Override
    public final void a() {
        switch ($started) {
            case 0: {
                // restore the saved state registry from the saved bundle
                Fragment target = fragment;
                target.h0.n();
                to8.i(target);
                Bundle savedInstanceState = target.o;
                target.h0.p(savedInstanceState != null ? savedInstanceState.getBundle("registryState") : null);
                return;
            }
            default: {
                Fragment target = fragment;
                ph1 store = target.d0;
                id0 fragmentHostCallback = target.H.q;
                store.o = fragmentHostCallback;
                // Iterating the copy-on-write set walks a snapshot, so a listener that changes the
                // set mid-loop doesn't break the loop.
                for (aq5 clearScoreListener : (CopyOnWriteArraySet<aq5>) store.n) {
                    clearScoreListener.a(fragmentHostCallback);
                }
            }
        }
    }
}
