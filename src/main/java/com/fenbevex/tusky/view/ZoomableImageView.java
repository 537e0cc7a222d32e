/*
 * Holds one image child and swaps it for each file. loadFromUri fetches the file through Glide
 * into a file target; loadFile then uses a plain ImageView loaded by Glide when the
 * container-format check accepts the file, or a SubsamplingScaleImageView otherwise, with
 * pixel-capped decoders for files carrying the JXL signature. setImageView releases the previous
 * child, by clearing its request or recycling it, before adding the new one at full size with the
 * stored click and touch listeners. A separate plain preview view is removed once onImageShown
 * runs, and reset clears pending requests, the preview and the listener so the view can be reused.
 */
package com.fenbevex.tusky.view;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

import unnamed.AppUtils;
import unnamed.DecoderFactory;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import unnamed.ImageEventListener;
import unnamed.LayoutChangeListener3;
import unnamed.ImageFileTarget;
import unnamed.ImageViewListener;
import unnamed.Logger2;
import unnamed.PhotoLoadAction;
import unnamed.RequestListenerAdapter;
import unnamed.CompatUtils2;
import unnamed.Utils;
import unnamed.ViewClearTarget;

public final class ZoomableImageView extends FrameLayout {
    /**
     * Used directly as the max scale when a subsampling view is created, and by configureZoom as a
     * multiplier of the fit scale.
     */
    private int maxZoom = 2;
    public static final List zoomLevels = AppUtils.listOf(
        new Integer[] {2, 4, 8}
    );

    /**
     * The current full-size child; only setImageView replaces it.
     */
    @Nullable
    private View imageView;

    @Nullable
    public ImageViewListener listener;

    @Nullable
    private ImageFileTarget glideTarget;

    /** The plain view under the zoomable child that shows the preview (PhotoLoadAction adds it). */
    @Nullable
    public ImageView plainImageView;

    @Nullable
    public View.OnClickListener onImageClickListener;

    /**
     * Kept so that each newly added child receives the same touch listener.
     */
    @Nullable
    private View.OnTouchListener onImageTouchListener;

    /**
     * Created lazily by getRequestManager; reset and onImageShown clear through it only if it
     * already exists.
     */
    @Nullable
    public RequestManager requestManager;

    // Bit 2 of defaults marks an omitted attrs argument.
    public ZoomableImageView(Context context, AttributeSet attrs, int defaults) {
        super(context, (defaults & 2) != 0 ? null : attrs, 0);
    }

    public ZoomableImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 4);
    }

    public ZoomableImageView(Context context) {
        this(context, null, 6);
    }

    /**
     * The old child's request is cleared, or its tiles recycled, before removal, so its image
     * memory is released before the next child is attached.
     */
    private final void setImageView(@NonNull View view) {
        if (imageView != null) {
            if (imageView instanceof ImageView) {
                getRequestManager().clear(new ViewClearTarget((ImageView) imageView));
            }
            if (imageView instanceof SubsamplingScaleImageView) {
                ((SubsamplingScaleImageView) imageView).recycle();
            }
            removeView(imageView);
        }
        view.setOnClickListener(onImageClickListener);
        view.setOnTouchListener(onImageTouchListener);
        // -1 is MATCH_PARENT in both directions, so the child fills the frame.
        addView(view, new FrameLayout.LayoutParams(-1, -1));
        imageView = view;
    }

    public final void configureZoom(SubsamplingScaleImageView subsamplingScaleImageView, boolean z) {
        int width;
        int height;

        // At 90 or 270 degrees the source width and height are swapped, so width and height
        // describe the image as it is displayed.
        if (subsamplingScaleImageView.getAppliedOrientation() == 90 || subsamplingScaleImageView.getAppliedOrientation() == 270) {
            width = subsamplingScaleImageView.getSHeight();
        } else {
            width = subsamplingScaleImageView.getSWidth();
        }

        if (subsamplingScaleImageView.getAppliedOrientation() == 90 || subsamplingScaleImageView.getAppliedOrientation() == 270) {
            height = subsamplingScaleImageView.getSWidth();
        } else {
            height = subsamplingScaleImageView.getSHeight();
        }

        int width2 = subsamplingScaleImageView.getWidth();
        int height2 = subsamplingScaleImageView.getHeight();
        // Before the image or the view is measured, a size can be 0, and dividing by it would give
        // infinity, so a fixed 0.5 double-tap scale is used instead.
        if (width == 0 || height == 0 || width2 == 0 || height2 == 0) {
            subsamplingScaleImageView.setDoubleTapZoomScale(0.5f);
        } else {
            float minScale = subsamplingScaleImageView.getMinScale();
            // For example, a minScale of 0.25 with maxZoom 2 gives max(1, 0.25) × 2 = 2.0.
            subsamplingScaleImageView.setMaxScale(Math.max(1.0f, minScale) * ((float) maxZoom));
            float f = (float) width;
            // f2 is the scale at which the image fills the view's width, and f4 the scale at which
            // it fills the view's height.
            float f2 = (float) width2 / f;
            float f3 = (float) height;
            float f4 = (float) height2 / f3;
            // When z is set and the image is more than twice as tall as it is wide, the view
            // animates to fill its width at the top. For example, a 1000x3000 image in a 500-wide
            // view gives scale 0.5, centred at (500, 0).
            if (z && f3 / f > 2.0f) {
                SubsamplingScaleImageView.AnimationBuilder builder = subsamplingScaleImageView.animateScaleAndCenter(
                    f2, new PointF(f / 2.0f, 0.0f)
                );
                if (builder != null) {
                    SubsamplingScaleImageView.AnimationBuilder easedBuilder = builder.withEasing(1);
                    if (easedBuilder != null) {
                        easedBuilder.start();
                    }
                }
            }
            // Double tap zooms to the largest of fill-width, fill-height and twice the fit scale,
            // capped at the max scale. For example, f2 0.5, f4 0.333 and minScale 0.3 give 0.6,
            // which is under a max of 2.0.
            float max = Math.max(f2, Math.max(f4, minScale * 2.0f));
            subsamplingScaleImageView.setDoubleTapZoomScale(max > subsamplingScaleImageView.getMaxScale() ? subsamplingScaleImageView.getMaxScale() : max);
        }
    }

    /**
     * The child stays attached, but its request is cleared or, for a subsampling child, its event
     * listener is removed and its tiles recycled.
     */
    public final void reset() {
        this.listener = null;

        // The file target is cleared only through an existing manager, so reset never creates one
        // just to clear it.
        if (this.glideTarget != null && requestManager != null) {
            requestManager.clear(glideTarget);
        }
        this.glideTarget = null;

        if (plainImageView != null) {
            ImageView imageView = plainImageView;
            if (requestManager != null) {
                requestManager.clear(new ViewClearTarget(plainImageView));
            }
            removeView((View) imageView);
        }
        plainImageView = null;

        if (imageView instanceof ImageView) {
            ImageView view = (ImageView) imageView;
            if (requestManager != null) {
                requestManager.clear(new ViewClearTarget(view));
            }
        }

        SubsamplingScaleImageView ssiv = this.getSsiv();
        if (ssiv != null) {
            ssiv.setOnImageEventListener(null);
            ssiv.recycle();
        }
    }

    @NonNull
    public final RequestManager getRequestManager() {
        if (requestManager == null) {
            // Created through Glide.with on this view, then reused for every later request and
            // clear.
            requestManager = Glide.with(this);
        }
        return requestManager;
    }

    public final void loadFromUri(@NonNull Uri uri, boolean z, @NonNull PhotoLoadAction onSuccess) {
        // Any earlier download is cancelled first, so only the newest target receives a file.
        if (glideTarget != null) {
            getRequestManager().clear(glideTarget);
        }
        // ImageLoadCallback's Glide-target kind 3 (ImageFileTarget): the downloaded file goes to
        // loadFile. With z set only a cached copy is taken.
        glideTarget = new ImageFileTarget(onSuccess, this);
        // DATA keeps the original source bytes in the disk cache, which a later call with z set
        // can then find.
        RequestBuilder requestBuilder = (RequestBuilder) ((RequestBuilder) getRequestManager()
            .asFile()
            .load(uri)
            .diskCacheStrategy(DiskCacheStrategy.DATA))
            .onlyRetrieveFromCache(z);
        requestBuilder.into(glideTarget);
    }

    public final void loadFile(@NonNull File file) {
        boolean isContainer;
        boolean isJXL;
        // The file is opened twice: once through a buffered stream for the container check, and
        // once to read its first 12 bytes raw for the signature check.
        try {
            FileInputStream fis = new FileInputStream(file);
            try {
                BufferedInputStream bis = new BufferedInputStream(fis, 8192);
                try {
                    isContainer = Logger2.isContainerFormat(bis);
                } finally {
                    bis.close();
                }
            } finally {
                fis.close();
            }

            fis = new FileInputStream(file);
            try {
                byte[] buf = new byte[12];
                int read = 0;
                // A read may return fewer bytes than requested, so the loop runs until 12 bytes
                // are read or the file ends; a shorter file passes its real count to the check.
                while (read < 12) {
                    int r = fis.read(buf, read, 12 - read);
                    if (r < 0) break;
                    read += r;
                }
                isJXL = CompatUtils2.startsWithJxlSignature(read, buf);
            } finally {
                fis.close();
            }
        } catch (IOException e) {
            // On any read error, the file goes to the subsampling view with EXIF-based
            // orientation.
            isContainer = false;
            isJXL = false;
        }

        if (isContainer) {
            loadImageWithGlide(file);
        } else {
            SubsamplingScaleImageView view = new SubsamplingScaleImageView(getContext());
            view.setMinimumTileDpi(160);
            view.setMinimumScaleType(1);
            if (isJXL) {
                Context ctx = getContext();

                boolean lowMem = false;
                ActivityManager am = (ActivityManager) ctx.getSystemService(ActivityManager.class);
                // The 16M-pixel cap (16,777,216) applies only when the activity manager exists,
                // the device does not report low RAM and the SDK is 26 or later; otherwise the cap
                // is 4M pixels.
                if (am != null && !am.isLowRamDevice() && Build.VERSION.SDK_INT >= 26) {
                    lowMem = true;
                }
                final long maxPixels = lowMem ? 16*1024*1024 : 4*1024*1024;
                view.setBitmapDecoderFactory(new DecoderFactory(maxPixels, (byte) 0));
                view.setRegionDecoderFactory(new DecoderFactory(maxPixels, (byte) 1));
                // JXL images are shown unrotated (0); other files use -1, which this library
                // treats as reading the orientation from EXIF.
                view.setOrientation(0);
            } else {
                view.setOrientation(-1);
            }
            // The image is set before the view is attached; setImageView then releases the
            // previous child and attaches this one.
            view.setMaxScale(maxZoom);
            view.addOnLayoutChangeListener(new LayoutChangeListener3(view, this, (byte) 2));
            view.setOnImageEventListener(new ImageEventListener(this, view, file));
            view.setImage(ImageSource.uri(Uri.fromFile(file)));
            setImageView(view);
        }
    }

    public final void loadImageWithGlide(@NonNull File file) {
        // The new child is swapped in first, so the previous child's request is cleared before
        // this load begins.
        ImageView view = new ImageView(getContext());
        setImageView(view);

        RequestBuilder gb = getRequestManager()
            .as(Drawable.class)
            .load(file);
        // AccountProvider's kind 15 (the failure) and ActionFunction's kind 14 (the reference to
        // onImageShown) written out; ImageTransitionFactory's kind 19 hands the drawable on as it is.
        gb = gb.listener(
            new RequestListenerAdapter(
                () -> kotlin.Unit.INSTANCE,
                () -> { onImageShown(); return kotlin.Unit.INSTANCE; }
            )
        );
        Utils.loadIntoImageView(gb, view, drawable -> drawable);
    }

    /**
     * The image is shown: the plain preview view beneath it is dropped (its pending request
     * cleared first) and the listener is told.
     */
    public final void onImageShown() {
        ImageView imageView = plainImageView;
        if (imageView != null) {
            if (requestManager != null) {
                requestManager.clear(new ViewClearTarget(imageView));
            }
            removeView(imageView);
        }
        plainImageView = null;
        if (listener != null) {
            listener.onImageShown();
        }
    }

    @Nullable
    public final View getImageView() {
        return this.imageView;
    }

    @Nullable
    public final ImageViewListener getListener() {
        return this.listener;
    }

    public final int getMaxZoom() {
        return maxZoom;
    }

    @Nullable
    public final SubsamplingScaleImageView getSsiv() {
        // Null when there is no child yet or the child is a plain ImageView.
        return imageView instanceof SubsamplingScaleImageView
        ? (SubsamplingScaleImageView) imageView
        : null;
    }

    public final void setListener(@Nullable ImageViewListener listener) {
        this.listener = listener;
    }

    public final void setMaxZoom(int i) {
        maxZoom = i;
    }

    public final void setOnImageClickListener(@Nullable View.OnClickListener onclicklistener) {
        // Applied to the preview and to the current child, and stored so that setImageView passes
        // it to the next child.
        onImageClickListener = onclicklistener;
        if (plainImageView != null) {
            plainImageView.setOnClickListener(onclicklistener);
        }

        if (imageView != null) {
            imageView.setOnClickListener(onclicklistener);
        }
    }

    public final void setOnImageTouchListener(@Nullable View.OnTouchListener listener) {
        // Unlike the click listener, this one is never given to the preview view.
        onImageTouchListener = listener;
        if (imageView != null) {
            imageView.setOnTouchListener(listener);
        }
    }
}
