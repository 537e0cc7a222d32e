/*
 * Base for media pages that show one attachment and keep their controls in step with the host
 * activity's toolbar. showMediaAttachment shows the caption only when a description exists and
 * passes that choice to displayMedia. It then registers a toolbar listener, and autoPlayHandler
 * holds the action that unregisters it. onDestroyView runs and clears that action, so the activity
 * keeps no listener for a destroyed view.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import android.text.TextUtils;

import com.fenbevex.tusky.ViewMediaActivity;

import kotlin.jvm.functions.Function0;

public abstract class MediaViewerFragment extends BaseFragment2 {
    public boolean hasCaption;
    public Function0 autoPlayHandler;
    public boolean captionShown;

    /**
     * Needs a non-null url and a host activity of the media viewer type; otherwise it throws
     * NullPointerException or ClassCastException.
     */
    public final void showMediaAttachment(String url, String previewUrl, String description) {
        url.getClass();
        FragmentActivity activity = this.getHostActivity();
        activity.getClass();
        ViewMediaActivity mediaActivity = (ViewMediaActivity)activity;
        boolean noDescription = TextUtils.isEmpty(description);
        this.captionShown = !noDescription;
        this.hasCaption = !noDescription;
        this.displayMedia(url, previewUrl, description, (noDescription ? false : mediaActivity.toolbarVisible));
        // Runs the previous unregister action first, so showing media again leaves only one
        // listener from this page.
        Function0 previousHandler = this.autoPlayHandler;
        if(previousHandler != null) {
            previousHandler.invoke();
        }
        // DispatchFunction2's kind 13 and DeferredAction4's kind 19, written out: the toolbar
        // listener shows or hides this page's controls, and the handler takes it off again.
        Function1 listener = visible -> {
            setPlayerVisible((Boolean) visible);
            return UnitObject.instance;
        };
        mediaActivity.toolbarListeners.add(listener);
        // Invoked once right away so the page matches the toolbar's current state.
        listener.invoke(mediaActivity.toolbarVisible);
        this.autoPlayHandler = () -> mediaActivity.toolbarListeners.remove(listener);
    }

    @Override
    public void onDestroyView() {
        Function0 handler = this.autoPlayHandler;
        if(handler != null) {
            handler.invoke();
        }
        this.autoPlayHandler = null;
        super.onDestroyView();
    }

    public abstract void setPlayerVisible(boolean visible);

    public abstract void hideControls();

    public abstract void displayMedia(String url, String previewUrl, String description, boolean showControls);
}
