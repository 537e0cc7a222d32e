/*
 * Gathers static helpers for an Android client: RecyclerView decoration choice, timeline change
 * payloads, Kotlin interop checks (function arity, mutable map casts, Result failures, coroutine
 * context elements), flow buffering and context wrapping, lifecycle-bound launches, error
 * classification for retries, relative time strings, EmojiCompat processing and theme overlay
 * wrapping of a Context. Most methods stand alone, with a few chains: checkFunctionArity and
 * asMutableMap fail through throwClassCastException, throwIfFailure goes through rethrowUnchecked,
 * and wrapWithTheme delegates to wrapWithThemeOverlay, which reads the two static attribute
 * arrays. diffFields emits change names that collectChangeTypes accepts. No method keeps state
 * between calls.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.functions.Function6;
import kotlin.Result;
import kotlin.jvm.internal.markers.KMappedMarker;

import retrofit2.HttpException;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.materialdrawer.holder.ImageHolder;
import com.mikepenz.materialdrawer.model.BaseDrawerItem;

import java.io.IOException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.SSLHandshakeException;

import social.ree.chudsky.R;
import kotlinx.coroutines.Job;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.sequences.SequencesKt;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlin.jvm.internal.FunctionBase;
import androidx.lifecycle.Lifecycle;
import androidx.emoji2.text.EmojiCompat;

public abstract class CommonUtils3 {
    /**
     * Holds a single attribute, materialThemeOverlay, which wrapWithThemeOverlay reads at index 0.
     * The static block below fills it in.
     */
    public static final int[] THEME_OVERLAY_ATTRS;
    /**
     * Index order matters: wrapWithThemeOverlay prefers the style at index 0 (android:theme) and
     * falls back to index 1 (the app's own theme attribute) only when index 0 is unset.
     */
    public static final int[] THEME_ATTRS = {
            android.R.attr.theme,
            R.attr.theme
    };

    static {
        int[] overlayAttrs = new int[1];
        overlayAttrs[0] = R.attr.materialThemeOverlay;
        THEME_OVERLAY_ATTRS = overlayAttrs;
    }

    /**
     * Picks a decoration by the enum's ordinal, so the mapping follows DividerStyle's declaration
     * order: 0 adds nothing, 1 adds a SeparatorItemDecoration and 2 adds a RecyclerDecoration.
     * Reordering the constants changes which decoration each style gets.
     */
    public static final void applyItemDecoration(
            RecyclerView recyclerView,
            DividerStyle dividerStyle
    ) {
        RecyclerView.ItemDecoration decoration;
        // These getClass() calls, here and in the methods below, only force a NullPointerException
        // on a null argument before any work starts.
        dividerStyle.getClass();
        Context context
                = recyclerView.getContext();
        context.getClass();
        int ordinal = dividerStyle.ordinal();
        if (ordinal == 0) {
            decoration
                    = null;
        }
        else if (ordinal == 1) {
            decoration
                    = new SeparatorItemDecoration(context);
        }
        else if (ordinal == 2) {
            decoration
                    = new RecyclerDecoration(context, (byte) 0);
        }
        else {
            // Any other ordinal is reported through ErrorReporter, and nothing is added.
            ErrorReporter.noWhenBranchMatched();
            return;
        }
        if (decoration != null) {
            recyclerView.addItemDecoration(decoration);
        }
    }

    /**
     * Returns the same map instance, typed as a mutable Map. A map carrying Kotlin's KMappedMarker
     * instead gets a ClassCastException naming kotlin.collections.MutableMap.
     */
    public static Map<String, Set<String>> asMutableMap(
            LinkedHashMap linkedHashMap
    ) {
        if (linkedHashMap instanceof KMappedMarker) {
            throwClassCastException(
                    linkedHashMap,
                    "kotlin.collections.MutableMap"
            );
            throw null;
        }
        return linkedHashMap;
    }

    /**
     * A null value passes without a check. Any other value must be a Kotlin function of arity i
     * according to isFunctionOfArity, or a ClassCastException naming kotlin.jvm.functions.Function
     * plus i is thrown; for example, i = 2 names Function2.
     */
    public static void checkFunctionArity(int i, Object obj) {
        if (obj == null || isFunctionOfArity(
                i,
                obj
        )) {
            return;
        }
        throwClassCastException(
                obj,
                "kotlin.jvm.functions.Function" + i
        );
        throw null;
    }

    /**
     * Returns which parts of a status changed between two versions, or null. Null comes back when
     * either item is not a StatusItem, when the new one is a placeholder, when the two are not the
     * same item, or when nothing tracked differs.
     */
    public static final ArrayList diffFields(
            TimelineItem oldItem,
            TimelineItem newItem
    ) {
        if (oldItem instanceof StatusItem) {
            StatusItem oldStatus = (StatusItem) oldItem;
            if (newItem instanceof StatusItem) {
                StatusItem newStatus = (StatusItem) newItem;
                if (!newStatus.placeholder && oldStatus.isSameItem(newStatus)) {
                    // At most two names can be added, hence the capacity of 2.
                    ArrayList arrayList
                            = new ArrayList(2);
                    // Any change to the three flags or the three counters collapses into one
                    // "actions" entry. For example, favouritesCount going from 4 to 5 with nothing
                    // else changed yields ["actions"].
                    if (oldStatus.favourited != newStatus.favourited || oldStatus.reblogged != newStatus.reblogged
                            || oldStatus.bookmarked != newStatus.bookmarked
                            || oldStatus.favouritesCount != newStatus.favouritesCount
                            || oldStatus.reblogsCount != newStatus.reblogsCount
                            || oldStatus.repliesCount != newStatus.repliesCount) {
                        arrayList.add(
                                "actions"
                        );
                    }
                    if (!DrawerUtils.equalsNullSafe(
                            oldStatus.reactions,
                            newStatus.reactions
                    )) {
                        arrayList.add(
                                "reactions"
                        );
                    }
                    // An empty list is never returned; with no tracked difference the method falls
                    // through to null, the same as the non-matching cases.
                    if (!arrayList.isEmpty()) {
                        return arrayList;
                    }
                }
                return null;
            }
        }
        return null;
    }

    /**
     * Maps a kotlinx.coroutines capacity code onto buffer(). -1 (CONFLATED) becomes capacity 0
     * with DROP_OLDEST, while any i >= 0 and -2 (BUFFERED) pass through unchanged with SUSPEND;
     * for example, i = 64 gives buffer(flow, 64, SUSPEND).
     */
    public static Flow withBufferSize(
            Flow flowCollector,
            int i
    ) {
        BufferOverflow overflow;
        int capacity;
        if (i >= 0 || i == -2 || i == -1) {
            if (i == -1) {
                overflow
                        = BufferOverflow.DROP_OLDEST;
                capacity = 0;
            }
            else {
                overflow
                        = BufferOverflow.SUSPEND;
                capacity = i;
            }
            return FlowKt.buffer(flowCollector, capacity, overflow);
        }
        // Other negatives, such as -3, go to CollectionFactory.throwIllegalArgument with the value
        // appended to the message, and null is returned after it.
        CollectionFactory.throwIllegalArgument(
                StringFormatter.withValue(
                        i,
                        "Buffer size should be non-negative, BUFFERED, or CONFLATED, but was "
                ));
        return null;
    }

    /**
     * Wraps th as a Result failure; throwIfFailure later unwraps it and rethrows it.
     */
    public static final Result.Failure asFailure(
            Throwable th
    ) {
        th.getClass();
        return new Result.Failure(th);
    }

    /**
     * Moves upstream execution of the flow onto the given context. A context holding a Job is
     * rejected through ErrorReporter.throwInvalid. The empty context returns the same flow object,
     * with no flowOn layer added.
     */
    public static final Flow flowWithContext(
            Flow flowCollector,
            CoroutineContext suspendFlow
    ) {
        if (suspendFlow.get(
                Job.Key
        ) != null) {
            ErrorReporter.throwInvalid(
                    suspendFlow,
                    "Flow context cannot contain job in it. Had "
            );
            return null;
        }
        if (suspendFlow.equals(EmptyCoroutineContext.INSTANCE)) {
            return flowCollector;
        }
        return FlowKt.flowOn(flowCollector, suspendFlow);
    }

    /**
     * Treats a single element as a one-entry context: it returns the element when its key equals
     * the requested key, and null otherwise.
     */
    public static CoroutineContext.Element getElementOrNull(final CoroutineContext.Element keyedCacheEntry, CoroutineContext.Key viewHelperCallback) {
        viewHelperCallback.getClass();
        if (DrawerUtils.equalsNullSafe(keyedCacheEntry.getKey(), viewHelperCallback)) {
            return keyedCacheEntry;
        }
        return null;
    }

    /**
     * Builds an abbreviated relative time from j to j2 in milliseconds, using the largest unit
     * that fits, and the future form when j2 is before j. Units cut over at 60 s, 60 min, 24 h and
     * 365 days. Division truncates, so j2 - j = 90,000 ms gives 1 with abbreviated_minutes_ago.
     */
    public static final String formatRelativeTime(
            Context context,
            long j,
            long j2
    ) {
        long elapsed;
        long inFuture;
        int i;
        long difference = j2 - j;
        if (difference < 0) {
            elapsed = -difference;
            inFuture = 1;
        }
        else {
            elapsed = difference;
            inFuture = 0;
        }
        if (elapsed < 60000) {
            // From here on, j is reused to hold the count passed to the format string.
            j = elapsed / 1000;
            if (inFuture != 0) {
                i = R.string.abbreviated_in_seconds;
            }
            else {
                i = R.string.abbreviated_seconds_ago;
            }
        }
        else if (elapsed < 3600000) {
            j = elapsed / 60000;
            if (inFuture != 0) {
                i = R.string.abbreviated_in_minutes;
            }
            else {
                i = R.string.abbreviated_minutes_ago;
            }
        }
        else if (elapsed < 86400000) {
            j = elapsed / 3600000;
            if (inFuture != 0) {
                i = R.string.abbreviated_in_hours;
            }
            else {
                i = R.string.abbreviated_hours_ago;
            }
        }
        else if (elapsed < 31536000000L) {
            j = elapsed / 86400000;
            if (inFuture != 0) {
                i = R.string.abbreviated_in_days;
            }
            else {
                i = R.string.abbreviated_days_ago;
            }
        }
        else {
            // Years are plain 365-day blocks, so 731 days give 2 and 364 days stay in days.
            j = elapsed / 31536000000L;
            if (inFuture != 0) {
                i = R.string.abbreviated_in_years;
            }
            else {
                i = R.string.abbreviated_years_ago;
            }
        }
        String string = context.getString(
                i,
                Long.valueOf(j)
        );
        string.getClass();
        return string;
    }

    /**
     * Returns true only when the fragment's view lifecycle owner exists and is at least RESUMED,
     * its view is attached to a window and shown, and neither it nor any ancestor is hidden. A
     * fragment with no view yet returns false.
     */
    public static final boolean isFragmentVisibleResumed(final Fragment baseFragment) {
        baseFragment.getClass();
        Object data = baseFragment.getViewLifecycleOwnerLiveData().getValue();
        LifecycleOwner owner = (LifecycleOwner) data;
        if (owner != null) {
            Lifecycle lifecycle = owner.getLifecycle();
            if (lifecycle != null && lifecycle.getCurrentState().compareTo(Lifecycle.State.RESUMED) >= 0) {
                View view = baseFragment.getView();
                if (view != null && view.isAttachedToWindow()) {
                    View shownView = baseFragment.getView();
                    if (shownView != null && shownView.isShown()) {
                        // visible only if no fragment in the chain is hidden
                        Iterator iterator = SequencesKt.generateSequence((Fragment) baseFragment, Fragment::getParentFragment).iterator();
                        // Running out of the sequence means no hidden fragment was found, so the
                        // method returns true. Meeting a hidden one ends the loop and falls
                        // through to false.
                        do {
                            if (!iterator.hasNext()) {
                                return true;
                            }
                        } while (!((Fragment) iterator.next()).isHidden());
                    }
                }
            }
        }
        return false;
    }

    /**
     * Reads the arity from FunctionBase when it is available, otherwise from whichever of
     * Function0 to Function6 obj implements. A kotlin.Function that matches none of them counts as
     * arity -1, so only i = -1 accepts it, and a non-function always gives false. For example, a
     * Function3 with i = 3 gives true.
     */
    public static boolean isFunctionOfArity(int i, Object obj) {
        int arity;
        if (!(obj instanceof kotlin.Function)) {
            return false;
        }
        // This check runs first, so a FunctionBase's reported arity wins over any FunctionN
        // interface it also implements.
        if (obj instanceof FunctionBase) {
            arity = ((FunctionBase) obj).getArity();
        }
        else if (obj instanceof Function0) {
            arity = 0;
        }
        else if (obj instanceof Function1) {
            arity = 1;
        }
        else if (obj instanceof Function2) {
            arity = 2;
        }
        else if (obj instanceof Function3) {
            arity = 3;
        }
        else if (obj instanceof Function4) {
            arity = 4;
        }
        else if (obj instanceof Function5) {
            arity = 5;
        }
        else {
            if (!(obj instanceof Function6)) {
                return -1 == i;
            }
            arity = 6;
        }
        if (arity != i) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Ignorable means an API error whose code is in RequestRunner.ignoredErrors, or an HttpException whose
     * a() is 404 or 410, the HTTP Not Found and Gone codes.
     */
    public static boolean isIgnorableHttpError(Throwable th) {
        if (th instanceof ApiException) {
            ApiError error = ((ApiException) th).getError();
            // With no ApiError attached, the lookup is made with a null code.
            if (CollectionUtils.contains(RequestRunner.ignoredErrors, error != null ? error.getCode() : null)) {
                return true;
            }
        }
        if (th instanceof HttpException) {
            HttpException httpException = (HttpException) th;
            if (httpException.code() == 404 || httpException.code() == 410) {
                return true;
            }
        }
        return false;
    }

    public static boolean isMediaStoreUri(Uri uri) {
        if (uri == null || !"content".equals(uri.getScheme()) || !"media".equals(uri.getAuthority())) {
            return false;
        }
        return true;
    }

    /**
     * An HttpException is retriable only if StatusCodeLookup knows its code. Any IOException or
     * WrappedRuntimeException is retriable, and everything else is not.
     */
    public static boolean isRetriableError(Exception exception) {
        if (exception instanceof HttpException) {
            int code = ((HttpException) exception).code();
            FailureReason.Companion.getClass();
            // An HTTP code that FailureReason.fromCode maps to null is the only HTTP case that is
            // not retriable.
            if (FailureReason.fromCode(code) == null) {
                return false;
            }
        }
        else if (!(exception instanceof IOException) && !(exception instanceof WrappedRuntimeException)) {
            return false;
        }
        return true;
    }

    /**
     * Passes what Utils.getOrStartSharedFlow returns for the owner, together with binaryOperation,
     * to ug5.v, and returns the resulting Job. A BackDispatchObserver holding the event and the
     * job is added to the owner's lifecycle. A CacheWriteAction holding the owner and that same
     * observer runs when the job completes.
     */
    public static final Job launchOnLifecycle(
            final LifecycleOwner dataSourceProvider,
            Lifecycle.Event lifecycleEvent,
            Function2 binaryOperation
    ) {
        lifecycleEvent.getClass();
        Job job = ug5.v(
                Utils.getOrStartSharedFlow(dataSourceProvider),
                null,
                null,
                binaryOperation,
                3
        );
        // With ON_DESTROY, or a job that is no longer active, neither the observer nor the
        // completion handler is attached.
        if (lifecycleEvent != Lifecycle.Event.ON_DESTROY && job.isActive()) {
            final BackDispatchObserver backDispatchObserver = new BackDispatchObserver(
                    lifecycleEvent,
                    job,
                    (byte) 1
            );
            dataSourceProvider.getLifecycle().addObserver(backDispatchObserver);
            job.invokeOnCompletion(new CacheWriteAction(dataSourceProvider, backDispatchObserver, (byte) 6));
        }
        return job;
    }

    /**
     * Returns false for the five connection-level exception types listed and true for any other
     * exception. Null also gives true, because instanceof is false for null.
     */
    public static boolean isNetworkRetryable(Exception exc) {
        return ((exc instanceof ConnectException) || (exc instanceof UnknownHostException) || (exc instanceof NoRouteToHostException) || (exc instanceof SSLHandshakeException) || (exc instanceof NetworkUnavailableException)) ? false : true;
    }

    /**
     * Merges a list of payloads into one de-duplicated list of change names, in first-seen order.
     * Every payload must be a non-empty List whose entries are all "created", "actions" or
     * "reactions"; anything else makes the whole result null, as does a null or empty input. For
     * example, [["actions"], ["reactions", "actions"]] gives ["actions", "reactions"].
     */
    public static final ArrayList collectChangeTypes(
            List<?> list
    ) {
        if (list != null && !list.isEmpty()) {
            // The LinkedHashSet drops repeats while keeping insertion order.
            LinkedHashSet linkedHashSet = new LinkedHashSet();
            for (Object obj : list) {
                if (obj instanceof List) {
                    List changes = (List) obj;
                    if (!changes.isEmpty()) {
                        for (Object change : changes) {
                            if (DrawerUtils.equalsNullSafe(
                                    change,
                                    "created"
                            ) || DrawerUtils.equalsNullSafe(
                                    change,
                                    "actions"
                            ) || DrawerUtils.equalsNullSafe(
                                    change,
                                    "reactions"
                            )) {
                                change.getClass();
                                linkedHashSet.add((String) change);
                            } else {
                                return null;
                            }
                        }
                    }
                    else {
                        return null;
                    }
                }
                else {
                    return null;
                }
            }
            return new ArrayList(linkedHashSet);
        }
        return null;
    }

    /**
     * Removing the element's own key leaves the empty context; removing any other key leaves the
     * element unchanged.
     */
    public static CoroutineContext minusKey(final CoroutineContext.Element keyedCacheEntry, CoroutineContext.Key viewHelperCallback) {
        viewHelperCallback.getClass();
        if (DrawerUtils.equalsNullSafe(keyedCacheEntry.getKey(), viewHelperCallback)) {
            return EmptyCoroutineContext.INSTANCE;
        }
        return keyedCacheEntry;
    }

    /**
     * Adding the empty context, found by an identity check, returns the element alone. Otherwise
     * CoroutineContext's default plus builds the combined context.
     */
    public static CoroutineContext plusContext(CoroutineContext.Element keyedCacheEntry, CoroutineContext suspendFlow) {
        suspendFlow.getClass();
        if (suspendFlow == EmptyCoroutineContext.INSTANCE) {
            return keyedCacheEntry;
        }
        return CoroutineContext.DefaultImpls.plus(keyedCacheEntry, suspendFlow);
    }

    /**
     * Runs EmojiCompat over the whole text, with no limit on emoji count, only when EmojiCompat is
     * configured and its load state is 1 (LOAD_STATE_SUCCEEDED). In every other case, and when
     * processing yields null, the input comes back unchanged.
     */
    public static final CharSequence sanitizeSequence(
            CharSequence charSequence
    ) {
        if (EmojiCompat.isConfigured()) {
            EmojiCompat emojiProcessor = EmojiCompat.get();
            emojiProcessor.getClass();
            if (emojiProcessor.getLoadState() == 1) {
                CharSequence processed = emojiProcessor.process(
                        charSequence,
                        0,
                        charSequence.length(),
                        Integer.MAX_VALUE
                );
                if (processed != null) {
                    return processed;
                }
            }
        }
        return charSequence;
    }

    /**
     * Uses the same launch path as launchOnLifecycle, but on the host's lifecycle owner.
     * binaryOperation is wrapped in a ViewStateCollector2 bound to the host, no observer is
     * attached, and the Job is discarded.
     */
    public static final void launchNewTask(final ViewStateHost clickHandler3, BinaryOperation binaryOperation) {
        ug5.v(
                Utils.getOrStartSharedFlow(clickHandler3.getLifecycleOwner()),
                null,
                null,
                new ViewStateCollector2(clickHandler3, binaryOperation, null, (byte) 1),
                3
        );
    }

    public static final void setIndex(BaseDrawerItem baseDrawerItem, int i) {
        ImageHolder iconHolder = new ImageHolder(i);
        baseDrawerItem.setIcon(iconHolder);
    }

    /**
     * Builds the message "<class name> cannot be cast to <target>", using "null" for a null
     * object. DrawerUtils.sanitizeStackTrace then processes the stack trace with this class's
     * name, and the exception is thrown, so the method never returns normally.
     */
    public static void throwClassCastException(Object obj, String str) {
        String name;
        if (obj == null) {
            name = "null";
        } else {
            name = obj.getClass().getName();
        }
        ClassCastException classCastException
                = new ClassCastException(StringUtils.concat(name, " cannot be cast to ", str));
        DrawerUtils.sanitizeStackTrace(classCastException, CommonUtils3.class.getName());
        throw classCastException;
    }

    /**
     * Rethrows the stored exception when obj is a Result.Failure, and does nothing for any other
     * value, null included.
     */
    public static final void throwIfFailure(
            Object obj
    ) {
        try {
            if (obj instanceof Result.Failure) {
                throw ((Result.Failure) obj).exception;
            }
        }
        catch (Throwable th) {
            // The rethrow goes through rethrowUnchecked, so a checked exception can leave a method
            // that declares none.
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Applies only the theme overlay and the android:theme or app theme, with no extra style
     * attributes.
     */
    public static Context wrapWithTheme(Context context, AttributeSet attributeSet, int i, int i2) {
        return wrapWithThemeOverlay(i, i2, context, attributeSet, new int[0]);
    }

    /**
     * Wraps context in a ThemedContext carrying the materialThemeOverlay resolved from the
     * attributes, defStyleAttr and defStyleRes. Context itself comes back when no overlay is set,
     * or when it is already a ThemedContext for that same overlay, which keeps repeated calls from
     * stacking wrappers. Otherwise the themeAttrs styles are applied, then android:theme, falling
     * back to the app theme attribute.
     */
    public static Context wrapWithThemeOverlay(int defStyleAttr, int defStyleRes, Context context, AttributeSet attributeSet, int[] themeAttrs) {
        int[] overlayIds = new int[1];
        TypedArray overlayArray = context.obtainStyledAttributes(attributeSet, THEME_OVERLAY_ATTRS, defStyleAttr, defStyleRes);
        overlayIds[0] = overlayArray.getResourceId(0, 0);
        // Each TypedArray is recycled as soon as its ids are read.
        overlayArray.recycle();
        int overlayId = overlayIds[0];
        boolean alreadyThemed = context instanceof ThemedContext && ((ThemedContext) context).themeResId == overlayId;
        if (overlayId != 0 && !alreadyThemed) {
            ThemedContext themedContext = new ThemedContext(context, overlayId);
            int length = themeAttrs.length;
            int[] styleIds = new int[length];
            if (themeAttrs.length > 0) {
                // Attributes are read from the original context, not from the overlay-wrapped one.
                TypedArray attrsArray = context.obtainStyledAttributes(attributeSet, themeAttrs, defStyleAttr, defStyleRes);
                for (int index = 0; index < themeAttrs.length; index++) {
                    styleIds[index] = attrsArray.getResourceId(index, 0);
                }
                attrsArray.recycle();
            }
            for (int index = 0; index < length; index++) {
                int styleId = styleIds[index];
                // A zero id means the attribute is unset, so it is skipped.
                if (styleId != 0) {
                    themedContext.getTheme().applyStyle(styleId, true);
                }
            }
            TypedArray themeArray = context.obtainStyledAttributes(attributeSet, THEME_ATTRS);
            int resourceId = themeArray.getResourceId(0, 0);
            int fallbackResourceId = themeArray.getResourceId(1, 0);
            themeArray.recycle();
            // For example, an unset android:theme (0) with the app theme set falls back to the app
            // theme's id.
            if (resourceId == 0) {
                resourceId = fallbackResourceId;
            }
            if (resourceId != 0) {
                // applyStyle with force set to true lets this style override values from the
                // styles applied before it.
                themedContext.getTheme().applyStyle(resourceId, true);
            }
            return themedContext;
        }
        return context;
    }

    /**
     * Throws th as it is: the cast to T is unchecked because of erasure, so callers can throw any
     * Throwable without declaring it. The RuntimeException return type only lets callers write
     * throw rethrowUnchecked(...).
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(
            Throwable th
    ) throws T {
        throw (T) th;
    }

}
