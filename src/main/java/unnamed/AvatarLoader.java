package unnamed;

import android.content.ComponentCallbacks;
import android.widget.ImageView;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.sqlite.SQLiteStatement;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import kotlin.coroutines.Continuation;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.DebugStringsKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.core.scope.Scope;
import social.ree.chudsky.R;

/**
 * Helpers merged from several sources: AndroidX's viewModelScope, kotlinx.coroutines' Channel
 * factory and debug strings, Kotlin's coerceIn and ranges, a sorted-array search, Koin's scope of an
 * Android component, and the app's Glide avatar loading.
 */
public final class AvatarLoader {
    private AvatarLoader() {
    }

    /** The index of the named column of the statement, -1 when absent (Room's columnIndexOf). */
    public static int columnIndexOf(SQLiteStatement statement, String name) {
        return Coroutines2.getColumnIndex(statement, name);
    }

    public static CoroutineScope viewModelScope(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }

    public static CoroutineScope getViewModelScope(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }

    public static CoroutineScope scopeOf(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }

    public static CoroutineScope getScope(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }

    /**
     * Channel(capacity, onBufferOverflow) with no handler for undelivered elements, the overflow
     * left at its default (SUSPEND) where the mask says so.
     */
    public static Channel createChannel(int capacity, int defaults, BufferOverflow onBufferOverflow) {
        return ChannelKt.Channel(capacity, (defaults & 2) != 0 ? BufferOverflow.SUSPEND : onBufferOverflow, null);
    }

    public static Channel create(int capacity, int defaults, BufferOverflow onBufferOverflow) {
        return createChannel(capacity, defaults, onBufferOverflow);
    }

    public static float clamp(float value, float min, float max) {
        return RangesKt.coerceIn(value, min, max);
    }

    public static int clamp(int value, int min, int max) {
        return RangesKt.coerceIn(value, min, max);
    }

    public static int coerceIn(int value, int min, int max) {
        return RangesKt.coerceIn(value, min, max);
    }

    /** coerceIn(range): an empty range throws. */
    public static int coerceIn(int value, unnamed.IntRange range) {
        return RangesKt.coerceIn(value, range.first, range.last);
    }

    /** start until end. */
    public static IntRange exclusiveRange(int start, int end) {
        return RangesKt.until(start, end);
    }

    /** start until end, as the app's own range type (a match's range; end is exclusive). */
    public static unnamed.IntRange rangeOf(int start, int end) {
        return end <= Integer.MIN_VALUE ? unnamed.IntRange.EMPTY : new unnamed.IntRange(start, end - 1, 1);
    }

    /** The progression's values taken every step (a positive step; the direction stays the progression's). */
    public static unnamed.IntProgression withStep(int step, unnamed.IntProgression progression) {
        if (step <= 0) {
            throw new IllegalArgumentException("Step must be positive, was: " + step + ".");
        }
        return new unnamed.IntProgression(progression.first, progression.last, progression.step > 0 ? step : -step);
    }

    /**
     * Binary search over the first size keys (sorted ascending): the index of key, or the bitwise
     * complement of the index where it would be inserted.
     */
    public static int binarySearch(long[] keys, int size, long key) {
        int lo = 0;
        int hi = size - 1;
        while (lo <= hi) {
            int mid = (lo + hi) >>> 1;
            long midVal = keys[mid];
            if (midVal < key) {
                lo = mid + 1;
            } else if (midVal > key) {
                hi = mid - 1;
            } else {
                return mid;
            }
        }
        return ~lo;
    }

    public static String hexAddress(Object object) {
        return DebugStringsKt.getHexAddress(object);
    }

    public static String describe(Continuation continuation) {
        return DebugStringsKt.toDebugString(continuation);
    }

    public static Scope getKoinScope(ComponentCallbacks component) {
        return AndroidKoinScopeExtKt.getKoinScope(component);
    }

    /** Loads the avatar at url into the view with rounded corners of the given radius; GIFs stay still unless animate. */
    public static void loadAvatar(String url, ImageView view, int radius, boolean animate) {
        RequestBuilder request = Glide.with(view).load(url);
        if (!animate) {
            request = (RequestBuilder) request.dontAnimate();
        }
        ((RequestBuilder) request.placeholder(R.drawable.avatar_default)
                .transform(new RoundedCorners(radius)))
                .into(view);
    }

    public static void load(String url, ImageView view, int radius, boolean animate) {
        loadAvatar(url, view, radius, animate);
    }

    public static RequestBuilder load(RequestBuilder request, String url) {
        return request.load(url);
    }

    public static RequestBuilder loadAvatarUrl(RequestBuilder request, String url) {
        return request.load(url);
    }

    /** The request with the image's BlurHash as its placeholder (the request unchanged for a malformed hash). */
    public static RequestBuilder withBlurhash(RequestBuilder request, ImageView view, String blurhash) {
        android.graphics.Bitmap bitmap = BlurHashDecoder.decode(blurhash, 32, 32);
        return bitmap == null ? request : (RequestBuilder) request.placeholder(new android.graphics.drawable.BitmapDrawable(view.getResources(), bitmap));
    }

    /** A request that shows the image's BlurHash alone (for a card whose preview is not loaded). */
    public static RequestBuilder loadAvatar(ImageView view, String blurhash) {
        android.graphics.Bitmap bitmap = BlurHashDecoder.decode(blurhash, 32, 32);
        return Glide.with(view).load(bitmap == null ? null : new android.graphics.drawable.BitmapDrawable(view.getResources(), bitmap));
    }

    /** The request as it is when animating, otherwise with animation off. */
    public static RequestBuilder withAnimation(RequestBuilder request, boolean animate) {
        return animate ? request : (RequestBuilder) request.dontAnimate();
    }

    public static RequestBuilder withGifAnimation(RequestBuilder request, boolean animate) {
        return withAnimation(request, animate);
    }

    public static RequestBuilder withCircleCrop(RequestBuilder request, boolean circleCrop) {
        return circleCrop ? (RequestBuilder) request.circleCrop() : request;
    }

    /**
     * An animated image keeps its source data in the disk cache (its frames are decoded from it);
     * a static one keeps Glide's automatic strategy.
     */
    public static RequestBuilder withCachePolicy(RequestBuilder request, boolean animated) {
        return animated ? (RequestBuilder) request.diskCacheStrategy(DiskCacheStrategy.DATA) : request;
    }

    /** Hands each event of the hub to the handler in the scope until the scope ends. */
    public static kotlinx.coroutines.Job observeIn(EventHub hub, kotlinx.coroutines.CoroutineScope scope, kotlin.jvm.functions.Function1 handler) {
        return hub.collectEvents(scope, (kotlin.jvm.functions.Function2) (event, continuation) -> handler.invoke(event));
    }
}
