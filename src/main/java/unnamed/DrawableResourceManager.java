/*
 * Returns drawables by resource id for a Context, caching built drawables and tint lists per
 * Context and tinting from the theme. getDrawable and getDrawableInternal run a vector check until
 * it first passes, try loadDrawableFromCache, fall back to Context.getDrawable, then pass the
 * result through tintDrawableForId. loadDrawableFromCache reuses cached constant states and, when
 * delegate is set, builds a layered drawable for abc_cab_background_top_material and the three
 * rating-bar ids. tintDrawableForId takes colors from getTintList or from theme attributes. The
 * static tintDrawable turns a TintInfo into a color filter drawn from the shared cache in
 * getPorterDuffColorFilter. Nearly every id-specific branch needs a non-null delegate.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff.Mode;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.TypedValue;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

import social.ree.chudsky.R;
import androidx.appcompat.widget.ThemeUtils;

public final class DrawableResourceManager
{

    /**
     * Mode used by tintDrawable when the TintInfo has a tint list but no tint mode of its own.
     */
    public static final Mode DEFAULT_TINT_MODE = Mode.SRC_IN;
    public static DrawableResourceManager sInstance;
    /**
     * Filters keyed by color and mode, shared across instances; it is read and written only inside
     * the static synchronized getPorterDuffColorFilter.
     */
    public static final BoundedCache colorFilterCache = new BoundedCache(6);
    /**
     * When null, loadDrawableFromCache builds nothing, getTintList returns null for anything not
     * already cached, and tintDrawableForId applies no id-specific tint.
     */
    public HttpRequest2 delegate;
    /**
     * Scratch value created on first use and reused by loadDrawableFromCache instead of allocating
     * one per lookup.
     */
    public TypedValue tmpTypedValue;
    /**
     * Set before the check runs so the nested getDrawable call for the test drawable does not
     * repeat it; reset on failure so the next call checks again.
     */
    public boolean vectorCheckDone;
    /**
     * Context to ColorStateListCache (resource id to list); created lazily by getTintList, with
     * its Context keys held weakly.
     */
    public WeakHashMap tintListCache;
    /**
     * Context to LongSparseMap of cache key to WeakReference of Drawable.ConstantState, filled by
     * loadDrawableFromCache.
     */
    public final WeakHashMap drawableCaches;

    public DrawableResourceManager()
    {
        drawableCaches = new WeakHashMap(0);
    }

    /**
     * Lazily creates the shared instance; the class lock keeps two first callers from creating
     * separate instances.
     */
    public static synchronized DrawableResourceManager getInstance()
    {
        if(sInstance == null)
        {
            sInstance = new DrawableResourceManager();
        }
        return sInstance;
    }

    public static synchronized PorterDuffColorFilter getPorterDuffColorFilter(int i, Mode mode)
    {
        PorterDuffColorFilter porterduffcolorfilter;
        CacheStore cache;
        int j;
        cache = colorFilterCache;
        cache.getClass();
        // Key is (color + 31) * 31 + mode.hashCode(), computed the same way for lookup and insert;
        // for color 1 the color part is 32 * 31 = 992.
        j = (i + 31) * 31;
        porterduffcolorfilter = (PorterDuffColorFilter)cache.get(mode.hashCode() + j);
        // On a miss the new filter is stored, so later calls with the same color and mode return
        // the same object.
        if(porterduffcolorfilter == null)
        {
            porterduffcolorfilter = new PorterDuffColorFilter(i, mode);
            cache.put(j + mode.hashCode(), porterduffcolorfilter);
        }
        return porterduffcolorfilter;
    }

    public static void tintDrawable(Drawable drawable, TintInfo tintinfo, int stateSet[])
    {

        // State is read before mutate so it can be reapplied to a layer drawable afterwards.
        int[] state = drawable.getState();
        // If mutate hands back a different object, the drawable the caller holds would not carry
        // the tint, so nothing is changed.
        if(drawable.mutate() != drawable) return;
        if((drawable instanceof LayerDrawable) && drawable.isStateful())
        {
            // Setting an empty state and then the saved one forces a real state change, so the
            // layers of the freshly mutated drawable re-evaluate their state.
            drawable.setState(new int[0]);
            drawable.setState(state);
        }
        Object filter;
        Mode mode;
        // With neither a tint list nor a tint mode, any existing filter is removed.
        if(tintinfo.hasTintList || tintinfo.hasTintMode)
        {
            if(tintinfo.hasTintList)
                filter = (ColorStateList)tintinfo.tintList;
            else
                filter = null;
            if(tintinfo.hasTintMode)
                mode = (Mode)tintinfo.tintMode;
            else
                mode = DEFAULT_TINT_MODE;
            // A filter needs both a list and a mode; with only a mode set, filter is null and
            // setColorFilter(null) removes the filter. The color is the list's color for stateSet,
            // or 0 if no state matches.
            if(filter != null && mode != null)
                filter = getPorterDuffColorFilter(((ColorStateList) (filter)).getColorForState(stateSet, 0), mode);
            else
                filter = null;
            drawable.setColorFilter(((android.graphics.ColorFilter) (filter)));
        } else
        {
            drawable.clearColorFilter();
        }
    } 

    public final Drawable loadDrawableFromCache(Context context, int i)
    {
        Drawable drawable;
        Drawable drawable1;
        TypedValue typedvalue = tmpTypedValue;
        if(typedvalue == null)
        {
            typedvalue = new TypedValue();
            tmpTypedValue = typedvalue;
        }
        // References are resolved, so the key below is built from the final value's asset cookie
        // and data; for cookie 1 and data 5 the key is 0x100000005.
        context.getResources().getValue(i, typedvalue, true);
        // cache key: asset cookie in the high word, resource data in the low word
        long k = (long)typedvalue.assetCookie << 32 | (long)typedvalue.data;
        synchronized(this)
        {
            LongSparseMap longsparsemap = (LongSparseMap)drawableCaches.get(context);
            drawable1 = null;
            if(longsparsemap != null)
            {
                WeakReference weakreference = (WeakReference)longsparsemap.get(k);
                if(weakreference != null)
                {
                    Drawable.ConstantState constantstate = (Drawable.ConstantState)weakreference.get();
                    // A collected constant state leaves a dead entry, which is removed.
                    if(constantstate != null)
                    {
                        // Each hit creates a fresh Drawable from the shared constant state, so
                        // callers get separate Drawable objects.
                        drawable1 = constantstate.newDrawable(context.getResources());
                    } else
                    {
                        longsparsemap.remove(k);
                    }
                }
            }
        }
        if(drawable1 != null)
            return drawable1;
        // drawable1 is null here and is replaced only for the four ids below, so any other id
        // yields null and the caller falls back to Context.getDrawable.
        drawable = drawable1;
        if(delegate != null)
        {
            if(i == R.drawable.abc_cab_background_top_material)
            {
                // Both layers load through getDrawable, so each is itself cached and tinted.
                drawable = new LayerDrawable(new Drawable[] {
                    getDrawable(context, R.drawable.abc_cab_background_internal_bg), getDrawable(context, R.drawable.abc_cab_background_top_mtrl_alpha)
                });
            } else
            if(i == R.drawable.abc_ratingbar_material)
                drawable = HttpRequest2.createRatingDrawable(this, context, R.dimen.abc_star_big);
            else
            if(i == R.drawable.abc_ratingbar_indicator_material)
                drawable = HttpRequest2.createRatingDrawable(this, context, R.dimen.abc_star_medium);
            else
            if(i == R.drawable.abc_ratingbar_small_material)
                drawable = HttpRequest2.createRatingDrawable(this, context, R.dimen.abc_star_small);
            else
                drawable = drawable1;
        }
        if(drawable != null)
        {
            // Copies the configuration changes the resolved value reports for this resource.
            drawable.setChangingConfigurations(typedvalue.changingConfigurations);
            synchronized(this)
            {
                Drawable.ConstantState constantstate1 = drawable.getConstantState();
                // A drawable with no constant state cannot be recreated later, so it is returned
                // without caching.
                if(constantstate1 == null)
                    return drawable;
                LongSparseMap longsparsemap1 = (LongSparseMap)drawableCaches.get(context);
                if(longsparsemap1 == null)
                {
                    longsparsemap1 = new LongSparseMap();
                    drawableCaches.put(context, longsparsemap1);
                }
                // Held through a WeakReference so the cache does not keep the constant state
                // alive; the lookup above handles the cleared case.
                longsparsemap1.put(k, new WeakReference(constantstate1));
            }
            return drawable;
        }
        return drawable;
    }

    public final synchronized Drawable getDrawable(Context context, int i)
    {
        // Passes false, so a drawable with no tint rule is still returned.
        return getDrawableInternal(context, i, false);
    }

    public final synchronized Drawable getDrawableInternal(Context context, int i, boolean flag)
    {
        Drawable drawable;
        if(!vectorCheckDone)
        {
            vectorCheckDone = true;
            // Nested call: vectorCheckDone is already true, so this load skips the check, and the
            // reentrant monitor lets the nested synchronized call proceed.
            drawable = getDrawable(context, R.drawable.abc_vector_test);
            // Passes when the test drawable is a VectorDrawableCompat or the platform
            // VectorDrawable, matched by class name; null or any other type throws.
            if(drawable == null || !(drawable instanceof VectorDrawableCompat) && !"android.graphics.drawable.VectorDrawable".equals(drawable.getClass().getName()))
            {
                vectorCheckDone = false;
                throw new IllegalStateException("This app has been built with an incorrect configuration. Please configure your build for VectorDrawableCompat.");
            }
        }
        // Cache first, then the platform loader.
        drawable = loadDrawableFromCache(context, i);
        Drawable drawable1 = drawable;
        if(drawable == null)
            drawable1 = context.getDrawable(i);
        // With flag true, tintDrawableForId returns null for ids it has no tint for, and that null
        // is returned.
        if(drawable1 != null)
            drawable1 = tintDrawableForId(context, i, flag, drawable1);
        if(drawable1 != null)
            DrawableHelper.fix(drawable1);
        return drawable1;
    }

    public final synchronized ColorStateList getTintList(Context context, int i)
    {
        // Two-level cache: Context, then resource id. Only non-null lists are stored, so an id the
        // delegate has no list for is asked again on every call.
        WeakHashMap weakhashmap = tintListCache;
        ColorStateList created;
        ColorStateList cached;
        if(weakhashmap != null)
        {
            ColorStateListCache colorstatelistcache = (ColorStateListCache)weakhashmap.get(context);
            if(colorstatelistcache != null)
                cached = (ColorStateList)colorstatelistcache.get(i);
            else
                cached = null;
        } else
        {
            cached = null;
        }
        if(cached == null)
        {
            HttpRequest2 httprequest2 = delegate;
            if(httprequest2 == null)
                created = null;
            else
                created = httprequest2.getTintList(context, i);
            if(created != null)
            {
                if(weakhashmap == null)
                {
                    weakhashmap = new WeakHashMap();
                    tintListCache = weakhashmap;
                }
                ColorStateListCache colorstatelistcache = (ColorStateListCache)weakhashmap.get(context);
                if(colorstatelistcache == null)
                {
                    colorstatelistcache = new ColorStateListCache();
                    tintListCache.put(context, colorstatelistcache);
                }
                colorstatelistcache.put(i, created);
            }
            cached = created;
        }
        return cached;
    }

    public final Drawable tintDrawableForId(Context context, int i, boolean flag, Drawable drawable)
    {
        // Precedence: a tint list from getTintList; then abc_seekbar_track_material; then the
        // three rating-bar ids; then the delegate's id arrays and two fixed ids; otherwise flag
        // decides.
        ColorStateList colorstatelist = getTintList(context, i);
        if(colorstatelist != null)
        {
            // Mutated before tinting so the change does not reach other drawables sharing the same
            // constant state.
            drawable = drawable.mutate();
            drawable.setTintList(colorstatelist);
            Mode tintmode = null;
            // Only abc_switch_thumb_material gets MULTIPLY; other ids keep the drawable's own tint
            // mode.
            if(delegate != null && i == R.drawable.abc_switch_thumb_material)
                tintmode = Mode.MULTIPLY;
            if(tintmode != null)
                drawable.setTintMode(tintmode);
            return drawable;
        }
        if(delegate != null && i == R.drawable.abc_seekbar_track_material)
        {
            LayerDrawable layerdrawable = (LayerDrawable)drawable;
            Drawable background = layerdrawable.findDrawableByLayerId(android.R.id.background);
            // Background and secondary progress take colorControlNormal and progress takes
            // colorControlActivated, all with TintModes.defaultMode.
            int l = ThemeUtils.getThemeAttrColor(context, R.attr.colorControlNormal);
            Mode mode = TintModes.defaultMode;
            HttpRequest2.setTint(background, l, mode);
            HttpRequest2.setTint(layerdrawable.findDrawableByLayerId(android.R.id.secondaryProgress), ThemeUtils.getThemeAttrColor(context, R.attr.colorControlNormal), mode);
            HttpRequest2.setTint(layerdrawable.findDrawableByLayerId(android.R.id.progress), ThemeUtils.getThemeAttrColor(context, R.attr.colorControlActivated), mode);
            return drawable;
        }
        if(delegate != null && (i == R.drawable.abc_ratingbar_material || i == R.drawable.abc_ratingbar_indicator_material || i == R.drawable.abc_ratingbar_small_material))
        {
            LayerDrawable layerdrawable = (LayerDrawable)drawable;
            Drawable background = layerdrawable.findDrawableByLayerId(android.R.id.background);
            // Rating bars use getDisabledThemeAttrColor for the empty-star layer. The seekbar track
            // uses getThemeAttrColor.
            int l = ThemeUtils.getDisabledThemeAttrColor(context, R.attr.colorControlNormal);
            Mode mode = TintModes.defaultMode;
            HttpRequest2.setTint(background, l, mode);
            // Both progress layers take colorControlActivated.
            HttpRequest2.setTint(layerdrawable.findDrawableByLayerId(android.R.id.secondaryProgress), ThemeUtils.getThemeAttrColor(context, R.attr.colorControlActivated), mode);
            HttpRequest2.setTint(layerdrawable.findDrawableByLayerId(android.R.id.progress), ThemeUtils.getThemeAttrColor(context, R.attr.colorControlActivated), mode);
            return drawable;
        }
        if(delegate != null)
        {
            // alpha -1 means leave alpha unchanged; tinted turns false when no branch below
            // matches.
            int alpha = -1;
            boolean tinted = true;
            int attr = R.attr.colorControlNormal;
            Mode mode1 = TintModes.defaultMode;
            // The delegate's url, headers and body arrays are checked in that order, so an id
            // present in more than one takes the first match.
            if(HttpRequest2.containsResId((int[])delegate.url, i))
            {
                attr = R.attr.colorControlNormal;
            } else
            if(HttpRequest2.containsResId((int[])delegate.headers, i))
            {
                attr = R.attr.colorControlActivated;
            } else
            if(HttpRequest2.containsResId((int[])delegate.body, i))
            {
                attr = android.R.attr.colorBackground;
                mode1 = Mode.MULTIPLY;
            } else
            if(i == R.drawable.abc_list_divider_mtrl_alpha)
            {
                attr = android.R.attr.colorForeground;
                // Math.round(40.8F) gives 41.
                alpha = Math.round(40.8F);
            } else
            if(i == R.drawable.abc_dialog_material_background)
            {
                attr = android.R.attr.colorBackground;
            } else
            {
                tinted = false;
            }
            if(tinted)
            {
                Drawable mutated = drawable.mutate();
                mutated.setColorFilter(TintModes.createColorFilter(ThemeUtils.getThemeAttrColor(context, attr), mode1));
                if(alpha != -1)
                    mutated.setAlpha(alpha);
                return drawable;
            }
        }
        // Reached when no rule applied: flag true reports that with null, while false returns the
        // drawable untouched.
        if(flag)
            return null;
        return drawable;
    }
}
