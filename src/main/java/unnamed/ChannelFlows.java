package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.view.View;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewTreeLifecycleOwner;
import com.google.android.material.color.MaterialColors;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.ReceiveChannel;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import social.ree.chudsky.R;

/**
 * Helpers merged from several sources: theme attribute lookups (Material's MaterialColors),
 * AndroidX's permission check and colour state lists, kotlinx.coroutines' channel-as-flow and
 * launch, and the poll percentage text.
 */
public final class ChannelFlows {
    private ChannelFlows() {
    }

    /**
     * Whether a post's text is long enough to show collapsed: longer than the collapse length the
     * options give (0 when long posts are not collapsed).
     */
    public static boolean shouldTrim(int collapseLength, CharSequence text) {
        return collapseLength > 0 && text.length() > collapseLength;
    }

    /** The lifecycle owner of the view's tree (AndroidX's ViewTreeLifecycleOwner); null when none is set. */
    public static LifecycleOwner findLifecycleOwner(View view) {
        return ViewTreeLifecycleOwner.get(view);
    }

    /** The theme's colour for attr; black when the theme does not resolve it. */
    public static int resolveThemeColor(Context context, int attr) {
        return MaterialColors.getColor(context, attr, Color.BLACK);
    }

    /** Tints the drawable with the theme colour of the attribute attr. */
    public static void tintDrawable(Context context, Drawable drawable, int attr) {
        drawable.setColorFilter(new PorterDuffColorFilter(resolveThemeColor(context, attr), PorterDuff.Mode.SRC_IN));
    }

    /** The theme's dimension for attr in pixels, -1 when absent. */
    public static int getDimensionAttr(Context context, int attr) {
        TypedArray array = context.obtainStyledAttributes(new int[]{attr});
        int value = array.getDimensionPixelSize(0, -1);
        array.recycle();
        return value;
    }

    public static ColorStateList colorStateList(Context context, int resId) {
        return ContextCompat.getColorStateList(context, resId);
    }

    /** PERMISSION_GRANTED or PERMISSION_DENIED (notifications before API 33: whether they are enabled). */
    public static int checkPermissionGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static int clampInt(int value, int min, int max) {
        return RangesKt.coerceIn(value, min, max);
    }

    /** The channel's elements as a flow; several collectors share them and none cancels the channel. */
    public static Flow flowNoRetain(ReceiveChannel channel) {
        return FlowKt.receiveAsFlow(channel);
    }

    /**
     * Emits the channel's elements to the collector until the channel closes; with consume the
     * channel is cancelled when the collection ends.
     */
    public static Object emitAllFromChannel(FlowCollector collector, ReceiveChannel channel, boolean consume, Continuation continuation) {
        return FlowKt.emitAll(collector, consume ? FlowKt.consumeAsFlow(channel) : FlowKt.receiveAsFlow(channel), continuation);
    }

    public static Flow asFlow(ReceiveChannel channel) {
        return FlowKt.receiveAsFlow(channel);
    }

    public static Flow receiveAsFlow(ReceiveChannel channel) {
        return FlowKt.receiveAsFlow(channel);
    }

    /** launch, the context and start left at their defaults where the mask says so. */
    public static Job launch(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int defaults) {
        return ug5.v(scope, context, start, block, defaults);
    }

    /** value as a whole percent of total (of override when that is positive); 0 for no votes. */
    public static int computePercent(int value, int total, Integer override) {
        int denominator = override != null && override > 0 ? override : total;
        if (value == 0) {
            return 0;
        }
        return (int) Math.round(value / (double) denominator * 100.0);
    }

    /** "37% label", the percent as the poll_percent_format string gives it. */
    public static SpannableStringBuilder buildPercentLabel(int percent, Context context, String label) {
        return new SpannableStringBuilder(Html.fromHtml(context.getString(R.string.poll_percent_format, percent), Html.FROM_HTML_MODE_LEGACY, null, null))
                .append(" ")
                .append(label);
    }

    /**
     * The server's web admin page for section (and the item's own page, when item names one), for
     * the admin screens' "open web admin" menu item; null where the server has no such page, which
     * hides the item. Only Mastodon's web admin is known here.
     */
    public static String formatItem(String server, ServerCapabilities capabilities, AdminSection2 section, String item) {
        if (capabilities.getSoftwareFamily() != ApiType.MASTODON) {
            return null;
        }
        String path;
        switch (section) {
            case REPORTS: path = item != null ? "admin/reports/" + item : "admin/reports"; break;
            case SIGN_UPS: path = "admin/accounts?status=pending"; break;
            case ACCOUNTS: path = item != null ? "admin/accounts/" + item : "admin/accounts"; break;
            case INSTANCES: path = item != null ? "admin/instances/" + item : "admin/instances"; break;
            case FEDERATION: path = "admin/instances?limited=1"; break;
            case ACCESS_BLOCKS: path = "admin/ip_blocks"; break;
            case RELAYS: path = "admin/relays"; break;
            case DASHBOARD: path = "admin/dashboard"; break;
            case TRENDS: path = "admin/trends/tags"; break;
            case MODERATION_LOG: path = "admin/action_logs"; break;
            case ANNOUNCEMENTS: path = "admin/announcements"; break;
            case EMOJIS: path = "admin/custom_emojis"; break;
            case RULES: path = "admin/rules"; break;
            case ROLES: path = "admin/roles"; break;
            case SETTINGS: path = "admin/settings/branding"; break;
            default: return null;
        }
        return "https://" + server + "/" + path;
    }
}
