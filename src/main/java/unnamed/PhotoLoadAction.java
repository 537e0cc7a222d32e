/*
 * Drives the two-stage photo load of ViewImageFragment as a Boolean callback whose behaviour
 * depends on kind. Kind 0 covers the preview: on true it releases the activity's postponed enter
 * transition; on false it loads the preview URI from cache only into a plain ImageView under the
 * zoomable view and reports through a new kind-1 action. Any other kind covers the full image: it
 * either only preloads the original while startPostponedTransition is set, or loads it into the
 * zoomable view, and then releases the transition in both cases.
 */
package unnamed;

import kotlin.reflect.KProperty;
import android.net.Uri;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;

import com.fenbevex.tusky.ViewMediaActivity;
import com.fenbevex.tusky.view.ZoomableImageView;

public final class PhotoLoadAction implements Function1 {
    public final byte kind;
    public final ViewImageFragment viewer;

    public PhotoLoadAction(ViewImageFragment viewImageFragment, byte b) {
        this.kind = b;
        this.viewer = viewImageFragment;
    }

    @Override
    public final Object invoke(Object arg) {
        byte kind = this.kind;
        UnitObject unitObject = UnitObject.instance;
        ViewImageFragment viewer = this.viewer;
        // Unboxing throws NullPointerException for a null argument.
        boolean booleanValue = (Boolean) arg;
        switch (kind) {
            case 0:
                if (booleanValue) {
                    PhotoActionsListener photoActionsListener = viewer.photoActionsListener;
                    if (photoActionsListener == null) {
                        // An unset listener always ends in an exception, and the throw null makes
                        // the branch terminate even if the helper returns.
                        DrawerUtils.throwUninitialized("photoActionsListener");
                        throw null;
                    }
                    ((ViewMediaActivity) photoActionsListener).startPostponedEnterTransition();
                } else {
                    KProperty[] kPropertyArr = ViewImageFragment.BINDING_PROPERTIES;
                    ZoomableImageView zoomableImage = viewer.getBinding10().photoView;
                    Uri uri = viewer.previewUri;
                    // Fails with NullPointerException here if previewUri is unset, before any view
                    // is touched.
                    uri.getClass();
                    // The preview load outcome is routed into a kind-1 action, so the full-image
                    // step runs after the preview attempt.
                    PhotoLoadAction onPreviewLoaded = new PhotoLoadAction(viewer, (byte) 1);
                    // The plain image view is created lazily beneath the zoomable content
                    ImageView plainImage = zoomableImage.plainImageView;
                    if (plainImage == null) {
                        plainImage = new ImageView(zoomableImage.getContext());
                        plainImage.setOnClickListener(zoomableImage.onImageClickListener);
                        // Index 0 puts the view beneath the existing children, and MATCH_PARENT
                        // (-1) in both directions fills the container.
                        zoomableImage.addView(plainImage, 0, new FrameLayout.LayoutParams(-1, -1));
                        zoomableImage.plainImageView = plainImage;
                    }
                    // With onlyRetrieveFromCache(true), Glide only shows the preview if it is
                    // already cached; otherwise the request fails instead of fetching.
                    RequestBuilder request = (RequestBuilder) zoomableImage.getRequestManager().asDrawable().load(uri).onlyRetrieveFromCache(true);
                    LoadCallback loadCallback = new LoadCallback(onPreviewLoaded, (byte) 0);
                    LoadCallback doneCallback = new LoadCallback(onPreviewLoaded, (byte) 1);
                    // Both callbacks forward to the same onPreviewLoaded action and differ only in
                    // their byte.
                    request.listener(new RequestListenerAdapter(doneCallback, loadCallback)).into(plainImage);
                }
                return unitObject;
            default: {
                load:
                {
                    if (booleanValue) {
                        // While startPostponedTransition is set, this path sets imageLoadPending
                        // and only starts the download.
                        if (viewer.startPostponedTransition) {
                            viewer.imageLoadPending = true;
                            ZoomableImageView zoomableImage = viewer.getBinding10().photoView;
                            Uri uri = viewer.imageUri;
                            uri.getClass();
                            // Glide's preload of the download-only request (the original into its disk cache).
                            zoomableImage.getRequestManager().downloadOnly().load(uri).preload();
                            // Leaves the labelled block, which skips loadFromUri but still
                            // releases the transition below.
                            break load;
                        }
                    } else {
                        KProperty[] kPropertyArr = ViewImageFragment.BINDING_PROPERTIES;
                    }
                    ZoomableImageView zoomableImage = viewer.getBinding10().photoView;
                    Uri uri = viewer.imageUri;
                    uri.getClass();
                    // Reached on false, or on true when startPostponedTransition is not set.
                    zoomableImage.loadFromUri(uri, false, null);
                }
                // Runs after either branch of the labelled block, so the transition is released
                // whether the image was loaded or only preloaded.
                PhotoActionsListener photoActionsListener = viewer.photoActionsListener;
                if (photoActionsListener == null) {
                    DrawerUtils.throwUninitialized("photoActionsListener");
                    throw null;
                }
                ((ViewMediaActivity) photoActionsListener).startPostponedEnterTransition();
                return unitObject;
            }
        }
    }
}
