/*
 * Loads a typeface for a list of font queries on the calling thread and wraps either the typeface
 * or an integer status in a TypefaceResult. getFontSync checks a shared string-keyed cache, then
 * asks the font provider, derives a status from the fetched font info, builds a typeface and
 * caches it on success. buildCacheId makes a key from the query ids and a style value. At class
 * load the class also creates a one-thread executor, a lock object and a second cache.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Trace;

import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class FontLoader {
    public static final CacheStore fontCache = new CacheStore(16);
    public static final ThreadPoolExecutor executor;
    public static final Object lock;
    public static final TypefaceCache typefaceCache;

    static {
        PriorityThreadFactory priorityThreadFactory = new PriorityThreadFactory();
        LinkedBlockingDeque linkedBlockingDeque = new LinkedBlockingDeque();
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        // Core size 0 and maximum 1 over an unbounded deque give at most one worker, so queued
        // tasks run one at a time in submission order; an idle worker is kept for 10000 ms.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 10000L, timeUnit, linkedBlockingDeque, priorityThreadFactory);
        // Lets that worker end once idle for the keep-alive time, so no thread stays alive between
        // bursts of work.
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        executor = threadPoolExecutor;
        lock = new Object();
        typefaceCache = new TypefaceCache(0);
    }

    /**
     * Joins each query id with the style, separated by ';'; e.g. ids "a" and "b" with 400 give
     * "a-400;b-400".
     */
    public static String buildCacheId(int i, List list) {
        StringBuilder sb = new StringBuilder();
        for (int i2 = 0; i2 < list.size(); i2++) {
            sb.append(((FontQuery) list.get(i2)).id);
            sb.append("-");
            sb.append(i);
            if (i2 < list.size() - 1) {
                sb.append(";");
            }
        }
        return sb.toString();
    }

    public static TypefaceResult getFontSync(String str, Context context, List list, int i) {
        CacheStore cacheStore = fontCache;
        // The trace section spans the whole lookup and is closed in the outer finally block, so
        // every return path ends it.
        Trace.beginSection("getFontSync");
        try {
            Typeface typeface = (Typeface) cacheStore.get(str);
            if (typeface != null) {
                return new TypefaceResult(typeface);
            }
            FontFetchResult fetchResult;
            try {
                fetchResult = FontProvider.fetchFonts(context, list);
            } catch (PackageManager.NameNotFoundException unused) {
                return new TypefaceResult(-1);
            }
            List fonts = (List) fetchResult.fonts;
            int resultCode;
            // Only the first font group decides the status: a missing or empty group gives 1 and a
            // failed fetch gives -2; e.g. codes [0, 2, -5] give 2, and [0, -1] give -3.
            if (!fetchResult.failed) {
                FontInfo[] fontInfos = (FontInfo[]) fonts.get(0);
                if (fontInfos == null || fontInfos.length == 0) {
                    resultCode = 1;
                } else {
                    resultCode = 0;
                    // The first non-zero code decides; negative codes are reported as -3
                    for (FontInfo fontInfo : fontInfos) {
                        int code = fontInfo.resultCode;
                        if (code != 0) {
                            resultCode = code < 0 ? -3 : code;
                            break;
                        }
                    }
                }
            } else {
                resultCode = -2;
            }
            if (resultCode != 0) {
                return new TypefaceResult(resultCode);
            }
            Typeface created;
            // Several groups on API 29 or later build one typeface with fallbacks across all
            // groups; otherwise only the first group is used.
            if (fonts.size() > 1 && Build.VERSION.SDK_INT >= 29) {
                TypefaceBuilder builder = TypefaceCreator.impl;
                Trace.beginSection("TypefaceCompat.createFromFontInfoWithFallback");
                try {
                    created = TypefaceCreator.impl.createWithFallback(context, fonts, i);
                } finally {
                    Trace.endSection();
                }
            } else {
                FontInfo[] fontInfos = (FontInfo[]) fonts.get(0);
                TypefaceBuilder builder = TypefaceCreator.impl;
                Trace.beginSection("TypefaceCompat.createFromFontInfo");
                try {
                    created = TypefaceCreator.impl.createFromFontInfo(context, fontInfos, i);
                } finally {
                    Trace.endSection();
                }
            }
            // Only a built typeface is cached, so a failed build (-3) is tried again on the next
            // call with the same key.
            if (created != null) {
                cacheStore.put(str, created);
                return new TypefaceResult(created);
            }
            return new TypefaceResult(-3);
        } finally {
            Trace.endSection();
        }
    }
}
