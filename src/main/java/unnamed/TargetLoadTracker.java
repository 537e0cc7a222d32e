/*
 * Manages Glide loads for emoji load requests drawn into one view, which it holds only through a
 * weak reference. It follows the view's window attachment and visibility through its listener
 * callbacks, and every method shares isAttached, isShown and the targets list. Adding a target or
 * reattaching checks each request's moderation result and starts a load when needed; the coroutine
 * job and the layout listener run only while the view is attached and targets exist. Detaching
 * cancels the job and removes listeners but keeps the targets, while clearTargets drops them and
 * their loads.
 */
package unnamed;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.MimeTypeMap;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import kotlinx.coroutines.Job;

public final class TargetLoadTracker implements View.OnAttachStateChangeListener, ViewTreeObserver.OnGlobalLayoutListener {

    public final LifecycleListener attachListener;

    /**
     * Mirrors window attachment; registerObserver and startLoadJob do nothing while it is false.
     */
    public boolean isAttached;
    /**
     * Set by postPreFill, so later calls return early while it stays set.
     */
    public boolean isFetchScheduled;
    public boolean isShown;

    /**
     * The running load coroutine, or null; startLoadJob launches at most one at a time.
     */
    public Job job;
    /**
     * Set once the layout listener is added and cleared on unregister; while it is non-null,
     * registerObserver does not add the listener again.
     */
    public ViewTreeObserver observer;
    /**
     * Lifecycle owner that received attachListener, kept so unregisterObserver removes it from the
     * same lifecycle.
     */
    public LifecycleOwner root;
    public final SurfaceListener preFillRunnable;
    public RequestManager requestManager;
    public final ArrayList targets;
    /**
     * Weak, so the tracker does not keep the view alive; the methods that read it handle a cleared
     * reference.
     */
    public final WeakReference viewRef;

    public TargetLoadTracker(View view) {
        this.viewRef = new WeakReference(view);

        this.isAttached = view.isAttachedToWindow();
        this.isShown = view.isShown();

        this.attachListener = new LifecycleListener(this);
        this.targets = new ArrayList();
        this.preFillRunnable = new SurfaceListener(this, (byte) 1);
    }

    /**
     * Builds a Drawable request for one URL: the source is resolved, caching follows
     * target.isReady, default options apply, and sizing depends on the MIME type guessed from the
     * URL's file extension.
     */
    public static RequestBuilder buildRequest(
            RequestManager glide,
            String emojiUrl,
            EmojiLoadRequest target)
    {
        Object data = EmojiUtils.resolveEmojiSource(emojiUrl);
        RequestBuilder builder = glide.as(Drawable.class).load(data);

        builder = (RequestBuilder) AvatarLoader.withCachePolicy(builder, target.isReady())
                .apply(ImageOptions.DEFAULT_OPTIONS);

        String extension = "";

        // Extension of the last path segment, ignoring fragment and query;
        // stays empty if the segment has characters outside the allowed set
        extensionParsing:
        if (emojiUrl.length() != 0) {
            int extensionDivider = emojiUrl.length();
            int fragmentStart = StringUtils2.indexOf(emojiUrl, '#', 0, 6);

            if (fragmentStart > 0) {
                extensionDivider = fragmentStart;
            }

            int queryStart = StringUtils2.indexOf(emojiUrl, '?', extensionDivider - 1, 4);

            if (queryStart > 0) {
                extensionDivider = queryStart;
            }

            int pathStart = StringUtils2.indexOf(emojiUrl, '/', extensionDivider - 1, 4);
            int extStart = pathStart + 1;

            if (extStart != extensionDivider) {
                int dot = -1;

                for (int i = extStart; i < extensionDivider; i++) {
                    char c = emojiUrl.charAt(i);

                    if (c == '.') {
                        dot = i;
                        continue;
                    }

                    // Each upper bound is the character just past z, Z or 9, so these ranges are
                    // letters and digits; any other character ends parsing and leaves the
                    // extension empty.
                    if (('a' <= c && c < '{')
                            || ('A' <= c && c < '[')
                            || ('0' <= c && c < ':')
                            || (c == '_')
                            || (c == '-')
                            || (c == '(')
                            || (c == ')')
                            || (c == '%'))
                    {
                        continue;
                    }

                    break extensionParsing;
                }

                // The last dot wins: a segment b.tar.gz gives gz, b.png gives png, and a segment
                // with no dot gives no extension.
                if (dot != -1) {
                    extension = emojiUrl.substring(dot + 1, extensionDivider);
                }
            }
        }

        String mime = null;

        if (extension.length() > 0) {
            MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
            mime = mimeTypeMap.getMimeTypeFromExtension(extension);
        }

        ImageType imageType = RequestBodies.getImageType(mime);

        // Integer.MIN_VALUE is Glide's original-size marker, so an SVG keeps its own width and
        // takes the target view's height; other types turn off downsampling.
        if (imageType == ImageType.SVG) {
            int targetViewHeight = target.getTargetView().getHeight();

            builder = (RequestBuilder) builder.override(
                    Integer.MIN_VALUE,
                    targetViewHeight);

        } else {
            SampleStrategy sampleStrategy = SampleStrategy.NO_SAMPLING;

            builder = (RequestBuilder) builder.set(SampleStrategy.DOWNSAMPLE_OPTION, sampleStrategy);
        }

        return builder;
    }

    /**
     * Acts on the moderation result for the request's emoji text. Nothing happens if the view is
     * gone or the result matches the one already recorded. Otherwise the result is stored, any
     * earlier load is cleared and the request is reset; an allowed result then shows a
     * StopSignDrawable placeholder, while a disallowed one starts a new load.
     */
    public final void loadTargetIfVisible(EmojiLoadRequest request) {
        View view = (View) this.viewRef.get();
        if (view == null) {
            return;
        }

        ApiUtils apiUtils = InstanceStore.apiUtils;
        Context context = view.getContext();
        context.getClass();

        InstanceStore response = apiUtils.getEmojiModeration(context);
        String emojiText = request.getEmojiText();

        boolean allowed =
                response.isAllowed(emojiText);

        Boolean previousAllowed = request.getPreviousAllowed();

        if (DrawerUtils.equalsNullSafe(previousAllowed, allowed)) {
            return;
        }

        request.setAllowed(allowed);

        RequestManager requests = requestManager;
        // Within this class only addTarget sets requestManager, so before that call the result is
        // recorded but nothing is loaded.
        if (requests == null) {
            return;
        }

        requests.clear(request);

        request.reset();

        RequestBuilder primaryRequest;

        if (allowed) {
            request.setPlaceholder(new StopSignDrawable());
            return;
        }

        View targetView = (View) this.viewRef.get();

        String secondaryUrl = request.getSecondaryUrl();
        // With one URL, the retry wrapper goes on that request; with two, the secondary URL loads
        // as the thumbnail and only it gets the retry wrapper.
        if (secondaryUrl == null) {
            RequestBuilder singleRequest =
                buildRequest(requests,
                     request.getPrimaryUrl(),
                     request);

            if (targetView != null) {
                singleRequest = CoroutineUtils.withImageRetry(
                        singleRequest,
                        targetView,
                        false);
            }

            primaryRequest = singleRequest;

        } else {
            RequestBuilder mainRequest =
                buildRequest(requests,
                     request.getPrimaryUrl(),
                     request);

            RequestBuilder secondaryRequest =
                buildRequest(requests,
                     secondaryUrl,
                     request);

            if (targetView != null) {
                secondaryRequest = CoroutineUtils.withImageRetry(
                    secondaryRequest,
                    targetView,
                    false);
            }

            RequestBuilder combinedRequest = mainRequest
                .thumbnail(secondaryRequest);

            combinedRequest.getClass();
            primaryRequest = combinedRequest;
        }

        primaryRequest.into(request);
    }

    public final void addTarget(
            RequestManager requestManager,
            EmojiLoadRequest target)
    {
        // Order matters: the layout check runs before the target joins the list, so only existing
        // targets hear of a visibility change; requestManager is set before loadTargetIfVisible,
        // which needs it; and the target is added before registerObserver and startLoadJob, which
        // both need a non-empty list.
        this.onGlobalLayout();

        this.requestManager = requestManager;

        this.targets.add(target);

        target.setAttached(this.isAttached);

        this.registerObserver();

        this.loadTargetIfVisible(target);

        this.startLoadJob();
    }

    /**
     * Cancels the job and removes the listeners first, then clears each target's Glide load and
     * resets it; with no job and an empty list, nothing restarts until addTarget.
     */
    public final void clearTargets() {
        Job job = this.job;

        if (job != null) {
            job.cancel(null);
        }

        this.job = null;

        this.unregisterObserver();

        if (this.targets.isEmpty()) {
            return;
        }

        Iterator iterator = this.targets.iterator();
        while (iterator.hasNext()) {
            EmojiLoadRequest target = (EmojiLoadRequest) iterator.next();

            RequestManager manager = this.requestManager;
            if (manager != null) {
                manager.clear(target);
            }

            target.reset();
        }

        this.targets.clear();
    }

    /**
     * Launches, on the main dispatcher's immediate variant, a block that gets the view and this
     * tracker; it does nothing if the view is gone, the view is detached, a job already exists or
     * no targets remain.
     */
    public final void startLoadJob() {
        View view = (View) this.viewRef.get();

        if (view == null || !this.isAttached || this.job != null) {
            return;
        }

        if (this.targets.isEmpty()) {
            return;
        }

        LoadTargetBlock block = new LoadTargetBlock(
                (byte) 28,
                null,
                view,
                this);

        this.job = CoroutineBuilders.launch(
                Coroutines.createScope(MainDispatcherLoader.mainDispatcher.getImmediate()),
                null,
                null,
                block,
                3);
    }

    /**
     * Adds the layout listener and the lifecycle observer only when attached, not yet registered
     * and at least one target reports isReady; the first ready target triggers this and ends the
     * loop.
     */
    public final void registerObserver() {
        if (!this.isAttached) {
            return;
        }

        if (this.observer != null) {
            return;
        }

        ArrayList list = this.targets;
        if (list == null || list.isEmpty()) {
            return;
        }

        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            if (((EmojiLoadRequest) iterator.next()).isReady()) {
                View view = (View) this.viewRef.get();
                if (view == null) {
                    return;
                }

                ViewTreeObserver observer = view.getViewTreeObserver();
                observer.addOnGlobalLayoutListener(this);
                this.observer = observer;

                LifecycleOwner provider = ChannelFlows.findLifecycleOwner(view);
                this.root = provider;

                if (provider != null) {
                    Lifecycle delegate = provider.getLifecycle();

                    if (delegate != null) {
                        delegate.addObserver(this.attachListener);
                    }
                }

                return;
            }
        }
    }

    public final void postPreFill() {
        if (this.isFetchScheduled) {
            return;
        }

        // Clears all targets and then posts preFillRunnable to the main handler; the flag is set
        // before posting, so repeat calls are ignored.
        this.clearTargets();
        this.isFetchScheduled = true;
        EmojiUtils.mainHandler.post(this.preFillRunnable);
    }

    public final void unregisterObserver() {
        ViewTreeObserver observer = this.observer;

        // Removing a listener from a dead ViewTreeObserver throws, so removal happens only while
        // it is alive; both fields are nulled either way so registerObserver can register again.
        if (observer != null) {
            ViewTreeObserver validObserver =
                observer.isAlive() ? observer : null;

            if (validObserver != null) {
                validObserver.removeOnGlobalLayoutListener(this);
            }
        }
        this.observer = null;

        LifecycleOwner provider = this.root;
        if (provider != null) {
            Lifecycle delegate = provider.getLifecycle();

            if (delegate != null) {
                delegate.removeObserver(this.attachListener);
            }
        }
        this.root = null;
    }

    @Override
    public final void onGlobalLayout() {
        View view = (View) this.viewRef.get();

        boolean shown =
            view != null && view.isShown();

        // Targets are notified only when visibility really changes, since this runs on every
        // layout pass.
        if (this.isShown == shown) {
            return;
        }

        this.isShown = shown;

        ArrayList list = this.targets;
        if (list.isEmpty()) {
            return;
        }

        Iterator iterator = list.iterator();

        while (iterator.hasNext()) {
            EmojiLoadRequest request =
                    (EmojiLoadRequest) iterator.next();

            request.onShownChanged();
        }
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        view.getClass();

        // isAttached and each target's attached flag are set before registerObserver and
        // startLoadJob, which both return early while detached; moderation checks then run for
        // every target.
        this.isAttached = true;
        this.isShown = view.isShown();

        ArrayList list = this.targets;

        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            EmojiLoadRequest request = (EmojiLoadRequest) iterator.next();
            request.setAttached(true);
        }

        this.registerObserver();

        iterator = list.iterator();
        while (iterator.hasNext()) {
            EmojiLoadRequest request = (EmojiLoadRequest) iterator.next();
            this.loadTargetIfVisible(request);
        }

        this.startLoadJob();
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        view.getClass();

        // Targets stay in the list with attached set to false, so a later attach registers the
        // listeners again, rechecks each target and relaunches the job.
        this.isAttached = false;

        this.unregisterObserver();

        Job job = this.job;

        if (job != null) {
            job.cancel(null);
        }

        this.job = null;

        ArrayList list = this.targets;

        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            EmojiLoadRequest request = (EmojiLoadRequest) iterator.next();
            request.setAttached(false);
        }
    }
}
