/*
 * One Runnable that carries out one of many unrelated jobs, picked by the kind byte and applied to
 * two untyped slots, first and second, whose types depend on the kind. The constructors fix kind
 * and fill the slots. run casts the slots to whatever its branch expects, so a slot of the wrong
 * type fails with ClassCastException. The jobs range from UI work (swapping in a media route
 * button, showing an overflow popup, finishing item animations) to future and continuation
 * plumbing and share-target file persistence.
 */
package unnamed;

import kotlinx.coroutines.Job;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;
import android.view.View;
import android.view.ViewGroup;

import androidx.emoji2.text.MetadataRepo;
import androidx.sharetarget.ShortcutInfoCompatSaverImpl;

import com.github.penfeizhou.animation.io.Reader;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.LockSupport;

import org.xmlpull.v1.XmlSerializer;

import social.ree.chudsky.R;

public final class TaskRunnable2 implements Runnable {
    /**
     * Selects the branch in run and in toString. Values 0 to 21 have their own case; any other
     * value takes the default branch, which handles an ExecutingFuture.
     */
    public final byte kind;
    /**
     * The first operand, whose type depends on kind; for example the holder in kind 0 or the
     * output path in kind 19.
     */
    public final Object first;
    public final Object second;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                MultiRoleHolder holder = (MultiRoleHolder) this.first;
                Future future = (Future) this.second;
                Throwable thr = null;
                // Fast path: a future already known to have failed hands its cause straight to
                // hideOnError, without calling getDone.
                if (future instanceof DoneFuture) {
                    DoneFuture done = (DoneFuture) future;
                    if (done instanceof FailedFuture2) {
                        Object failed = done.value;
                        if (failed instanceof FailedFuture) {
                            thr = ((FailedFuture) failed).cause;
                        }
                    }
                    if (thr != null) {
                        holder.hideOnError(thr);
                        return;
                    }
                }
                Object result;
                try {
                    // Every other outcome goes through getDone. An ExecutionException is unwrapped
                    // to its cause, and any other throwable is passed on as it is.
                    result = FutureResults.getDone(future);
                } catch (ExecutionException e) {
                    holder.hideOnError(e.getCause());
                    return;
                } catch (Throwable x) {
                    holder.hideOnError(x);
                    return;
                }
                View routeButton = (View) result;
                ViewGroup parent = (ViewGroup) holder.secondary;
                View placeholder = (View) holder.primary;
                ViewGroup.LayoutParams params = placeholder.getLayoutParams();
                // Replaces holder.primary with the route button at the same child index in
                // holder.secondary, reusing its layout params and giving it the placeholder id.
                // The index is read before removeView so the slot is kept. Without layout params
                // the placeholder stays in place and only a report is logged.
                if (params != null) {
                    routeButton.setId(R.id.exo_media_route_button_placeholder);
                    routeButton.setLayoutParams(params);
                    int index = parent.indexOfChild(placeholder);
                    parent.removeView(placeholder);
                    parent.addView(routeButton, index);
                    routeButton.setVisibility(View.VISIBLE);
                    ((SettingsFragment) holder.tertiary).controller.attach(routeButton, true);
                } else {
                    Logger2.report("The media route button placeholder missing layout params.");
                }
                break;
            }
            case 1: {
                OverflowMenuPopup popup = (OverflowMenuPopup) this.second;
                ActionMenuController vh = (ActionMenuController) this.first;
                Menu2 menu = vh.menu;
                // The menu callback is told about the change before any popup is shown.
                if (menu != null) {
                    Listener l1 = menu.callback;
                    if (l1 != null) {
                        l1.onMenuChanged(menu);
                    }
                }
                View anchor = (View) vh.anchor;
                // Without a window token the anchor is not attached to a window, so nothing is
                // shown. pendingOpen is cleared on every path, so the request is consumed either
                // way.
                if (anchor != null && anchor.getWindowToken() != null) {
                    if (!popup.isShowing()) {
                        // A popup with no anchor view is neither shown nor recorded as vh.popup.
                        if (popup.anchorView != null) {
                            popup.show(0, 0, false, false);
                            vh.popup = popup;
                        }
                    } else {
                        vh.popup = popup;
                    }
                }
                vh.pendingOpen = null;
                break;
            }
            case 2: {
                LifecycleCallbacks cb = (LifecycleCallbacks) this.second;
                cb.target = this.first;
                break;
            }
            case 3: {
                ((Application) this.second).unregisterActivityLifecycleCallbacks(
                        (Application.ActivityLifecycleCallbacks) this.first
                );
                break;
            }
            case 4: {
                Object delegate = this.first;
                Object inst = this.second;
                try {
                    // Uses the variant that also takes a reason string when it exists, and
                    // otherwise the two-argument one; both receive the delegate and false.
                    if (RecreationHelper.performStopWithReason != null) {
                        RecreationHelper.performStopWithReason.invoke(inst, new Object[]{delegate, Boolean.FALSE, "AppCompat recreation"});
                    } else {
                        RecreationHelper.performStop.invoke(inst, new Object[]{delegate, Boolean.FALSE});
                    }
                } catch (RuntimeException e) {
                    // Only a plain RuntimeException, not a subclass, whose message starts with
                    // "Unable to stop" is rethrown. Every other failure of the call is swallowed.
                    if (e.getClass() == RuntimeException.class
                            && e.getMessage() != null
                            && e.getMessage().startsWith("Unable to stop")) {
                        throw e;
                    }
                }
                catch (Throwable x) {
                }
                break;
            }
            case 5: {
                // A null snapshot, which is what the kind 5 constructor starts with, means nothing
                // is dispatched.
                LoadStateSnapshot states = (LoadStateSnapshot) ((AtomicReference) this.second).get();
                if (states != null) {
                    // CopyOnWriteArrayList iterates over a snapshot, so listeners added or removed
                    // during dispatch do not disturb the loop.
                    Iterator it = ((CopyOnWriteArrayList) ((EmojiPickerModel) this.first).listeners).iterator();
                    while (it.hasNext()) {
                        ((UnaryCallback) it.next()).invoke(states);
                    }
                }
                break;
            }
            case 6: {
                ChannelFlows lfl = (ChannelFlows) this.second;
                try {
                    // Exceptions thrown by onResultReady itself are caught as well and passed to
                    // onError.
                    lfl.onResultReady(MetadataRepo.create(
                            ((Context) this.first).getAssets(),
                            "NotoColorEmojiCompat.ttf"));
                }
                catch (Throwable x) {
                    lfl.onError(x);
                }
                break;
            }
            case 7: {
                Typeface tf = (Typeface) this.first;
                StatusMediaDelegate asi = (StatusMediaDelegate) this.second;
                ChannelFlows lfl = (ChannelFlows) asi.pending;
                // A null pending means nobody is waiting, so the typeface is dropped.
                if (lfl != null) {
                    lfl.onFontRetrieved(tf);
                }
                break;
            }
            case 8: {
                Authenticator asf = Authenticator.getInstance();
                DelayedScheduleTracker woli = (DelayedScheduleTracker) this.first;
                int webpQuality = DelayedScheduleTracker.DELAY;
                CacheEntry e = (CacheEntry) this.second;
                asf.getClass();
                // Wraps the single entry in a one-element array, the form schedule takes.
                woli.scheduler.schedule(new CacheEntry[]{e});
                break;
            }
            case 9: {
                RequestTracker rt = (RequestTracker) this.second;
                // The latch arrives before either lock is taken.
                rt.latch.arrive();
                // Locks rt.lock first and then the registry. Code that takes the two in the
                // opposite order could deadlock with this branch.
                synchronized (rt.lock) {
                    Registry l = (Registry)this.first;
                    synchronized (l) {
                        // Delivers the registry's current value only while this tracker is still
                        // registered under Builders.DEFAULT.
                        if (l.listeners.entries.contains(new ListenerKey((RequestTracker) this.second, Builders.DEFAULT))) {
                            Registry r2 = (Registry) this.first;
                            RequestTracker rt2 = (RequestTracker) this.second;
                            r2.getClass();
                            try {
                                rt2.deliver(r2.current, 5);
                            } catch (Throwable th) {
                                // A failure in deliver escapes as CallbackException, so checkDone
                                // below is not reached on that run.
                                throw new CallbackException(th);
                            }
                        }
                        ((Registry) this.first).checkDone();
                    }
                }
                break;
            }
            case 10: {
                GlobalState rs = GlobalState.getInstance();
                rs.getClass();
                // Coroutines.checkMainThread runs before any state changes. The ready flag is then
                // set before the owner is marked finished, its draw listener removed and its
                // callbacks cleared.
                Coroutines.checkMainThread();
                rs.ready.set(true);
                ((ViewDrawListener) this.first).owner.finished = true;
                View view = ((ViewDrawListener) this.first).view;
                ViewDrawListener rvdl = (ViewDrawListener) this.second;
                // Removes the second listener from the first listener's view, so the draw observer
                // stops calling it.
                view.getViewTreeObserver().removeOnDrawListener(rvdl);
                ((ViewDrawListener) this.first).owner.callbacks.clear();
                break;
            }
            case 11: {
                try {
                    // Bounds are built only while still null: a missing reader is created from the
                    // loader's data, and an existing one is reset before it is read.
                    if (((AnimatedFrameDecoder) this.first).bounds == null) {
                        if (((AnimatedFrameDecoder) this.first).reader == null) {
                            Reader reader = ((AnimatedFrameDecoder) this.first).createReader(
                                    ((AnimatedFrameDecoder) this.first).loader.obtain());
                            ((AnimatedFrameDecoder) this.first).reader = reader;
                        } else {
                            ((AnimatedFrameDecoder) this.first).reader.reset();
                        }
                        ((AnimatedFrameDecoder) this.first).initBounds(
                                ((AnimatedFrameDecoder) this.first).read(
                                        ((AnimatedFrameDecoder) this.first).reader));
                    }
                }
                catch (Exception | OutOfMemoryError thr) {
                    ((AnimatedFrameDecoder) this.first).bounds = AnimatedFrameDecoder.EMPTY_BOUNDS;
                }
                finally {
                    // The waiting thread is unparked on success and failure alike; on failure,
                    // bounds has already become EMPTY_BOUNDS. If unpark comes before that thread
                    // parks, LockSupport keeps the permit, so its next park returns at once.
                    LockSupport.unpark((Thread) this.second);
                }
                break;
            }
            case 12: {
                RecyclerHost rce = (RecyclerHost) this.first;
                AnimatedFractionHolder rjg = (AnimatedFractionHolder) this.second;
                ItemHolder rrv = rjg.holder;
                // Continues only while the RecyclerView exists, its F flag is set, this animation
                // was not overridden, and the holder still has a position (-1 means it has none).
                if (rce.recyclerView != null && rce.recyclerView.F && !rjg.overridden && rrv.getPosition() != -1) {
                    ListItemAnimator itemAnimator = rce.recyclerView.getItemAnimator();
                    if (itemAnimator == null || !itemAnimator.isRunning()) {
                        // Finish only once no other animation is still pending; otherwise try again later.
                        int i = 0;
                        int size = rce.animations.size();
                        while (true) {
                            if (i >= size) {
                                rce.callback.onAnimationsDone(rrv);
                                break;
                            } else if (!((AnimatedFractionHolder) rce.animations.get(i)).ended) {
                                rce.recyclerView.post(this);
                                break;
                            } else {
                                ++i;
                            }
                        }
                    }
                    else {
                        // Reposts this same runnable, so the check repeats until the animator
                        // stops running or one of the conditions above fails.
                        rce.recyclerView.post(this);
                    }
                }
                break;
            }
            case 13: {
                // Resumes the intercepted continuation with a failure result that wraps the
                // throwable in first.
                ContinuationIntercepts.intercepted(
                        (SuspendContinuation10) this.second).resume(
                        Results.asFailure((Throwable) this.first));
                break;
            }
            case 14: {
                ((Consumer3) this.second).accept(this.first);
                break;
            }
            case 15: {
                ((PendingContinuation) this.first).dispatchTo((ExecutorDispatcherImpl) this.second);
                break;
            }
            case 16: {
                ShortcutInfoCompatSaverImpl sis = (ShortcutInfoCompatSaverImpl) this.first;
                ArrayList<LabeledEntry2> ss = (ArrayList<LabeledEntry2>) this.second;
                // sis.d receives the list before anything is written to disk.
                sis.d(ss);
                // Write to a temporary file first, then move it over the target file.
                MultiRoleHolder af = new MultiRoleHolder(sis.f);
                File tempFile = (File) af.secondary;
                FileOutputStream str = null;
                try {
                    str = af.openAtomicOutput();
                    BufferedOutputStream bos = new BufferedOutputStream(str);
                    XmlSerializer xs = Xml.newSerializer();
                    xs.setOutput(bos, "UTF_8");
                    xs.startDocument(null, Boolean.valueOf(true));
                    xs.startTag(null, "share_targets");
                    int i = 0;
                    int size = ss.size();
                    while (i < size) {
                        // Writes each target as a child of the share_targets root element.
                        ShareTargetXml.writeTarget(
                                xs, (LabeledEntry2) ss.get(i));
                        i++;
                    }
                    xs.endTag(null, "share_targets");
                    xs.endDocument();
                    // Flushes both streams and syncs the file descriptor so the data is on disk
                    // before the rename. Failures of sync and close are ignored.
                    bos.flush();
                    str.flush();
                    try {
                        str.getFD().sync();
                    } catch (IOException x) {
                    }
                    try {
                        str.close();
                    } catch (IOException x) {
                    }
                    // A directory at the target path is deleted first, since renameTo cannot
                    // replace a directory with a file. Failures here and in the rename are not
                    // raised.
                    if (sis.f.isDirectory()
                            && !sis.f.delete()) {
                        sis.f.toString();
                    }
                    if (!tempFile.renameTo(sis.f)) {
                        tempFile.toString();
                        sis.f.toString();
                    }
                }
                catch (Exception thr) {
                    Objects.toString(sis.f);
                    // If the stream was opened, the partial temp file is synced, closed and
                    // deleted. The error is then rethrown as a RuntimeException that names the
                    // target.
                    if (str != null) {
                        try {
                            str.getFD().sync();
                        } catch (IOException x) {
                        }
                        try {
                            str.close();
                        } catch (IOException x) {
                        }
                        if (!tempFile.delete()) {
                            Objects.toString(tempFile);
                        }
                    }
                    throw new RuntimeException(
                            "Failed to write to file " + sis.f, thr);
                }
                break;
            }
            case 17: {
                FallbackFuture fc1 = (FallbackFuture) this.second;
                try {
                    // Blocks until second completes. Its value is discarded, and first completes
                    // with null, or with whatever exception get threw.
                    fc1.get();
                    ((FallbackFuture) this.first).set(null);
                } catch (Exception thr) {
                    ((FallbackFuture) this.first).setException(thr);
                }
                break;
            }
            case 18: {
                ShortcutInfoCompatSaverImpl sisi = (ShortcutInfoCompatSaverImpl) this.first;
                ArrayMapBase sact = sisi.b;
                try {
                    // Any exception from the two e calls, the read of file f, or the d call is
                    // swallowed. Entries already put into b stay there.
                    ShortcutInfoCompatSaverImpl.e((File) this.second);
                    ShortcutInfoCompatSaverImpl.e(sisi.g);
                    sact.putAll(
                            ShareTargetXml.readTargets(
                                    sisi.a, (File) (sisi.f)));
                    // d receives a copy of the map's values, not the live collection.
                    sisi.d(new ArrayList(sact.values()));
                }
                catch (Exception thr) {
                }
                break;
            }
            case 19: {
                Bitmap bm = (Bitmap) this.second;
                String p = (String) this.first;
                if (!TextUtils.isEmpty(p)) {
                    Throwable thr;
                    try {
                        try (FileOutputStream fos = new FileOutputStream(new File(p))) {
                            // Quality 100 is ignored for PNG, which is lossless. When compress
                            // returns false, the RuntimeException thrown here is caught below and
                            // logged and reported like an I/O error.
                            if (!bm.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                                Log.wtf("ShortcutInfoCompatSaver", "Unable to compress bitmap");
                                throw new RuntimeException(
                                        "Unable to compress bitmap for saving " + p);
                            }
                        }
                        // Success returns here; try-with-resources has already closed the stream.
                        return;
                    } catch (IOException x) {
                        thr = x;
                    } catch (RuntimeException x) {
                        thr = x;
                    } catch (OutOfMemoryError x) {
                        thr = x;
                    }
                    // Failures are logged and reported but never rethrown to the caller.
                    Log.wtf("ShortcutInfoCompatSaver", "Unable to write bitmap to file", thr);
                    ErrorReporter.report(
                            StringConcat.concat("Unable to write bitmap to file ", p),
                            thr
                    );
                    return;
                } else {
                    // A null or empty path is rejected without touching the bitmap.
                    Logger2.fail("path is empty");
                }
                break;
            }
            case 20: {
                // Skips the work when second already holds an Outcome2. Otherwise it runs first
                // and completes second with null or with the thrown exception.
                if (!(((FallbackFuture) this.second).value instanceof Outcome2)) {
                    try {
                        ((Runnable) this.first).run();
                        ((FallbackFuture) this.second).set(null);
                    } catch (Exception thr) {
                        ((FallbackFuture) this.second).setException(thr);
                    }
                }
                break;
            }
            case 21: {
                MediaCacheManager mdkt = ((LoadRequest) this.first)
                        .runtime
                        .cacheManager;
                String key = (String) this.second;
                CacheEntry e;
                // The cache lock is released before the request lock is taken, so this branch
                // never holds both at once.
                synchronized (mdkt.lock) {
                    CacheValue ec = mdkt.lookup(key);
                    e = ec != null ? ec.entry : null;
                }
                if (e != null
                        && !Objects2.areEqual(ConstraintSet.DEFAULT, e.constraints)) {
                    synchronized (((LoadRequest) this.first).lock) {
                        ((LoadRequest) this.first).entries.put(
                                DiffInput.keyOf(e), e);
                        // Both maps are keyed by DiffInput.keyOf(e), and the job is created and
                        // stored under the same request lock as the entry.
                        LoadRequest mbkz = (LoadRequest) this.first;
                        Job job = LoaderFactory.create(
                                mbkz.scope,
                                e,
                                ((LoadRequest) this.first).config.dispatcher,
                                mbkz
                        );
                        ((LoadRequest) this.first)
                                .jobs.put(
                                        DiffInput.keyOf(e),
                                        job
                                );
                    }
                }
                break;
            }
            default: {
                ExecutingFuture fb = (ExecutingFuture) this.second;
                Object fc;
                // A cancelled future cancels the continuation instead of reading a value.
                if (fb.isCancelled()) {
                    ((PendingContinuation) this.first).cancel(null);
                }
                else {
                    try {
                        // Waits without reacting to interruption, then completes the continuation
                        // with the value.
                        fc = FutureValues.getUninterruptibly(fb);
                        ((PendingContinuation) this.first).complete(fc);
                    }
                    catch (ExecutionException thr) {
                        Throwable t = thr.getCause();
                        // An ExecutionException without a cause throws NullCauseException, after
                        // passing its stack trace through Objects2.sanitizeStackTrace. With a
                        // cause, the continuation completes with a Failure2 that wraps it.
                        if (t == null) {
                            NullCauseException nce = new NullCauseException();
                            Objects2.sanitizeStackTrace(
                                    (Throwable)nce,
                                    Objects2.class.getName());
                            throw nce;
                        }
                        ((PendingContinuation) this.first).complete(
                                new Failure2(t)
                        );
                    }
                }
                break;
            }
        }
    }

    /**
     * Kind 5 starts with an empty AtomicReference, so run dispatches nothing until a snapshot is
     * stored in second.
     */
    public TaskRunnable2(EmojiPickerModel emv) {
        this.kind = (byte) 5;
        this.first = (Object) emv;
        this.second = new AtomicReference((Object) null);
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 0: {
                MultiRoleHolder mss = new MultiRoleHolder(
                        TaskRunnable2.class.getSimpleName(),
                        (byte) 20
                );
                // Kind 0 describes itself with this class's simple name, followed by the holder in
                // first, which is appended as the new tail ValueNode. All other kinds use
                // Object.toString.
                MultiRoleHolder mss2 = (MultiRoleHolder) this.first;
                ValueNode sps1 = new ValueNode((byte) 14, false);
                ((ValueNode) mss.tertiary).secondary = sps1;
                mss.tertiary = (ValueNode) sps1;
                sps1.primary = (Object) mss2;
                return mss.toString();
            }
            default: {
                return super.toString();
            }
        }
    }

    public TaskRunnable2(RecyclerHost rce, AnimatedFractionHolder rjg, int scrollState) {
        this.kind = (byte) 12;
        this.first = (Object) rce;
        this.second = (Object) rjg;
    }

    /**
     * Kind 19 puts the path in first and the bitmap in second.
     */
    public TaskRunnable2(ShortcutInfoCompatSaverImpl sisi,  Bitmap bm, String p) {
        this.kind = (byte) 19;
        this.second = (Object) bm;
        this.first = (Object) p;
    }

    /**
     * General constructor that puts p1 in first and p2 in second.
     */
    public TaskRunnable2(byte kind, Object p1, Object p2, boolean p3) {
        this.kind = (byte) kind;
        this.first = (Object) p1;
        this.second = (Object) p2;
    }

    /**
     * Note the swap: p1 is stored in second and p2 in first, the reverse of the four-argument
     * constructor.
     */
    public TaskRunnable2(Object p1, Object p2, byte p3) {
        this.kind = (byte) p3;
        this.second = (Object) p1;
        this.first = (Object) p2;
    }
}
