/*
 * Chooses a platform resolver once at class load and loads typefaces from font resource entries,
 * caching each one under a key built from package, path, cookie, id and style. A font-family entry
 * first tries installed system families by name, on API 31 and later chaining several installed
 * families into one custom fallback typeface. Only when that fails does it request a downloadable
 * font. Other entries go to the chosen resolver. Any callback result is posted to the main looper.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.graphics.text.PositionedGlyphs;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Trace;
import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;

public abstract class TypefaceCompat {
  public static Coroutines2 implementation;
  public static final CacheStore cache;
  public static Paint measurePaint;

  static {
    // The trace section brackets class initialization so its cost is visible in system traces.
    Trace.beginSection("TypefaceCompat static init");
    // Versions are checked from newest down; the API 24 resolver is used only when it reports
    // itself supported, otherwise the fallback.
    if (Build.VERSION.SDK_INT >= 31) {
      implementation = new SystemFontResolver();
    } else if (Build.VERSION.SDK_INT >= 29) {
      implementation = new FontResolverBase();
    } else if (Build.VERSION.SDK_INT >= 28) {
      implementation = new FontResolverApi28();
    } else if (Build.VERSION.SDK_INT >= 26) {
      implementation = new FontResolverApi26();
    } else if (FontResolverApi24.isSupported()) {
      implementation = new FontResolverApi24();
    } else {
      implementation = new FontResolverFallback();
    }

    cache = new CacheStore(16);
    measurePaint = null;
    Trace.endSection();
  }

  public static Typeface loadFont(Context context, LayerHolder entry, Resources resources, int id, String path, int cookie, int style, CompatUtils2 callback, boolean useEntrySettings) {
    CacheStore cache = TypefaceCompat.cache;
    Typeface typeface;
    if (entry instanceof FontFamilyEntry) {
      FontFamilyEntry familyEntry = (FontFamilyEntry)entry;
      String familyName = familyEntry.getFamilyName();
      Typeface resolved;
      lookup: {
        // The entry's own family name is tried first; an empty name, or one that createFromFamily
        // finds not installed, moves on to the listed fonts.
        if (TextUtils.isEmpty(familyName) || (resolved = createFromFamily(familyName)) == null) {
          ArrayList fonts = (ArrayList)familyEntry.getFonts();
          // A single font is tried by its family name alone, and the result may be null.
          if (fonts.size() == 1) {
            resolved = createFromFamily(((FontItem) fonts.get(0)).getFamilyName());
          } else {
            // Chaining needs Typeface.CustomFallbackBuilder, so below API 31 a multi-font entry
            // skips to resolved = null.
            if (Build.VERSION.SDK_INT >= 31) {
              int index = 0;
              fallbacks: while (true) {
                // Reaching the end of the check loop means every listed family is installed, so
                // the chain can be built.
                if (index >= fonts.size()) {
                  // all fonts are installed: chain them as custom fallbacks
                  Typeface.CustomFallbackBuilder builder = null;
                  for (int position = 0; position < fonts.size(); ++position) {
                    FontItem item = (FontItem) fonts.get(position);
                    // The list has at least two items on this path, so the builder already holds a
                    // family when the last item is reached; that item, if it has no variation
                    // settings, is added by family name as the system fallback and ends the loop.
                    if (position == fonts.size() - 1 && TextUtils.isEmpty(item.getVariationSettings())) {
                      TypefaceApi31Helper.setSystemFallback(builder, item.getFamilyName());
                      break;
                    }

                    // A concrete Font is pulled from the installed typeface by shaping text; null
                    // aborts the whole chain.
                    Font font = getFontFromTypeface(createFromFamily(item.getFamilyName()));
                    if (font == null) {
                      break fallbacks;
                    }

                    FontFamily family;
                    // Variation settings are applied by rebuilding the font; an IOException aborts
                    // the chain.
                    if (!TextUtils.isEmpty(item.getVariationSettings())) {
                      try {
                        TypefaceApi31Helper.ensureFontBuilder();
                        TypefaceApi31Helper.ensureFamilyBuilder();
                        family = TypefaceApi31Helper.variationFamilyBuilder(FontApi29Helper.newFontBuilder(font).setFontVariationSettings(item.getVariationSettings()).build()).build();
                      } catch (IOException e) {
                        break fallbacks;
                      }
                    } else {
                      family = TypefaceApi31Helper.familyBuilder(font).build();
                    }

                    // The first family starts the builder and later ones are appended in list
                    // order as fallbacks.
                    if (builder == null) {
                      builder = TypefaceApi31Helper.newFallbackBuilder(family);
                    } else {
                      TypefaceApi31Helper.addCustomFallback(builder, family);
                    }
                  }

                  resolved = builder.build();
                  break lookup;
                }

                // Any listed family that is not installed stops the check, leaving resolved null.
                if (createFromFamily(((FontItem) fonts.get(index)).getFamilyName()) == null) {
                  break;
                }

                ++index;
              }
            }

            // Reached for a multi-font entry below API 31, when any family is missing, or when
            // building the chain aborts.
            resolved = null;
          }
        }
      }

      // A system-resolved typeface is cached and returned without any download.
      if (resolved != null) {
        if (callback != null) {
          (new Handler(Looper.getMainLooper())).post(new CallbackRunnable(callback, resolved, (byte) 8));
        }

        cache.put(createCacheKey(resources, id, path, cookie, style), resolved);
        return resolved;
      }

      boolean blocking;
      // With entry settings, the request blocks only for load strategy 0; otherwise it blocks
      // exactly when no callback was given.
      if (useEntrySettings) {
        blocking = familyEntry.getLoadStrategy() == 0;
      } else {
        blocking = callback == null;
      }

      int timeout;
      if (useEntrySettings) {
        timeout = familyEntry.getTimeout();
      } else {
        // Without entry settings the timeout is -1.
        timeout = -1;
      }

      Handler handler = new Handler(Looper.getMainLooper());
      StatusMediaDelegate delegate = new StatusMediaDelegate(callback);
      // The downloadable request reports through a delegate wrapping the callback, which may be
      // null.
      typeface = FontRequestLoader.requestFont(context, familyEntry.getFonts(), style, blocking, timeout, handler, delegate);
    } else {
      // A non-family entry must be a LayerArray, or the cast throws.
      typeface = implementation.createFromEntries(context, (LayerArray)entry, resources, style);
      if (callback != null) {
        if (typeface != null) {
          (new Handler(Looper.getMainLooper())).post(new CallbackRunnable(callback, typeface, (byte) 8));
        } else {
          // A failed load is reported to the callback with code -3.
          callback.dispatchOnMain(-3);
        }
      }
    }

    // Only non-null results are cached, whether from the download request or the resolver.
    if (typeface != null) {
      cache.put(createCacheKey(resources, id, path, cookie, style), typeface);
    }

    return typeface;
  }

  public static String createCacheKey(Resources resources, int id, String path, int cookie, int style) {
    // Package pkg, path res/font/a.ttf, cookie 0, id 42 and style 1 give
    // "pkg-res/font/a.ttf-0-42-1".
    return resources.getResourcePackageName(id) + "-" + path + "-" + cookie + "-" + id + "-" + style;
  }

  public static Typeface createFromFamily(String familyName) {
    if (familyName != null && !familyName.isEmpty()) {
      // Typeface.create returns the default typeface for an unknown family, so a result equal to
      // the default at normal style means the family is not installed and null is returned.
      Typeface typeface = Typeface.create(familyName, 0);
      Typeface defaultTypeface = Typeface.create(Typeface.DEFAULT, 0);
      return typeface != null && !typeface.equals(defaultTypeface) ? typeface : null;
    } else {
      return null;
    }
  }

  public static Font getFontFromTypeface(Typeface typeface) {
    // One Paint is created on first use and reused by every later call.
    Paint paint = measurePaint;
    if (paint == null) {
      paint = new Paint();
      measurePaint = paint;
    }

    // The text size is fixed at 10 before shaping, so every lookup measures the same way.
    paint.setTextSize(10.0F);
    measurePaint.setTypeface(typeface);
    PositionedGlyphs glyphs = FontApi29Helper.shapeGlyphs(measurePaint);
    Font font;
    // Shaping that yields no glyphs gives no font, and null is returned.
    if (glyphs.glyphCount() == 0) {
      font = null;
    } else {
      font = FontApi29Helper.firstFont(glyphs);
    }

    return font;
  }
}
