/*
 * Holds stateless static helpers, grouped around a timeline-tab list, a navigation drawer,
 * drawable tinting and layering, coroutine jobs and flows, and URL authorities. For tabs,
 * createTab maps a type string to a TabData. createDefaultTabs and ensureHomeTab build lists from
 * createTab, and mergeTabs fits a new list into the slots of an old one while keeping tabs that
 * hold an unsupported stored value. normalizeUrl reduces a URL string to the authority that
 * buildAuthority produces, or lower-cases it when it does not parse. The class has no fields, so
 * its calls can run in any order.
 */
package unnamed;
import androidx.sqlite.SQLiteStatement;

import kotlin.Pair;

import kotlin.collections.Grouping;
import kotlin.collections.GroupingKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jdk7.AutoCloseableKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import okhttp3.HttpUrl;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ColorStateListDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.util.DisplayMetrics;

import com.github.penfeizhou.animation.apng.decode.APNGParser;
import com.github.penfeizhou.animation.io.Reader;
import com.mikepenz.materialdrawer.holder.StringHolder;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.mikepenz.materialdrawer.util.MaterialDrawerSliderViewExtensionsKt;
import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

import social.ree.chudsky.R;

/**
 * Helpers merged from several sources: the main screen's tabs (createTab, ensureHomeTab, the default
 * tabs, mergeTabs), materialdrawer's slider item lookups, kotlinx.coroutines' Job and
 * distinctUntilChanged, OkHttp's host authority, Kotlin's UUID hex blocks and eachCount, and the
 * apng library's animated-PNG check.
 */
public abstract class SliderTabHelpers {

    // Host in lower case, with the port appended unless it is the scheme's default one.
    public static String buildAuthority(HttpUrl httpUrl) {
        // Locale.ROOT keeps the lower-casing from depending on the device language.
        String lowerCase = httpUrl.host().toLowerCase(Locale.ROOT);
        int i10 = httpUrl.port();
        String scheme = httpUrl.scheme();
        // For a scheme other than http or https the comparison is against -1, so a real port is
        // appended. Example: https with port 443 gives "example.com"; port 8443 gives
        // "example.com:8443".
        if (i10 == (scheme.equals("http") ? 80 : scheme.equals("https") ? 443 : -1)) {
            return lowerCase;
        }
        // A host containing ':' is an IPv6 literal and is bracketed so the port separator stays
        // unambiguous. Example: host ::1 on port 8080 gives "[::1]:8080".
        return ((StringUtils2.containsChar(lowerCase, ':') ? "[" + lowerCase + ']' : lowerCase) + ':') + i10;
    }
    
    /**
     * Null sorts before any non-null value, and two nulls compare equal. Only when both are
     * non-null is compareTo used.
     */
    public static int compareNullable(Comparable comparable, Comparable comparable2) {
        if (comparable == null) {
            return comparable2 == null ? 0 : -1;
        }
        if (comparable2 == null) {
            return 1;
        }
        return comparable.compareTo(comparable2);
    }
    
    // Writes each selected byte of the value as two table bytes, most significant first.
    public static final void encodeBlock(long j, byte[] bArr, int i, int i7, int i9) {
        // i7 and i9 act as a start and an exclusive end byte index counted from the most
        // significant byte. Byte k sits at shift (7 - k) * 8. Example: i7 = 0 and i9 = 4 runs i10
        // from 7 down to 4, writing the top four bytes as eight output bytes starting at i. bArr
        // needs 2 * (i9 - i7) free bytes from i.
        for (int i10 = 7 - i7; 8 - i9 <= i10; i10--) {
            int b = (int) (255 & (j >> (i10 << 3)));
            // The table bytes for the high and low nibble are packed into one int and then split,
            // high first.
            int i11 = Coroutines.hexDigits[b >> 4] << 8 | Coroutines.hexDigits[b & 15];
            int i12 = i + 1;
            bArr[i] = (byte) (i11 >> 8);
            i += 2;
            bArr[i12] = (byte) i11;
        }
    }
    
    public static void setOutlineConvexPath(Outline outline, Path path) {
        int i7 = Build.VERSION.SDK_INT;
        // From API 30, setPath takes any path, convex or not.
        if (i7 >= 30) {
            outline.setPath(path);
        }
        else if (i7 >= 29) {
            // On API 29 an IllegalArgumentException from setConvexPath is dropped, so the call
            // returns normally without setting a path.
            try {
                outline.setConvexPath(path);
            } catch (IllegalArgumentException unused) {
            }
        }
        else {
            // Below API 29 the path is set only when isConvex reports it convex. Otherwise the
            // outline is left alone.
            if (path.isConvex()) {
                outline.setConvexPath(path);
            }
        }
    }
    
    public static int[] withCheckedState(int[] iArr) {
        int length = iArr.length;
        // The scan stops at the first entry that is either 16842912 or 0. A 0 marks a free slot to
        // fill.
        for (int i = 0; i < length; i++) {
            int i10 = iArr[i];
            if (i10 == 16842912) {
                return iArr;
            }
            if (i10 == 0) {
                // The clone keeps the caller's array unchanged. Example: [5, 0, 0] becomes a new
                // [5, 16842912, 0].
                int[] iArr2 = (int[]) iArr.clone();
                iArr2[i] = 16842912;
                return iArr2;
            }
        }
        // With neither value present, the array grows by one and 16842912 is placed last. An empty
        // input gives [16842912].
        int[] iArr3 = new int[iArr.length + 1];
        System.arraycopy(iArr, 0, iArr3, 0, iArr.length);
        iArr3[iArr.length] = 16842912;
        return iArr3;
    }
    
    public static ColorStateList extractColorStateList(Drawable drawable) {
        if (drawable instanceof ColorDrawable) {
            return ColorStateList.valueOf(((ColorDrawable) drawable).getColor());
        }
        // ColorStateListDrawable exists only from API 29, so the version check comes before the
        // instanceof. Any other drawable yields null.
        if (Build.VERSION.SDK_INT >= 29 && (drawable instanceof ColorStateListDrawable)) {
            return ((ColorStateListDrawable) drawable).getColorStateList();
        }
        return null;
    }
    
    public static Drawable wrapForTint(Drawable drawable, ColorStateList tintList, PorterDuff.Mode mode) {
        if (drawable == null) {
            return null;
        }
        if (tintList != null) {
            // mutate() gives this drawable its own state, so the tint does not reach other
            // drawables that share the same constant state. A null tint list returns the drawable
            // untouched, and the mode is then ignored.
            drawable = drawable.mutate();
            drawable.setTintList(tintList);
            if (mode != null) {
                drawable.setTintMode(mode);
            }
        }
        return drawable;
    }
    
    public static Drawable combineDrawables(Drawable drawable, Drawable drawable2, int i, int i7) {
        int i9;
        // With one drawable missing the other is returned as is, and no LayerDrawable is built.
        if (drawable == null) {
            return drawable2;
        }
        if (drawable2 == null) {
            return drawable;
        }
        // A size of -1 means "use the intrinsic size": the top drawable's first, then the bottom's
        // if that is also -1.
        if (i == -1) {
            i9 = drawable2.getIntrinsicWidth();
            if (i9 == -1) {
                i9 = drawable.getIntrinsicWidth();
            }
        } else {
            i9 = i;
        }
        if (i7 == -1) {
            i7 = drawable2.getIntrinsicHeight();
            if (i7 == -1) {
                i7 = drawable.getIntrinsicHeight();
            }
        }
        // Shrink the top layer to fit the bottom one while keeping its aspect ratio.
        if (i9 > drawable.getIntrinsicWidth() || i7 > drawable.getIntrinsicHeight()) {
            // The side that overflows the most is clamped and the other is scaled by the aspect
            // ratio. Example: bottom 100x50 and top 80x80 give ratio 1, which is below 2, so the
            // height becomes 50 and the width 50. A top of 200x40 (ratio 5) becomes 100x20.
            float f5 = (float) i9 / i7;
            if (f5 >= (float) drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight()) {
                i9 = drawable.getIntrinsicWidth();
                i7 = (int) (i9 / f5);
            }
            else {
                i7 = drawable.getIntrinsicHeight();
                i9 = (int) (f5 * i7);
            }
        }
        // The first argument is the bottom layer (index 0) and the second is layer 1, which
        // receives the computed size and gravity 17.
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{drawable, drawable2});
        layerDrawable.setLayerSize(1, i9, i7);
        layerDrawable.setLayerGravity(1, 17);
        return layerDrawable;
    }
    
    public static Map countOccurrences(Grouping mapper) {
        // eachCount maps each key of the grouping to the number of elements with that key.
        return GroupingKt.eachCount(mapper);
    }
    
    public static final TabData createTab(String type, List tabFilters) {
        // Only Hashtag, List and Group carry the given filters, each with its own TabFilter. Every
        // other type ignores tabFilters and passes null.
        switch (type) {
            case "Hashtag":
                return new TabData("Hashtag", R.string.hashtags, R.drawable.ic_hashtag, new TabFactory((byte) 5), tabFilters,
                        new TabFilter(tabFilters, (byte) 0), null, 64);
            case "Social":
                return new TabData("Social", R.string.title_public_social, R.drawable.ic_social_24dp, new TabFactory((byte) 13),
                        null, null, null, 112);
            case "Federated":
                return new TabData("Federated", R.string.title_public_federated, R.drawable.ic_public_24dp,
                        new TabFactory((byte) 11), null, null, null, 112);
            case "Home":
                return new TabData("Home", R.string.title_home, R.drawable.ic_home_24dp, new TabFactory((byte) 3), null, null,
                        null, 112);
            case "List":
                return new TabData("List", R.string.list, R.drawable.ic_list, new TabFactory((byte) 6), tabFilters,
                        new TabFilter(tabFilters, (byte) 1), null, 64);
            case "Chats":
                return new TabData("Chats", R.string.chats, R.drawable.ic_forum_24px, new TabFactory((byte) 7), null, null, null,
                        112);
            case "Group":
                return new TabData("Group", R.string.group, R.drawable.ic_groups_24dp, new TabFactory((byte) 8), tabFilters,
                        new TabFilter(tabFilters, (byte) 2), null, 64);
            case "Local":
                return new TabData("Local", R.string.title_public_local, R.drawable.ic_local_24dp, new TabFactory((byte) 10), null,
                        null, null, 112);
            case "Bubble":
                return new TabData("Bubble", R.string.title_public_bubble, R.drawable.ic_bubble_24dp, new TabFactory((byte) 12),
                        null, null, null, 112);
            case "Direct":
                return new TabData("Direct", R.string.title_direct_messages, R.drawable.ic_reblog_direct_24dp,
                        new TabFactory((byte) 4), null, null, null, 112);
            case "Notifications":
                return new TabData("Notifications", R.string.title_notifications, R.drawable.ic_notifications_24dp,
                        new TabFactory((byte) 9), null, null, null, 112);
            default:
                break;
        }
        // A type string not matched above reaches throwIllegalArgumentMessage with "unknown tab
        // type".
        CollectionFactory.throwIllegalArgumentMessage("unknown tab type");

        return null;
    }
    
    // Keeps the supported tabs; a Home tab is put first when they are empty or only Notifications.
    public static final ArrayList ensureHomeTab(List tabs) {
        ArrayList list = new ArrayList();
        Iterator it = tabs.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            // Tabs whose unsupportedStoredValue is set are dropped from the result here.
            if (((TabData) next).unsupportedStoredValue == null) {
                list.add(next);
            }
        }
        if (!list.isEmpty()) {
            int size = list.size();
            int i = 0;
            // The first tab whose id is not "Notifications" returns the filtered list unchanged.
            // Reaching the end means every remaining tab was Notifications.
            while (i < size) {
                Object next2 = list.get(i);
                i++;
                if (!DrawerUtils.equalsNullSafe(((TabData) next2).id, "Notifications")) {
                    return list;
                }
            }
        }
        // Example: [Notifications] becomes [Home, Notifications], and an empty input becomes
        // [Home].
        return CollectionUtils.plus(AppUtils.singletonList(createTab("Home", EmptyLists.INSTANCE)), list);
    }
    
    public static final ArrayList createDefaultTabs(ServerCapabilities preferences) {
        String[] elements = new String[6];
        elements[0] = "Home";
        elements[1] = "Notifications";
        elements[2] = "Local";
        // Social and Chats are included only when the server reports support. The null slots are
        // removed by listOfNotNull, which keeps the order of the rest.
        elements[3] = preferences.supports(Capability.SOCIAL_TIMELINE) ? "Social" : null;
        elements[4] = "Federated";
        elements[5] = preferences.supports(Capability.CHATS) ? "Chats" : null;
        List<String> asList = kotlin.collections.CollectionsKt.listOfNotNull(elements);
        // Example: with neither capability the tabs are Home, Notifications, Local and Federated,
        // each built with no filters.
        ArrayList arrayList = new ArrayList(CollectionUtils2.sizeOrDefault(asList, 10));
        for (String str : asList) {
            arrayList.add(createTab(str, EmptyLists.INSTANCE));
        }
        return arrayList;
    }

    /** distinctUntilChanged(areEquivalent). */
    public static final Flow distinctWith(Flow flow, Function2 areEquivalent) {
        return FlowKt.distinctUntilChanged(flow, areEquivalent);
    }

    /** distinctUntilChanged(): state flows are returned as they are. */
    public static final Flow distinctDefault(Flow flow) {
        return FlowKt.distinctUntilChanged(flow);
    }
    
    /**
     * Each supported old tab's slot is taken by the next new tab, and each old tab with an
     * unsupported stored value keeps its place. Example: old [A, X(unsupported), B] with new [P,
     * Q, R] gives [P, X, Q, R].
     */
    public static final List mergeTabs(List oldTabs, ArrayList newTabs) {
        Iterator it = newTabs.iterator();
        List g2 = AppUtils.newListBuilder();
        for (TabData tabData : (List<TabData>) oldTabs) {
            if (tabData.unsupportedStoredValue == null) {
                // Once the new tabs run out, the remaining supported old slots are dropped rather
                // than kept.
                if (it.hasNext()) {
                    g2.add(it.next());
                }
                continue;
            }
            g2.add(tabData);
        }
        // New tabs left over after all old slots are used are appended in order.
        while (it.hasNext()) {
            g2.add((TabData) it.next());
        }
        return AppUtils.freezeBuilder(g2);
    }
    
    /** materialdrawer's updateBadge: the badge of the item with this id. */
    public static final void updateDrawerItem(MaterialDrawerSliderView materialDrawerSliderView, long j, StringHolder textOrHeapQueue) {
        MaterialDrawerSliderViewExtensionsKt.updateBadge(materialDrawerSliderView, j, textOrHeapQueue);
    }
    
    /** materialdrawer's removeItems: the items with these ids leave the slider. */
    public static final void selectItemsById(MaterialDrawerSliderView materialDrawerSliderView, long... jArr) {
        MaterialDrawerSliderViewExtensionsKt.removeItems(materialDrawerSliderView, jArr);
    }
    
    public static final IDrawerItem findDrawerItem(MaterialDrawerSliderView materialDrawerSliderView, long j) {
        // The item is looked up by its identifier among the slider's items.
        return MaterialDrawerSliderViewExtensionsKt.getDrawerItem(materialDrawerSliderView, j);
    }
    
    /**
     * Returns -1 when no item matches.
     */
    public static final int indexOfItem(MaterialDrawerSliderView materialDrawerSliderView, long j) {
        return MaterialDrawerSliderViewExtensionsKt.getPosition(materialDrawerSliderView, j);
    }

    public static CompletableJob newJob() {
        // A null parent makes the job a root, so cancelling other jobs does not cancel it.
        return JobKt.Job(null);
    }

    /** ensureActive: an inactive job of the context throws its cancellation exception. */
    public static final void ensureActive(CoroutineContext context) {
        JobKt.ensureActive(context);
    }

    /** The context's job; a context without one throws. */
    public static final Job requireJob(CoroutineContext context) {
        return JobKt.getJob(context);
    }

    public static DisposableHandle onCompletion(Job job, Function1 node) {
        // The handler runs once the job completes. Disposing the returned handle unregisters it.
        return job.invokeOnCompletion(node);
    }

    public static final long readLongBigEndian(int offset, byte[] bytes) {
        // Masking each byte with 0xff stops sign extension from filling the high bits. Bytes
        // offset through offset + 7 must exist. Example: seven zero bytes then 0x01 give 1.
        long high = (bytes[offset] & 0xffL) << 56 | (bytes[offset + 1] & 0xffL) << 48 | (bytes[offset + 2] & 0xffL) << 40
                | (bytes[offset + 3] & 0xffL) << 32 | (bytes[offset + 4] & 0xffL) << 24 | (bytes[offset + 5] & 0xffL) << 16
                | (bytes[offset + 6] & 0xffL) << 8;
        return bytes[offset + 7] & 0xffL | high;
    }

    /** The animated-PNG check of the apng library: an acTL chunk before the image data. */
    public static boolean isAnimatedPng(Reader reader) {
        return APNGParser.isAPNG(reader);
    }

    public static String normalizeUrl(String str) {
        // When the string parses, it is reduced to the lower-case host plus a non-default port by
        // buildAuthority, dropping path and query.
        HttpUrl parseUrl = AppUtils.parseUrl(str, "https");
        if (parseUrl != null) {
            return buildAuthority(parseUrl);
        }
        // An unparsable string is only lower-cased, keeping its full text.
        String lowerCase = str.toLowerCase(Locale.ROOT);
        return lowerCase;
    }
    
    /**
     * closeFinally: when th is non-null, a failure while closing is added to th as suppressed
     * instead of replacing it.
     */
    public static final void closeQuietly(SQLiteStatement closeable, Throwable th) {
        AutoCloseableKt.closeFinally(closeable, th);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the given throwable propagates as is, and
        // callers need no throws clause for a checked type.
        throw (T) thrown;
    }
}
