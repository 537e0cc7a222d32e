/*
 * Serves two separate roles, chosen by the constructor and recorded in kind. The no-argument
 * constructor (kind 0) fills the Object fields with int arrays of AppCompat drawable ids, which
 * getTintList consults to pick a ColorStateList for a drawable id. Static helpers build button
 * tint lists and a three-layer rating drawable, and apply colour filters. The RequestBuilder
 * constructor (kind 1) instead stores an HTTP url, method, headers, body and tags, which
 * newBuilder copies back into a builder and toString prints. Each field is cast to the type its
 * role needs, so the tint lookups fit the kind 0 form and the request methods fit kind 1.
 */
package unnamed;

import kotlin.Pair;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import java.io.Serializable;
import java.util.Iterator;

import social.ree.chudsky.R;
import androidx.core.graphics.ColorUtils;
import okhttp3.HttpUrl;
import okhttp3.Headers;
import androidx.appcompat.widget.ThemeUtils;

public final class HttpRequest2 {
    /**
     * 0 for the drawable-table form and 1 for the request form; toString switches on it.
     */
    public final byte kind;

    public final Object body;
    /**
     * Assigned only by the no-argument constructor, so it stays null in the request form.
     */
    public Object extra;
    public final Object headers;
    public final Serializable method;
    public final Object tags;
    public final Object url;

    /**
     * Returns the tint for a drawable id, or null when none applies. Explicit id checks run first,
     * then membership in the method, tags and extra arrays, then the seekbar thumb, so the
     * earliest match wins. The url, headers and body arrays are not consulted here.
     */
    public ColorStateList getTintList(Context context, int id) {
        if (id == R.drawable.abc_edit_text_material) {
            return CompatUtils2.getColorStateListCached(context, R.color.abc_tint_edittext);
        }
        if (id == R.drawable.abc_switch_track_mtrl_alpha) {
            return CompatUtils2.getColorStateListCached(context, R.color.abc_tint_switch_track);
        }
        if (id == R.drawable.abc_switch_thumb_material) {
            int[][] iArr = new int[3][];
            int[] iArr2 = new int[3];
            ColorStateList resolveColorStateList = ThemeUtils.getThemeAttrColorStateList(context, R.attr.colorSwitchThumbNormal);
            // If the theme's switch-thumb list is missing or not stateful, the disabled and
            // default colours come from the plain theme attribute. Otherwise they come from that
            // list's disabled-state and default colours. Checked uses colorControlActivated in
            // both branches.
            if (resolveColorStateList == null || !resolveColorStateList.isStateful()) {
                iArr[0] = ThemeColorResolver.STATE_DISABLED;
                iArr2[0] = ThemeUtils.getDisabledThemeAttrColor(context, R.attr.colorSwitchThumbNormal);
                iArr[1] = ThemeColorResolver.STATE_CHECKED;
                iArr2[1] = ThemeUtils.getThemeAttrColor(context, R.attr.colorControlActivated);
                iArr[2] = ThemeColorResolver.STATE_DEFAULT;
                iArr2[2] = ThemeUtils.getThemeAttrColor(context, R.attr.colorSwitchThumbNormal);
            } else {
                iArr[0] = ThemeColorResolver.STATE_DISABLED;
                iArr2[0] = resolveColorStateList.getColorForState(iArr[0], 0);
                iArr[1] = ThemeColorResolver.STATE_CHECKED;
                iArr2[1] = ThemeUtils.getThemeAttrColor(context, R.attr.colorControlActivated);
                iArr[2] = ThemeColorResolver.STATE_DEFAULT;
                iArr2[2] = resolveColorStateList.getDefaultColor();
            }
            // ColorStateList returns the first state set that matches, so states are tried in the
            // order disabled, checked, then default.
            return new ColorStateList(iArr, iArr2);
        }
        if (id == R.drawable.abc_btn_default_mtrl_shape) {
            return createColorStateList(context, ThemeUtils.getThemeAttrColor(context, R.attr.colorButtonNormal));
        }
        if (id == R.drawable.abc_btn_borderless_material) {
            // A base colour of 0 makes the default state transparent, and pressed and focused
            // become the highlight composited over transparent, which is just the highlight.
            return createColorStateList(context, 0);
        }
        if (id == R.drawable.abc_btn_colored_material) {
            return createColorStateList(context, ThemeUtils.getThemeAttrColor(context, R.attr.colorAccent));
        }
        if (id == R.drawable.abc_spinner_mtrl_am_alpha || id == R.drawable.abc_spinner_textfield_background_material) {
            return CompatUtils2.getColorStateListCached(context, R.color.abc_tint_spinner);
        }
        // Relies on the kind 0 form, where method, tags and extra hold drawable id arrays.
        if (containsResId((int[]) this.method, id)) {
            return ThemeUtils.getThemeAttrColorStateList(context, R.attr.colorControlNormal);
        }
        if (containsResId((int[]) this.tags, id)) {
            return CompatUtils2.getColorStateListCached(context, R.color.abc_tint_default);
        }
        if (containsResId((int[]) this.extra, id)) {
            return CompatUtils2.getColorStateListCached(context, R.color.abc_tint_btn_checkable);
        }
        if (id == R.drawable.abc_seekbar_thumb_material) {
            return CompatUtils2.getColorStateListCached(context, R.color.abc_tint_seek_thumb);
        }
        return null;
    }

    public HttpRequest2() {
        this.kind = (byte) 0;
        this.url = new int[]{R.drawable.abc_textfield_search_default_mtrl_alpha, R.drawable.abc_textfield_default_mtrl_alpha, R.drawable.abc_ab_share_pack_mtrl_alpha};
        this.method = new int[]{R.drawable.abc_ic_commit_search_api_mtrl_alpha, R.drawable.abc_seekbar_tick_mark_material, R.drawable.abc_ic_menu_share_mtrl_alpha, R.drawable.abc_ic_menu_copy_mtrl_am_alpha, R.drawable.abc_ic_menu_cut_mtrl_alpha, R.drawable.abc_ic_menu_selectall_mtrl_alpha, R.drawable.abc_ic_menu_paste_mtrl_am_alpha};
        this.headers = new int[]{R.drawable.abc_textfield_activated_mtrl_alpha, R.drawable.abc_textfield_search_activated_mtrl_alpha, R.drawable.abc_cab_background_top_mtrl_alpha, R.drawable.abc_text_cursor_material, R.drawable.abc_text_select_handle_left_mtrl, R.drawable.abc_text_select_handle_middle_mtrl, R.drawable.abc_text_select_handle_right_mtrl};
        this.body = new int[]{R.drawable.abc_popup_background_mtrl_mult, R.drawable.abc_cab_background_internal_bg, R.drawable.abc_menu_hardkey_panel_mtrl_mult};
        this.tags = new int[]{R.drawable.abc_tab_indicator_material, R.drawable.abc_textfield_search_material};
        this.extra = new int[]{R.drawable.abc_btn_check_material, R.drawable.abc_btn_radio_material, R.drawable.abc_btn_check_material_anim, R.drawable.abc_btn_radio_material_anim};
    }

    /**
     * Linear scan; an empty array returns false.
     */
    public static boolean containsResId(int[] iArr, int i) {
        for (int i2 : iArr) {
            if (i2 == i) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds four states: disabled uses the disabled button colour, pressed and focused use the
     * highlight composited over the base, and default uses the base itself. With a fully opaque
     * highlight, pressed equals the highlight.
     */
    public static ColorStateList createColorStateList(Context context, int i) {
        int[] iArr = new int[4];
        int resolveColorOrDefault = ThemeUtils.getThemeAttrColor(context, R.attr.colorControlHighlight);
        int[][] iArr2 = new int[4][];
        iArr2[0] = ThemeColorResolver.STATE_DISABLED;
        iArr[0] = ThemeUtils.getDisabledThemeAttrColor(context, R.attr.colorButtonNormal);
        iArr2[1] = ThemeColorResolver.STATE_PRESSED;
        iArr[1] = ColorUtils.compositeColors(resolveColorOrDefault, i);
        iArr2[2] = ThemeColorResolver.STATE_FOCUSED;
        iArr[2] = ColorUtils.compositeColors(resolveColorOrDefault, i);
        iArr2[3] = ThemeColorResolver.STATE_DEFAULT;
        iArr[3] = i;
        return new ColorStateList(iArr2, iArr);
    }

    /**
     * Builds a rating-bar layer drawable with stars at the pixel size of the given dimension
     * resource. Layer 0 is the full star as background, layer 1 the half star as secondary
     * progress, and layer 2 a horizontally repeating full star as progress.
     */
    public static LayerDrawable createRatingDrawable(DrawableResourceManager drawableResourceManager, Context context, int i) {
        BitmapDrawable bitmapDrawable;
        BitmapDrawable bitmapDrawable2;
        BitmapDrawable bitmapDrawable3;
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(i);
        Drawable drawable = drawableResourceManager.getDrawable(context, R.drawable.abc_star_black_48dp);
        Drawable drawable2 = drawableResourceManager.getDrawable(context, R.drawable.abc_star_half_black_48dp);
        // Reuses the star bitmap when it is already a BitmapDrawable of exactly the target size;
        // otherwise renders it into a new ARGB_8888 square. The tiled layer always gets its own
        // BitmapDrawable, so setting its tile mode does not affect the background layer.
        if (drawable instanceof BitmapDrawable && drawable.getIntrinsicWidth() == dimensionPixelSize
                && drawable.getIntrinsicHeight() == dimensionPixelSize) {
            bitmapDrawable2 = (BitmapDrawable) drawable;
            bitmapDrawable3 = new BitmapDrawable(bitmapDrawable2.getBitmap());
        } else {
            Bitmap createBitmap2 = Bitmap.createBitmap(dimensionPixelSize, dimensionPixelSize, Bitmap.Config.ARGB_8888);
            Canvas canvas2 = new Canvas(createBitmap2);
            drawable.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize);
            drawable.draw(canvas2);
            bitmapDrawable2 = new BitmapDrawable(createBitmap2);
            bitmapDrawable3 = new BitmapDrawable(createBitmap2);
        }
        bitmapDrawable3.setTileModeX(Shader.TileMode.REPEAT);
        if (drawable2 instanceof BitmapDrawable && drawable2.getIntrinsicWidth() == dimensionPixelSize
                && drawable2.getIntrinsicHeight() == dimensionPixelSize) {
            bitmapDrawable = (BitmapDrawable) drawable2;
        } else {
            Bitmap createBitmap3 = Bitmap.createBitmap(dimensionPixelSize, dimensionPixelSize, Bitmap.Config.ARGB_8888);
            Canvas canvas3 = new Canvas(createBitmap3);
            drawable2.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize);
            drawable2.draw(canvas3);
            bitmapDrawable = new BitmapDrawable(createBitmap3);
        }
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{bitmapDrawable2, bitmapDrawable, bitmapDrawable3});
        // These ids let a ProgressBar find its background, secondary-progress and progress layers.
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.secondaryProgress);
        layerDrawable.setId(2, android.R.id.progress);
        return layerDrawable;
    }

    public static void setTint(Drawable drawable, int i, PorterDuff.Mode mode) {
        // mutate keeps the filter from reaching other drawables that share the same constant
        // state; a null mode falls back to the default tint mode.
        drawable.mutate().setColorFilter(TintModes.createColorFilter(i, mode == null ? TintModes.DEFAULT_TINT_MODE : mode));
    }

    /**
     * Copies the request parts into a new builder, turning headers back into a headers builder.
     */
    public RequestBuilder newBuilder() {
        RequestBuilder requestBuilder = new RequestBuilder();
        requestBuilder.url = (HttpUrl) this.url;
        requestBuilder.method = (String) this.method;
        requestBuilder.body = (PayloadBody) this.body;
        requestBuilder.tags = (DrawerUtils) this.tags;
        requestBuilder.headers = CommonUtils2.newHeadersBuilder((Headers) this.headers);
        return requestBuilder;
    }

    /**
     * A null url throws through throwIllegalState before any other field is set. A null headers
     * builder fails at the getClass check.
     */
    public HttpRequest2(RequestBuilder requestBuilder) {
        this.kind = (byte) 1;
        HttpUrl url = (HttpUrl) requestBuilder.url;
        if (url == null) {
            CollectionFactory.throwIllegalState("url == null");
            throw null;
        }
        this.url = url;
        this.method = (String) requestBuilder.method;
        HeadersBuilder headersBuilder = (HeadersBuilder) requestBuilder.headers;
        headersBuilder.getClass();
        this.headers = CommonUtils2.buildHeaders(headersBuilder);
        this.body = (PayloadBody) requestBuilder.body;
        this.tags = (DrawerUtils) requestBuilder.tags;
    }

    @Override
    public String toString() {
        // Only the request form gets custom text; kind 0 falls back to Object's default.
        switch (this.kind) {
            case 1:
                // Produces for example Request{method=GET, url=…, headers=[Accept:text/html]},
                // with a sensitive header's value replaced by the mask.
                StringBuilder sb = new StringBuilder(32);
                sb.append("Request{method=");
                sb.append((String) this.method);
                sb.append(", url=");
                sb.append((HttpUrl) this.url);
                Headers protocolErrorCode = (Headers) this.headers;
                // The headers section is left out when there are no headers.
                if (protocolErrorCode.size() != 0) {
                    sb.append(", headers=[");
                    int i = 0;
                    Iterator it = protocolErrorCode.iterator();
                    while (true) {
                        w0 arrayIterator = (w0) it;
                        if (!arrayIterator.hasNext()) {
                            break;
                        }
                        Object next = arrayIterator.next();
                        int i2 = i + 1;
                        // Catches the header counter overflowing past the int range.
                        if (i < 0) {
                            AppUtils.throwIndexOverflow();
                            throw null;
                        }
                        Pair accountKey3 = (Pair) next;
                        String str = (String) accountKey3.getFirst();
                        String str2 = (String) accountKey3.getSecond();
                        // Puts a comma separator before every header after the first.
                        if (i > 0) {
                            sb.append(", ");
                        }
                        sb.append(str);
                        sb.append(':');
                        sb.append(SensitiveHeaders.isSensitive(str) ? "██" : str2);
                        i = i2;
                    }
                    sb.append(']');
                }
                DrawerUtils drawerUtils = (DrawerUtils) this.tags;
                // Tags are printed only when they differ from the shared empty default.
                if (!DrawerUtils.equalsNullSafe(drawerUtils, TagDefaults.EMPTY_TAGS)) {
                    sb.append(", tags=");
                    sb.append(drawerUtils);
                }
                sb.append('}');
                return sb.toString();
            default:
                return super.toString();
        }
    }
}
