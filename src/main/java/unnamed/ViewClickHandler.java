/*
 * Click listener for a fragment whose kind byte picks the action: kind 0 refreshes a thread view,
 * and any other kind toggles media controls.
 */
package unnamed;

import android.view.View;

import com.fenbevex.tusky.ViewMediaActivity;

public final class ViewClickHandler implements View.OnClickListener {
    public final byte kind;
    public final BaseFragment2 target;

    public ViewClickHandler(BaseFragment2 fragment, byte kind) {
        this.kind = kind;
        this.target = fragment;
    }

    @Override
    public final void onClick(View view) {
        final byte kind = this.kind;
        final BaseFragment2 target = this.target;
        // The fragment must be a ThreadFragment for kind 0 and a MediaPageFragment for any other kind,
        // or the cast throws.
        switch(kind) {
            case 0:
                final ThreadFragment threadFragment = (ThreadFragment) target;
                int i = ThreadFragment.NO_POSITION;
                threadFragment.getViewModel().refresh();
                break;
            default:
                final MediaPageFragment mediaFragment = (MediaPageFragment) target;
                ViewMediaActivity viewMediaActivity = mediaFragment.mediaActivity;
                // An uninitialized mediaActivity is reported through
                // DrawerUtils.throwUninitialized. The throw null after it raises
                // NullPointerException if that call returns.
                if(viewMediaActivity == null) {
                    DrawerUtils.throwUninitialized("mediaActivity");
                    throw null;
                }
                final boolean z = viewMediaActivity.controlsVisible;
                // Flips the controls flag held by the activity, so each click reverses the
                // previous one.
                viewMediaActivity.controlsVisible = !z;
                View connection = mediaFragment.connection;
                if(connection != null) {
                    // The view's alpha follows the new state inversely: showing controls sets 0,
                    // hiding them sets 1.
                    connection.setAlpha(!z ? 0.0f : 1.0f);
                }
                mediaFragment.refreshMedia();
                break;
        }
    }
}
