/*
 * Static helpers used across the app: theme and drawer-style color lookups, drawable loading with
 * a compat fallback, bitmap decoding with an API 34 hardware-bitmap workaround, bounded
 * system-property parsing, OkHttp header building and validation, a hex formatter, coroutine and
 * flow plumbing, and a check that turns an instance URL and a user-entered link into a handle.
 * Some methods chain, such as getThemeColor into resolveColor, getIntProperty into
 * getLongProperty, getStyledInt into obtainStyledValue, getDefaultColorStateList into
 * getColorStateListAttr, loadDrawable into loadDrawableCompat and decodeStreamSafely into
 * copyWithoutGainmap. The compatDrawableAvailable flag is the only mutable static state.
 */
package unnamed;

import com.fenbevex.tusky.components.admin.ui.server.emojis.AdminEmojisActivity;
import okhttp3.Headers;
import okhttp3.HttpUrl;

import androidx.core.util.Pools;

import com.bumptech.glide.util.pool.FactoryPools;

import kotlin.text.MatchResult;
import kotlin.text.Regex;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.internal.CombineKt;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Gainmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;

import social.ree.chudsky.R;

public abstract class CommonUtils2 {

    /**
     * A nonzero resourceId means the attribute points at a color resource, which is then looked
     * up; otherwise data already holds the inline color value.
     */
    public static int resolveColor(Context context, TypedValue tv) {
        return tv.resourceId != 0 ? context.getColor(tv.resourceId) : tv.data;
    }

    /**
     * Opens the drawer attributes with materialDrawerStyle and Widget_MaterialDrawerStyle as
     * defaults and lets the reader pull one value out. The TypedArray is recycled before
     * returning, so the reader must not keep a reference to it.
     */
    public static Object obtainStyledValue(Context context, fz2 reader) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(null, DrawerStyleables.drawerAttrs, R.attr.materialDrawerStyle, R.style.Widget_MaterialDrawerStyle);
        Object value = reader.a(obtainStyledAttributes);
        obtainStyledAttributes.recycle();
        return value;
    }

    // Cleared once the compat drawable loader turns out to be unavailable.
    public static volatile boolean compatDrawableAvailable = true;

    /**
     * Copies the bitmap into an immutable HARDWARE bitmap. An ALPHA_8 gainmap is first replaced by
     * an ARGB version. The source bitmap is left alive, and the caller recycles it.
     */
    public static Bitmap copyWithoutGainmap(Bitmap bm) {
        Gainmap gainmap = bm.getGainmap();
        if (gainmap != null && gainmap.getGainmapContents().getConfig() == Bitmap.Config.ALPHA_8) {
            bm.setGainmap(GainmapCompat.toArgb(gainmap));
        }
        return bm.copy(Bitmap.Config.HARDWARE, false);
    }

    /** The software a name stands for (Software.parse). */
    public static Software parseServerType(String type) {
        return Software.parse(type);
    }

    /**
     * Reads a long system property with inclusive bounds. An absent property, or a
     * SecurityException while reading it, yields defaultValue unchecked. A value that is not a
     * base-10 long throws IllegalStateException, and so does a parsed value outside
     * minValue..maxValue, with a message naming the range.
     */
    public static final long getLongProperty(String name, long defaultValue, long minValue, long maxValue) {
        String prop;
        // minifier class-init marker read (Clock.marker), no other effect:
        // int marker = Clock.marker;
        try {
            prop = System.getProperty(name);
        } catch (SecurityException unused) {
            prop = null;
        }
        if (prop == null) return defaultValue;
        Long parsed = IntParser.parseLongOrNull(10, prop);
        if (parsed == null) throw new IllegalStateException(("System property '" + name + "' has unrecognized value '" + prop + "'").toString());
        long value = parsed.longValue();
        // Both ends are inclusive: with min 1 and max 10, the values 1 and 10 pass, while 0 and 11
        // throw.
        if (minValue <= value && value <= maxValue) return value;
        StringBuilder sb = new StringBuilder("System property '");
        sb.append(name);
        sb.append("' should be in range ");
        sb.append(minValue);
        Strings.appendParts(sb, "..", maxValue, ", but is '");
        sb.append(value);
        sb.append('\'');
        throw new IllegalStateException(sb.toString().toString());
    }

    public static int getIntProperty(int defaultValue, int flags, String name) {
        // Bounds the property to 1..Integer.MAX_VALUE when bit 8 of flags is set, and to
        // 1..2097150 otherwise. Because neither upper bound exceeds Integer.MAX_VALUE, a value
        // that passes the check keeps its value through the int cast.
        return (int) getLongProperty(name, defaultValue, 1L, (flags & 8) != 0 ? Integer.MAX_VALUE : 2097150L);
    }

    public static Pools.Pool createBufferedSink(int i, FactoryPools.Factory callback) {
        // Returns a Glide pool holding up to i objects, with callback creating a new object
        // whenever the pool is empty.
        return FactoryPools.threadSafe(i, callback);
    }

    /**
     * Formats i as an unsigned hexadecimal string without leading zeros, using the digits in
     * Coroutines.hexDigits. The eight nibbles are taken from most to least significant, then the
     * leading '0' characters are skipped. For i = 256 the nibbles are 0,0,0,0,0,1,0,0, so start
     * ends at 5 and three characters remain. A negative i keeps all eight digits because its top
     * nibble is nonzero.
     */
    public static final String toHexString(int i) {
        // Zero is returned directly because otherwise the skip loop would pass all eight digits
        // and leave an empty string.
        if (i == 0) return "0";
        char[] digits = Coroutines.hexDigits;
        char digit0 = digits[(i >> 28) & 15];
        char digit1 = digits[(i >> 24) & 15];
        char digit2 = digits[(i >> 20) & 15];
        char digit3 = digits[(i >> 16) & 15];
        char digit4 = digits[(i >> 12) & 15];
        char digit5 = digits[(i >> 8) & 15];
        char digit6 = digits[(i >> 4) & 15];
        char digit7 = digits[i & 15];
        char[] chars = new char[8];
        chars[0] = digit0;
        chars[1] = digit1;
        chars[2] = digit2;
        chars[3] = digit3;
        chars[4] = digit4;
        chars[5] = digit5;
        chars[6] = digit6;
        chars[7] = digit7;
        int start = 0;
        while (start < 8 && chars[start] == '0') {
            start++;
        }
        if (start < 0) {
            Logger2.indexOutOfBounds("startIndex: " + start + ", endIndex: 8, size: 8");
            return null;
        }
        if (start <= 8) {
            return new String(chars, start, 8 - start);
        }
        Logger2.illegalArgument("startIndex: " + start + " > endIndex: 8");
        return null;
    }

    /**
     * Starts coroutine with arg and wraps the caller's continuation. With an empty context the
     * wrapper is a ThrowOnFailureContinuation; otherwise it is a ContextContinuation carrying that
     * context. Whatever the coroutine returns, including the suspension marker, goes back to the
     * caller unchanged.
     */
    public static Object runWithCoroutine(TwoArgFunction coroutine, Object arg, Continuation continuation) {
        coroutine.getClass();
        CoroutineContext context = continuation.getContext();
        Continuation handleResult = context == EmptyCoroutineContext.INSTANCE ? new ThrowOnFailureContinuation(continuation) : new ContextContinuation(continuation, context);
        CoroutineFunctions.c(2, coroutine);
        return coroutine.n(arg, handleResult);
    }

    // reads what okio keeps private: AsyncTimeout.queue, condition, idleSentinel, IDLE_TIMEOUT_MILLIS, IDLE_TIMEOUT_NANOS, state, timeoutAt
    // /**
    //  * Heap slot 1 holds the earliest entry and slot 0 is unused. A null return means the caller
    //  * should check again rather than act.
    //  */
    // public static ti0 awaitIdleSegment() throws InterruptedException {
    //     TextOrHeapQueue textOrHeapQueue = ti0.h;
    //     ti0 next = ((ti0[]) textOrHeapQueue.heap)[1];
    //     if (next == null) {
    //         long nanoTime = System.nanoTime();
    //         ti0.k.await(ti0.l, TimeUnit.MILLISECONDS);
    //         // Returns null if something was queued during the wait or the wait ended before m
    //         // nanoseconds passed; ti0.i is returned only after a full idle wait.
    //         if (((ti0[]) textOrHeapQueue.heap)[1] != null || System.nanoTime() - nanoTime < ti0.m) {
    //             return null;
    //         }
    //         return ti0.i;
    //     }
    //     long nanoTime2 = System.nanoTime();
    //     // g holds an absolute System.nanoTime value; subtracting before comparing keeps the test
    //     // correct across nanoTime wraparound.
    //     long remainingNanos = next.g - nanoTime2;
    //     if (remainingNanos > 0) {
    //         ti0.k.await(remainingNanos, TimeUnit.NANOSECONDS);
    //         return null;
    //     }
    //     textOrHeapQueue.remove(next);
    //     next.e = 2;
    //     return next;
    // }

    public static final void checkOffsetAndCount(long size, long offset, long byteCount) {
        // Rejects the range in three cases: offset or byteCount is negative (OR-ing them sets the
        // sign bit if either is), offset is past size, or fewer than byteCount bytes remain after
        // offset. Writing size - offset < byteCount instead of offset + byteCount > size avoids
        // long overflow. For example, size 10, offset 8 and byteCount 3 fail because only 2 bytes
        // remain.
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount)
            throw new ArrayIndexOutOfBoundsException(Strings.builderWithLong(size, "size=", " offset=").append(offset).append(" byteCount=").append(byteCount).toString());
    }

    /**
     * Any result other than the suspension marker is replaced by KotlinUnit.a.
     */
    public static final Object runFlowChain(Continuation continuation, EmitCollector collector, NoArgFunction fallback, TriFunction combine, SuspendBlock[] flows) {
        Object result = CombineKt.combineInternal(collector, (Flow[]) flows, fallback, combine, continuation);
        return result == CoroutineSuspendedMarker.COROUTINE_SUSPENDED ? result : KotlinUnit.a;
    }

    /**
     * Appends the name and then the trimmed value to one flat list, so names sit at even indexes
     * and their values at the following odd ones. Neither string is validated here.
     */
    public static final void addHeader(StringBuilderHolder headersBuilder, String name, String value) {
        headersBuilder.getClass();
        name.getClass();
        value.getClass();
        headersBuilder.items.add(name);
        headersBuilder.items.add(StringUtils2.trim(value).toString());
    }

    public static final Headers buildHeaders(StringBuilderHolder request) {
        request.getClass();
        // Copies the interleaved name/value list into a fresh array for the Headers constructor,
        // so later additions to the builder do not reach the built Headers.
        Object[] array = request.items.toArray(new String[0]);
        array.getClass();
        return new Headers((String[]) array);
    }

    /**
     * Headers keeps names and values interleaved, so the name of entry index sits at 2*index; for
     * index 1 that is element 2. When ArrayUtils.getOrNull finds no element there, including for a
     * negative index, IndexOutOfBoundsException is thrown.
     */
    public static final String nameAt(Headers request, int index) {
        request.getClass();
        String str = (String) ArrayUtils.getOrNull(index * 2, request.getNamesAndValues$okhttp());
        if (str != null) {
            return str;
        }
        throw new IndexOutOfBoundsException("name[" + index + "]");
    }

    /**
     * Copies every name and value into a new builder in the same interleaved order, so the builder
     * can be edited without touching the source Headers.
     */
    public static final StringBuilderHolder toHeaderBuilder(Headers request) {
        request.getClass();
        StringBuilderHolder stringBuilderHolder = new StringBuilderHolder((byte) 1);
        String[] strArr = request.getNamesAndValues$okhttp();
        strArr.getClass();
        List asList = Arrays.asList(strArr);
        asList.getClass();
        stringBuilderHolder.items.addAll(asList);
        return stringBuilderHolder;
    }

    /**
     * The value of entry index sits at 2*index+1, for example element 3 for index 1.
     */
    public static final String valueAt(Headers request, int index) {
        request.getClass();
        String str = (String) ArrayUtils.getOrNull((index * 2) + 1, request.getNamesAndValues$okhttp());
        if (str != null) {
            return str;
        }
        throw new IndexOutOfBoundsException("value[" + index + "]");
    }

    /**
     * Scales the color's existing alpha by alpha/255 using integer division. An opaque color with
     * alpha 128 gives 255*128/255 = 128, and alpha 0 gives a fully transparent color.
     */
    public static int multiplyAlpha(int color, int alpha) {
        return EmojiColors.withAlpha(color, (Color.alpha(color) * alpha) / 255);
    }

    /**
     * Looks up the resource id at index in the drawer attributes, where -1 means the attribute has
     * no resource; in that case null is returned. The TypedArray is recycled before the list is
     * built because only the id is needed.
     */
    public static final ColorStateList getColorStateListAttr(Context context, int index) {
        context.getClass();
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(null, DrawerStyleables.drawerAttrs, R.attr.materialDrawerStyle, R.style.Widget_MaterialDrawerStyle);
        obtainStyledAttributes.getClass();
        int resourceId = obtainStyledAttributes.getResourceId(index, -1);
        obtainStyledAttributes.recycle();
        return resourceId != -1 ? ChannelFlows.colorStateList(context, resourceId) : null;
    }

    /**
     * On API 34, when options ask for a hardware bitmap and the source reports needsGainmapFix,
     * the stream is decoded in ARGB_8888 and then copied into a hardware bitmap through
     * copyWithoutGainmap. In every other case the stream is decoded directly.
     */
    public static Bitmap decodeStreamSafely(InputStream inputStream, BitmapFactory.Options options, DecodeSource preferHardware) {
        // On API 34, decode in software first and copy the result into a hardware bitmap.
        if (Build.VERSION.SDK_INT == 34 && BadgeFactory.prefersHardware(options)) {
            boolean doesImageSupportHardware = false;
            // An IOException from needsGainmapFix is treated as false, so the stream is then
            // decoded on the plain path below.
            try {
                doesImageSupportHardware = preferHardware.needsGainmapFix();
            } catch (IOException ignored) {
            }
            if (doesImageSupportHardware) {
                // This path requires the caller to have asked for HARDWARE. The setting is
                // switched to ARGB_8888 for the decode and restored on both the return path and
                // the exception path, leaving the caller's options object as it was.
                Utils.checkArgument(options.inPreferredConfig == Bitmap.Config.HARDWARE, "");
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                Bitmap bitmap = null;
                try {
                    Bitmap decoded = BitmapFactory.decodeStream(inputStream, null, options);
                    if (decoded != null) {
                        try {
                            bitmap = copyWithoutGainmap(decoded);
                        } finally {
                            // The software bitmap is recycled even when the copy fails, because
                            // only the hardware copy is handed back.
                            decoded.recycle();
                        }
                    }
                    options.inPreferredConfig = Bitmap.Config.HARDWARE;
                    return bitmap;
                } catch (Throwable t) {
                    // If the exception comes after the hardware copy was made, that copy is
                    // recycled before rethrowing, so it does not leak.
                    if (bitmap != null) {
                        bitmap.recycle();
                    }
                    options.inPreferredConfig = Bitmap.Config.HARDWARE;
                    throw t;
                }
            }
        }
        // Like the workaround path, this returns null when BitmapFactory cannot decode the stream.
        return BitmapFactory.decodeStream(inputStream, null, options);
    }

    public static final MatchResult findMatch(Matcher matcher, int i, CharSequence charSequence) {
        // The Java matcher only tests whether a match exists from index i. The same pattern is
        // then run again as a Kotlin Regex on charSequence from i to build the MatchResult. Null
        // means there is no match.
        if (matcher.find(i)) return new Regex(matcher.pattern()).find(charSequence, i);
        return null;
    }

    /**
     * Returns null when ThemeAttrs.resolve gives no value; otherwise the color is taken through
     * resolveColor.
     */
    public static Integer getThemeColor(Context context, int attribution) {
        TypedValue tv = ThemeAttrs.resolve(context.getTheme(), attribution);
        if (tv != null) {
            return resolveColor(context, tv);
        }
        return null;
    }

    /**
     * Prefers a referenced color resource; failing that, a nonzero inline color becomes a
     * single-color list. An inline 0, which is transparent black, returns null, just like an
     * unresolved attribute.
     */
    public static ColorStateList getThemeColorStateList(Context context, int attr) {
        TypedValue value = ThemeAttrs.resolve(context.getTheme(), attr);
        if (value != null) {
            int resourceId = value.resourceId;
            if (resourceId != 0) {
                return ChannelFlows.colorStateList(context, resourceId);
            }
            int data = value.data;
            if (data != 0) {
                return ColorStateList.valueOf(data);
            }
        }
        return null;
    }

    public static final int getStyledInt(Context context) {
        // Reads one value from the drawer attributes through a kind-0 StyledAttrReader and unboxes
        // it as an int, so the reader must return a Number.
        return ((Number) obtainStyledValue(context, new StyledAttrReader(context, (byte) 0))).intValue();
    }

    /**
     * Tries the compat loader first while compatDrawableAvailable is set. A NoClassDefFoundError
     * clears the flag for all later calls and falls through to Resources.getDrawable. An
     * IllegalStateException is rethrown when both contexts share a package name, and is otherwise
     * answered with contextApp.getDrawable. A NotFoundException also falls through. The fallback
     * uses theme, or contextApp's theme when theme is null.
     */
    public static Drawable loadDrawable(Context context, Context contextApp, int resId, Resources.Theme theme) {
        try {
            if (compatDrawableAvailable) {
                return loadDrawableCompat(contextApp, resId, theme);
            }
        } catch (NoClassDefFoundError e) {
            compatDrawableAvailable = false;
        } catch (IllegalStateException e) {
            if (context.getPackageName().equals(contextApp.getPackageName())) throw e;
            return contextApp.getDrawable(resId);
        } catch (Resources.NotFoundException ignored) {
        }
        Resources.Theme theme2 = theme;
        if (theme2 == null) theme2 = contextApp.getTheme();
        Resources resources = contextApp.getResources();
        ThreadLocal threadLocal = ThemedResources.tempValue;
        return resources.getDrawable(resId, theme2);
    }

    public static final ColorStateList getDefaultColorStateList(Context context) {
        context.getClass();
        // Reads drawer attribute index 4. If that attribute has no resource, getColorStateListAttr
        // returns null and the getClass call throws a NullPointerException.
        ColorStateList colorStateListAttr = getColorStateListAttr(context, 4);
        colorStateListAttr.getClass();
        return colorStateListAttr;
    }

    /**
     * Resolves attr against the theme, following references. fallback is returned only when the
     * attribute is not found. An inline value is returned as it is, and a resource reference is
     * read as a color with the theme applied.
     */
    public static final int resolveColorOr(Context context, int attr, int fallback) {
        TypedValue typedValue = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, typedValue, true)) return fallback;
        if (typedValue.resourceId == 0) return typedValue.data;
        Resources resources = context.getResources();
        int resourceId = typedValue.resourceId;
        Resources.Theme theme = context.getTheme();
        ThreadLocal threadLocal = ThemedResources.tempValue;
        return resources.getColor(resourceId, theme);
    }

    /**
     * Accepts only nonempty names made of characters 33 to 126, so space, tab, control characters
     * and anything above 126 are rejected. The message shows the bad char in hex padded to two
     * digits: a tab at index 2 gives "Unexpected char 0x09 at 2 in header name: " followed by the
     * name. An empty name goes to Logger2.illegalArgument.
     */
    public static final void checkHeaderName(String str) {
        str.getClass();
        if (str.length() <= 0) {
            Logger2.illegalArgument("name is empty");
            return;
        }
        int length = str.length();
        for (int i = 0; i < length; i++) {
            char charAt = str.charAt(i);
            if (33 > charAt || charAt >= 127) {
                StringBuilder sb = new StringBuilder("Unexpected char 0x");
                CharCase.checkRadix(16);
                String num = Integer.toString(charAt, 16);
                num.getClass();
                if (num.length() < 2) num = "0" + num;
                sb.append(num);
                sb.append(" at ");
                sb.append(i);
                sb.append(" in header name: ");
                sb.append(str);
                throw new IllegalArgumentException(sb.toString().toString());
            }
        }
    }

    /**
     * Allows tab and characters 32 to 126, so a value may contain spaces but no other control
     * characters and nothing above 126. When HeaderPolicy.isSensitive reports the name as
     * sensitive, the value itself is left out of the error message.
     */
    public static final void checkHeaderValue(String value, String name) {
        value.getClass();
        name.getClass();
        for (int i = 0; i < value.length(); i++) {
            char charAt = value.charAt(i);
            if (charAt != '\t' && (' ' > charAt || charAt >= 127)) {
                StringBuilder sb = new StringBuilder("Unexpected char 0x");
                CharCase.checkRadix(16);
                String num = Integer.toString(charAt, 16);
                num.getClass();
                if (num.length() < 2) num = "0".concat(num);
                sb.append(num);
                sb.append(" at ");
                sb.append(i);
                sb.append(" in ");
                sb.append(name);
                sb.append(" value");
                sb.append(HeaderPolicy.isSensitive(name) ? "" : ": ".concat(value));
                throw new IllegalArgumentException(sb.toString().toString());
            }
        }
    }

    // reads what okio keeps private: AsyncTimeout.queue, idleSentinel, condition, state, timeoutAt
    // /**
    //  * The first call creates ti0.i and starts a daemon thread, so the watcher never keeps the
    //  * process alive. Scheduling with neither a timeout nor a deadline throws AssertionError.
    //  */
    // public static void scheduleSegment(ti0 segment) {
    //     if (ti0.i == null) {
    //         ti0.i = new ti0();
    //         Thread thread = new PriorityThread("Okio Watchdog");
    //         thread.setDaemon(true);
    //         thread.start();
    //     }
    //     long nanoTime = System.nanoTime();
    //     long timeoutNanos = segment.c_2;
    //     boolean hasDeadline = segment.a;
    //     if (timeoutNanos != 0 && hasDeadline) {
    //         // Durations are compared instead of absolute times so nanoTime wraparound cannot flip
    //         // the result. For example, now 1000, timeout 500 and c() 1200 give g = 1200.
    //         segment.g = Math.min(timeoutNanos, segment.c() - nanoTime) + nanoTime;
    //     } else if (timeoutNanos != 0) {
    //         segment.g = nanoTime + timeoutNanos;
    //     } else {
    //         if (!hasDeadline) throw new AssertionError();
    //         segment.g = segment.c();
    //     }
    //     TextOrHeapQueue textOrHeapQueue = ti0.h;
    //     int i = textOrHeapQueue.size + 1;
    //     textOrHeapQueue.size = i;
    //     ti0[] heap = (ti0[]) textOrHeapQueue.heap;
    //     // The heap is 1-based and size is bumped first, so it doubles once the new size reaches
    //     // the array length and slot i stays in bounds.
    //     if (i == heap.length) {
    //         ti0[] grown = new ti0[i * 2];
    //         ArrayUtils.copyInto(0, 0, heap.length, heap, grown);
    //         textOrHeapQueue.heap = grown;
    //     }
    //     textOrHeapQueue.insert(i, segment);
    //     if (segment.f == 1) ti0.k.signal();
    // }

    public static Continuation intercepted(Continuation resultSource) {
        return IntrinsicsKt.intercepted(resultSource);
    }

    /**
     * Zero, which is transparent black, is treated as not light. Otherwise only a luminance
     * strictly above 0.5 counts as light, so exactly 0.5 does not.
     */
    public static boolean isLightColor(int color) {
        if (color != 0) {
            if (EmojiColors.luminance(color) > 0.5d) return true;
            return false;
        }
        return false;
    }

    /**
     * Multiplies foreground's alpha by ratio, rounds the result and composites it over background.
     * An opaque foreground with ratio 0.5 gets alpha 128, because 127.5 rounds up.
     */
    public static int blendColor(int background, float ratio, int foreground) {
        return EmojiColors.composite(EmojiColors.withAlpha(foreground, Math.round(Color.alpha(foreground) * ratio)), background);
    }

    /**
     * With a theme, the drawable is loaded through a ThemedContext that wraps context and carries
     * that theme and its resource configuration. Without a theme, context is used directly.
     */
    public static Drawable loadDrawableCompat(Context context, int resId, Resources.Theme theme) {
        Context context2 = context;
        if (theme != null) {
            ThemedContext themedContext = new ThemedContext(context2);
            themedContext.theme = theme;
            themedContext.applyConfiguration(theme.getResources().getConfiguration());
            context2 = themedContext;
        }
        return CharCase.getDrawable(context2, resId);
    }

    public static String resolveProfileUrl(String instanceUrl, String userInput) {
        String accountName = StringUtils2.sliceAt(instanceUrl, '@');
        if (!AdminEmojisActivity.SHORTCODE_PATTERN.matches(accountName)) accountName = null;
        if (accountName == null) return null;
        userInput.getClass();
        HttpUrl httpUrl = null;
        try {
            httpUrl = HttpUrl.get(userInput);
        } catch (IllegalArgumentException ignored) {
        }
        if (httpUrl == null) return null;
        if (httpUrl.username().length() != 0 || httpUrl.password().length() != 0 || httpUrl.fragment() != null) httpUrl = null;
        else {
            int port = httpUrl.port();
            String scheme = httpUrl.scheme();
            // Any port other than 80 for http or 443 for https rejects the URL; https on port
            // 8443, for example, returns null.
            int defaultPort = scheme.equals("http") ? 80 : scheme.equals("https") ? 443 : -1;
            // HttpUrl reports an IPv6 literal host without brackets, so a ':' in the host rejects
            // IPv6 addresses.
            if (port != defaultPort || StringUtils2.containsChar(httpUrl.host(), ':')) httpUrl = null;
        }
        if (httpUrl == null) return null;
        return Strings.concat3(accountName, "@", httpUrl.host());
    }

    public static final HashHelper hashHelper = new HashHelper((byte) 24);
}
