/*
 * Static helpers that keep no state; each either forwards to a library call or checks and converts
 * its arguments. Those with logic validate a sub-range, filter content URIs by authority, collect
 * this app's provider authorities, map an HTTP code to an exception, round with clamping and build
 * a status row's first view data. Checked exceptions from package lookup and runBlocking leave
 * through rethrowUnchecked, so callers need no throws clause. Subclasses must supply onTeardown
 * and may override the empty onSetup.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Build;
import android.view.ActionMode;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.text.PrecomputedTextCompat;
import androidx.core.widget.TextViewCompat;

import com.fenbevex.tusky.entity.Status;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * Helpers merged from several sources (kotlinx.coroutines' callbackFlow, channelFlow and runBlocking,
 * TextViewCompat, Kotlin's range checks and UUIDs, the app's content-URI and provider checks), and
 * the base of small setup/teardown tasks.
 */
abstract public class MiscUtils {
    /** Loads [request] into [target], animated where the image is, telling [listener] how it went. */
    public static void loadAnimated(com.bumptech.glide.RequestBuilder request, android.widget.ImageView target, com.bumptech.glide.request.RequestListener listener) {
        request.listener(listener).into(target);
    }

    /** Enables or disables a form field: its layout and the input inside it. */
    public static void setFieldEnabled(View field, boolean enabled) {
        field.setEnabled(enabled);
    }

    /** callbackFlow(block): buffered, suspending when full. */
    public static final Flow bufferedSharedFlow(Function2 block) {
        return FlowKt.callbackFlow(block);
    }

    /** channelFlow(block): buffered, suspending when full. */
    public static final Flow bufferedChannelFlow(Function2 block) {
        return FlowKt.channelFlow(block);
    }

    /**
     * Bounds are checked before order. (2, 5, 4) throws IndexOutOfBoundsException because 5
     * exceeds size 4. (3, 1, 4) passes the bounds and reaches the message "fromIndex: 3 > toIndex:
     * 1". Equal indices form a valid empty range.
     */
    public static void checkRangeBounds(final int fromIndex, final int toIndex, final int size) {
        if (fromIndex >= 0 && toIndex <= size) {
            if (fromIndex > toIndex) {
                CollectionFactory.throwIllegalArgumentMessage("fromIndex: " + fromIndex + " > toIndex: " + toIndex);
            }
        } else {
            throw new IndexOutOfBoundsException("fromIndex: " + fromIndex + ", toIndex: " + toIndex + ", size: " + size);
        }
    }

    /**
     * A random version 4 UUID string (java.util.UUID's).
     */
    public static final String randomUuid() {
        return UUID.randomUUID().toString();
    }

    /** TextViewCompat.getTextMetricsParams: the view's text layout parameters. */
    public static final PrecomputedTextCompat.Params buildTextLayoutParams(AppCompatTextView textView) {
        return TextViewCompat.getTextMetricsParams(textView);
    }

    public static final Intent createMainActivityIntent(Context context) {
        // The activity is named by a string, so the intent is explicit without referring to that
        // class in code.
        Intent intent = (new Intent()).setClassName(context, "com.fenbevex.tusky.InternalMainActivity");
        return intent;
    }

    public static final boolean isAllowedContentUri(Uri uri, Set<String> allowedAuthorities) {
        String afterUser;
        if (DrawerUtils.equalsNullSafe(uri.getScheme(), "content")) {
            String authority = uri.getAuthority();
            if (authority != null) {
                afterUser = StringUtils2.substringAfter(authority, '@', authority);
            } else {
                afterUser = null;
            }

            // Non-content schemes and null or empty authorities return false.
            if (afterUser != null && afterUser.length() != 0) {
                if (!allowedAuthorities.isEmpty()) {
                    Iterator iterator = allowedAuthorities.iterator();
                    do {
                        if (!iterator.hasNext()) {
                            return true;
                        }
                    } while (!StringExtensions.sameText((String) iterator.next(), true, afterUser));

                    return false;
                }

                return true;
            }
        }

        return false;
    }

    /**
     * Collects the authorities of every provider declared in the activity's package, splitting
     * each on ';' so "p.one;p.two" yields two entries. It then removes the package's
     * ".fileprovider" authority through CollectionUtils.minusElement and drops empty strings, such
     * as those from null authorities, before returning a set.
     */
    public static final Set<String> getProviderAuthorities(ThemedBaseActivity activity) {
        try {
            // API 33 and later need the PackageInfoFlags overload; older releases take the int
            // flag overload.
            ProviderInfo[] providers = Build.VERSION.SDK_INT >= 33 ? activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.PackageInfoFlags.of(PackageManager.GET_PROVIDERS)).providers : activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_PROVIDERS).providers;
            if (providers == null) {
                providers = new ProviderInfo[0];
            }

            ArrayList authorities = new ArrayList<>();
            int count = providers.length;
            for (int index = 0; index < count; ++index) {
                String authority = providers[index].authority;
                if (authority == null) {
                    authority = "";
                }
                ListHelpers.addAll(authorities, StringUtils2.split(authority, new char[]{';'}, 0, 6));
            }

            ArrayList withoutFileProvider = CollectionUtils.minusElement(authorities, activity.getPackageName() + ".fileprovider");
            ArrayList nonEmpty = new ArrayList<>();
            int size = withoutFileProvider.size();

            for (int index = 0; index < size; ++index) {
                Object entry = withoutFileProvider.get(index);
                if (((String) entry).length() > 0) {
                    nonEmpty.add(entry);
                }
            }

            return CollectionUtils.toSet(nonEmpty);
        } catch (Throwable thrown) {
            // A failed package lookup, such as NameNotFoundException, escapes unchanged although
            // it is checked.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Retrofit's Response.error accepts only codes of 400 and above, so 404 becomes an
     * HttpException over an empty body. A code like 302 becomes an IllegalStateException instead.
     */
    public static final RuntimeException createHttpException(final int code) {
        RuntimeException exception;
        if (code >= 400) {
            Response response = Response.error(code, ResponseBody.create("", null));
            exception = new HttpException(response);
        } else {
            exception = new IllegalStateException(StringFormatter.concatInt(code, "Unexpected ActivityPub response: HTTP "));
        }

        return exception;
    }

    /**
     * Values beyond the int range are clamped before Math.round's long is cast, so 3e9 gives
     * Integer.MAX_VALUE and -3e9 gives Integer.MIN_VALUE. Halves round up: 2.5 gives 3 and -2.5
     * gives -2.
     */
    public static int roundDoubleToInt(double value) {
        if (Double.isNaN(value)) {
            CollectionFactory.throwIllegalArgumentMessage("Cannot round NaN value.");
            return 0;
        }

        if (value > (double) Integer.MAX_VALUE) {
            return Integer.MAX_VALUE;
        }

        return value < (double) Integer.MIN_VALUE ? Integer.MIN_VALUE : (int) Math.round(value);
    }

    public static int roundFloatToInt(float value) {
        if (Float.isNaN(value)) {
            CollectionFactory.throwIllegalArgumentMessage("Cannot round NaN value.");
            return 0;
        }

        // Math.round(float) already saturates at the int limits, so 1e10f gives Integer.MAX_VALUE
        // without an explicit clamp.
        return Math.round(value);
    }

    /**
     * runBlocking(context, block): blocks the calling thread until block completes, then returns its
     * result or rethrows its failure.
     */
    public static final Object runBlockingInContext(CoroutineContext context, Function2 block) {
        try {
            return BuildersKt.runBlocking(context, block);
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    public static Object runBlocking(Function2 block) {
        return runBlockingInContext(EmptyCoroutineContext.INSTANCE, block);
    }

    /** TextViewCompat.setFirstBaselineToTopHeight. */
    public static void setFirstLineTopPadding(TextView textView, int heightPx) {
        TextViewCompat.setFirstBaselineToTopHeight(textView, heightPx);
    }

    /** TextViewCompat.setLastBaselineToBottomHeight. */
    public static void setLastLineBottomPadding(TextView textView, int heightPx) {
        TextViewCompat.setLastBaselineToBottomHeight(textView, heightPx);
    }

    /** TextViewCompat.setLineHeight. */
    public static void setLineHeight(TextView textView, int lineHeightPx) {
        TextViewCompat.setLineHeight(textView, lineHeightPx);
    }

    /** TextViewCompat.unwrapCustomSelectionActionModeCallback. */
    public static ActionMode.Callback unwrapActionModeCallback(ActionMode.Callback callback) {
        return TextViewCompat.unwrapCustomSelectionActionModeCallback(callback);
    }

    public static void setVisibleOrGone(View view, boolean value) {
        // true gives View.VISIBLE (0); false gives View.GONE (8), which also frees the view's
        // layout space.
        view.setVisibility(value ? 0 : 8);
    }

    /** TextViewCompat.wrapCustomSelectionActionModeCallback. */
    public static ActionMode.Callback wrapActionModeCallback(ActionMode.Callback callback, TextView textView) {
        return TextViewCompat.wrapCustomSelectionActionModeCallback(textView, callback);
    }

    public void onSetup() {
    }

    public abstract void onTeardown();

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call, and the erased cast lets the original
        // throwable propagate unchanged. The RuntimeException return type is never produced; it
        // lets callers write "throw rethrowUnchecked(...)" so the compiler sees the path end.
        throw (T) thrown;
    }

    /** A dialog's title as the moderation dialogs set it: the code shows no styling, so the text as given. */
    public static CharSequence styleTitle(CharSequence title) {
        return title;
    }

    /**
     * A status as a list row first shows it: its content warning open if the account always opens
     * them, its sensitive content shown if it always shows it (or the status is not sensitive), the
     * counts, application and visibility of the status shown (a boost's own), and for a boost who
     * boosted it. The row's toggles start closed; the poll's view data is not built yet.
     */
    public static StatusViewData toViewData(Status status, boolean alwaysShowSensitive, boolean alwaysOpenSpoiler) {
        Status actionable = status.getActionableStatus();
        // A boost is detected on the outer status, whose account is the booster's; content, counts
        // and flags come from the actionable status.
        boolean boost = status.getReblog() != null;
        // Reactions are null rather than empty when the status has no Pleroma data.
        List reactions = actionable.getPleroma() == null ? null : actionable.getPleroma().getEmojiReactions();
        // Boolean.TRUE.equals makes a null muted value count as not muted.
        return new StatusViewData(status, actionable.getContent(), alwaysOpenSpoiler,
                alwaysShowSensitive || !actionable.isSensitive(), false, false, false, false,
                actionable.isSensitive(), null, false, Boolean.TRUE.equals(actionable.getMuted()), false,
                boost ? status.getAccount().getName() : null,
                boost ? status.getAccount().getEmojis() : Collections.emptyList(),
                actionable.getReblogsCount(), actionable.getFavouritesCount(), actionable.getApplication(),
                actionable.getVisibility(), null, reactions, false, 0);
    }
}
