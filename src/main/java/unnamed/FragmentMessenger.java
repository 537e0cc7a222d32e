/*
 * Holds a session, an account store and a coroutine scope, and shows short messages for fragments.
 */
package unnamed;

import com.google.android.material.snackbar.Snackbar;

import kotlinx.coroutines.CoroutineScope;
import android.content.Context;
import android.view.View;
import android.widget.Toast;
import androidx.fragment.app.Fragment;

public final class FragmentMessenger {
    public final CoroutineScope dispatcher;
    public final Authorizer accountStore;
    public final EventHub session;

    public FragmentMessenger(EventHub session, Authorizer accountStore, CoroutineScope dispatcher) {
        // Each argument is null-checked before any field is set.
        session.getClass();
        accountStore.getClass();
        dispatcher.getClass();

        this.session = session;
        this.accountStore = accountStore;
        this.dispatcher = dispatcher;
    }

    /**
     * Uses a Snackbar when the fragment has a view and is added. Otherwise it falls back to a
     * Toast on the fragment's context, and when there is no context the message is dropped.
     */
    public static void showMessage(Fragment fragment, String text) {
        View view = fragment.getView();
        if (view != null && fragment.isAdded()) {
            Snackbar.make(view, text, 0).show();
            return;
        }
        Context prevContext = fragment.getContext();
        if (prevContext != null) {
            Toast.makeText(prevContext, text, 0).show();
        }
    }

}
