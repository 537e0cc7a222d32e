/*
 * Listens to platform transitions with one of two behaviours chosen by value. With 0, subject is a
 * single view and nextItem a list of views; when the transition ends, the single view is hidden
 * and every view in the list is shown. With any other value, subject is the media pager adapter
 * and nextItem the media activity; when the transition ends, the adapter is told the current page
 * and the listener leaves the window's shared-element enter transition. Pause, resume and cancel
 * do nothing beyond type checks.
 */
package unnamed;

import android.transition.Transition;
import android.view.View;

import com.fenbevex.tusky.ViewMediaActivity;

import java.util.ArrayList;

public final class ViewTransitionListener implements Transition.TransitionListener {
    /**
     * Selects the behaviour, and with it how subject and nextItem are cast when the transition
     * ends.
     */
    public final byte value;
    public final Object subject;
    public final Object nextItem;

    public ViewTransitionListener(Object subject, Object nextItem, byte value) {
        this.value = value;
        this.subject = subject;
        this.nextItem = nextItem;
    }

    private final void skipTransition(Transition transition) {
    }

    private final void skipTransitionEnd(Transition transition) {
    }

    private final void skipTransitionCancel(Transition transition) {
    }

    @Override
    public final void onTransitionCancel(Transition transition) {
        switch (this.value) {
            case 0:
                break;
            default:
                transition.getClass();
                break;
        }
    }

    @Override
    public final void onTransitionPause(Transition transition) {
        switch (this.value) {
            case 0:
                break;
            default:
                transition.getClass();
                break;
        }
    }

    @Override
    public final void onTransitionResume(Transition transition) {
        switch (this.value) {
            case 0:
                break;
            default:
                transition.getClass();
                break;
        }
    }

    @Override
    public final void onTransitionStart(Transition transition) {
        switch (this.value) {
            case 0:
                // Removing before adding leaves exactly one registration of this listener on the
                // transition.
                transition.removeListener(this);
                transition.addListener(this);
                break;
            default:
                transition.getClass();
                break;
        }
    }

    @Override
    public final void onTransitionEnd(Transition transition) {
        switch (this.value) {
            case 0:
                // Hide the stand-in view and reveal the real ones.
                transition.removeListener(this);
                ((View) this.subject).setVisibility(8);
                ArrayList arrayList = (ArrayList) this.nextItem;
                int size = arrayList.size();
                // Each view in the list is set to View.VISIBLE.
                for (int i = 0; i < size; i++) {
                    ((View) arrayList.get(i)).setVisibility(0);
                }
                break;
            default:
                transition.getClass();
                MediaPagerAdapter mediaPagerAdapter = (MediaPagerAdapter) this.subject;
                ViewMediaActivity viewMediaActivity = (ViewMediaActivity) this.nextItem;
                int stableFlags = ViewMediaActivity.stableFlags;
                // The adapter receives the index of the page being shown when the enter transition
                // ends.
                mediaPagerAdapter.onTransitionEnd(viewMediaActivity.getBinding().viewPager.getCurrentItem());
                // The listener is removed so later runs of the window's enter transition no longer
                // call it.
                viewMediaActivity.getWindow().getSharedElementEnterTransition().removeListener(this);
                break;
        }
    }
}
