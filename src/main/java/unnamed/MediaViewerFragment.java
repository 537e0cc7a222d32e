package unnamed;

import androidx.fragment.app.FragmentActivity;

import android.text.TextUtils;

import com.fenbevex.tusky.ViewMediaActivity;

public abstract class MediaViewerFragment extends BaseFragment2 {
    public boolean hasCaption;
    public DeferredAction4 autoPlayHandler;
    public boolean captionShown;

    /**
     * The host activity must be ViewMediaActivity. The caption shows only for a non-empty
     * description; controls start shown only if the toolbar is also visible.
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
        // Runs the previous handler before a new toolbar listener is registered.
        DeferredAction4 previousHandler = this.autoPlayHandler;
        if(previousHandler != null) {
            previousHandler.call();
        }
        DispatchFunction2 listener = new DispatchFunction2(this, (byte) 13);
        mediaActivity.toolbarListeners.add(listener);
        // Applied at once so the current toolbar state takes effect without waiting for a change.
        listener.apply(mediaActivity.toolbarVisible);
        this.autoPlayHandler = new DeferredAction4(mediaActivity, listener, (byte) 19);
    }

    @Override
    public void onDestroyView() {
        // Runs the handler once and clears it, so a later showMediaAttachment does not run it
        // again.
        DeferredAction4 handler = this.autoPlayHandler;
        if(handler != null) {
            handler.call();
        }
        this.autoPlayHandler = null;
        called = true;
    }

    public abstract void setPlayerVisible(boolean visible);

    public abstract void hideControls();

    public abstract void displayMedia(String url, String previewUrl, String description, boolean showControls);
}
