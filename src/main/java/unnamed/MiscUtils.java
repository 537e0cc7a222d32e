package unnamed;

import kotlin.coroutines.ContinuationInterceptor;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.method.PasswordTransformationMethod;
import android.view.ActionMode;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.locks.LockSupport;

abstract public class MiscUtils {
    public static final VariantCallback DEFAULT_CALLBACK = new VariantCallback((byte) 6);

    public static final CallbackFlowProducer bufferedSharedFlow(Function2v2 block) {
        bt0 mode = bt0.SUSPEND;
        ef2 ctx = ef2.n;
        return new CallbackFlowProducer(block, ctx, -2, mode);
    }

    public static final ChannelFlowProducer bufferedChannelFlow(Function2v2 block) {
        bt0 mode = bt0.SUSPEND;
        ef2 ctx = ef2.n;
        return new ChannelFlowProducer(block, ctx, -2, mode);
    }

    /**
     * Checks a half-open range [fromIndex, toIndex) against size. Bounds are tested before order,
     * so (0, 6, 5) is an index error and (3, 2, 5) is an argument error.
     */
    public static void checkRangeBounds(final int fromIndex, final int toIndex, final int size) {
        if (fromIndex >= 0 && toIndex <= size) {
            if (fromIndex > toIndex) {
                CollectionFactory.throwIllegalArgumentMessage(StringUtils.concatWithInts("fromIndex: ", fromIndex, " > toIndex: ", toIndex));
            }
        } else {
            AbstractDispatcherHolder.throwIndexOutOfBounds(StringUtils.concatRangeMessage(fromIndex, toIndex, "fromIndex: ", ", toIndex: ", ", size: "), size);
        }
    }

    /**
     * The helper is built and set up before focus is touched. Focus is dropped only in touch mode,
     * so focus from keyboard or D-pad navigation stays.
     */
    public static final void clearFocusInTouchMode(View view) {
        kc6 helper;
        if (Build.VERSION.SDK_INT >= 30) {
            PoolHolder holder = new PoolHolder(view, (byte) 6);
            helper = holder;
            holder.targetView = view;
        } else {
            helper = new kc6(view, (byte) 6);
        }

        helper.onSetup();
        if (view.isInTouchMode()) {
            view.clearFocus();
        }
    }

    public static SavedStateHolder domainMuteFilter(final String domain) {
        final Locale locale = Locale.ROOT;

        return new SavedStateHolder("kept:domain-mute:" + StringUtils2.removePrefix(domain.toLowerCase(locale), "www."), Objects.requireNonNull(new ValueTypeToken().getValueType()), (byte) 3);
    }

    /**
     * Builds a random version 4 UUID string from 16 random bytes.
     */
    public static final String randomUuid() {
        byte[] bytes = new byte[16];
        RandomHolder.RANDOM.nextBytes(bytes);
        // Set the version 4 and variant bits
        bytes[6] = (byte) (bytes[6] & 15 | 64);
        bytes[8] = (byte) (bytes[8] & 63 | 128);
        // Bytes 0 to 7 form the high half and bytes 8 to 15 the low half, both big-endian.
        long msb = SliderTabHelpers.readLongBigEndian(0, bytes);
        long lsb = SliderTabHelpers.readLongBigEndian(8, bytes);
        return ((msb != 0L || lsb != 0L) ? new td8(msb, lsb) : td8.p).toString();
    }

    /**
     * On API 28 and later the view's own metrics params are used. Below that they are rebuilt from
     * a copy of the paint, so later changes to the view's paint do not reach the result.
     */
    public static final PrecomputedParams buildTextLayoutParams(AppCompatTextView textView) {
        PrecomputedParams result;
        if (Build.VERSION.SDK_INT >= 28) {
            result = new PrecomputedParams(DisplayCutoutApi28.getTextMetricsParams(textView));
        } else {
            PrecomputedParamsBuilder builder = new PrecomputedParamsBuilder(new TextPaint(textView.getPaint()));
            builder.setBreakStrategy(textView.getBreakStrategy());
            builder.setHyphenationFrequency(textView.getHyphenationFrequency());
            TextDirectionHeuristic textDir;
            // Password text is always laid out left to right, whatever its content.
            if (textView.getTransformationMethod() instanceof PasswordTransformationMethod) {
                textDir = TextDirectionHeuristics.LTR;
            } else if (Build.VERSION.SDK_INT >= 28 && (textView.getInputType() & 15) == 3) {
                // Phone input follows the direction of the locale's digits
                byte digitDirection = Character.getDirectionality(DisplayCutoutApi28.getDigitStrings(AndroidCompat.getDecimalSymbols(textView.getTextLocale()))[0].codePointAt(0));
                textDir = ((digitDirection != 1) && (digitDirection != 2)) ? TextDirectionHeuristics.LTR : TextDirectionHeuristics.RTL;
            } else {
                TextDirectionHeuristic resolved;
                chosen:
                {
                    fallbackLtr:
                    {
                        // Layout direction 1 is RTL. It only matters when the text direction does
                        // not resolve to a fixed heuristic.
                        boolean isRtl = textView.getLayoutDirection() == 1;
                        int textDirection = textView.getTextDirection();
                        // Cases 2 to 7 are View's TEXT_DIRECTION values: ANY_RTL, LTR, RTL,
                        // LOCALE, FIRST_STRONG_LTR and FIRST_STRONG_RTL. Any other value falls
                        // back to first-strong, using the layout direction as the default.
                        switch (textDirection) {
                            case 2:
                                resolved = TextDirectionHeuristics.ANYRTL_LTR;
                                break chosen;
                            case 3:
                                resolved = TextDirectionHeuristics.LTR;
                                break chosen;
                            case 4:
                                resolved = TextDirectionHeuristics.RTL;
                                break chosen;
                            case 5:
                                resolved = TextDirectionHeuristics.LOCALE;
                                break chosen;
                            case 6:
                                resolved = TextDirectionHeuristics.FIRSTSTRONG_LTR;
                                break chosen;
                            case 7:
                                resolved = TextDirectionHeuristics.FIRSTSTRONG_RTL;
                                break chosen;
                            default:
                                if (!isRtl) {
                                    break fallbackLtr;
                                }
                        }
                        resolved = TextDirectionHeuristics.FIRSTSTRONG_RTL;
                        break chosen;
                    }
                    resolved = TextDirectionHeuristics.FIRSTSTRONG_LTR;
                }

                textDir = resolved;
            }

            builder.setTextDirection(textDir);
            result = builder.build();
        }

        return result;
    }

    public static final Intent createMainActivityIntent(Context context) {
        Intent intent = (new Intent()).setClassName(context, "com.fenbevex.tusky.InternalMainActivity");
        return intent;
    }

    /**
     * Works as an exclusion check. The result is false for non-content schemes, for a missing or
     * empty authority, and for an authority that matches an entry of the set. An empty set admits
     * every content authority.
     */
    public static final boolean isAllowedContentUri(Uri uri, Set<String> allowedAuthorities) {
        String afterUser;
        if (DrawerUtils.equalsNullSafe(uri.getScheme(), "content")) {
            String authority = uri.getAuthority();
            if (authority != null) {
                // User info before '@' is dropped, so "user@host" is compared as "host". An
                // authority with no '@' is kept whole.
                afterUser = StringUtils2.substringAfter(authority, '@', authority);
            } else {
                afterUser = null;
            }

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
     * Both the action (SEND or SEND_MULTIPLE) and the MIME type must match.
     */
    public static final boolean isShareMediaIntent(Intent intent) {
        String action = intent.getAction();
        return ((DrawerUtils.equalsNullSafe(action, "android.intent.action.SEND") || DrawerUtils.equalsNullSafe(action, "android.intent.action.SEND_MULTIPLE")) && FlagType.isShareableType(intent.getType()));
    }

    /**
     * When flag 8 is set, one byte of the frame carries the pad length and is subtracted first.
     * For example, length 10 with flags 8 and padding 4 leaves 5 data bytes.
     */
    public static int getDataLengthWithoutPadding(int length, int flags, int padding) {
        if ((flags & 8) != 0) {
            --length;
        }

        if (padding <= length) {
            return length - padding;
        }

        CollectionFactory.throwIoExceptionUnchecked(StringUtils.concatWithInts("PROTOCOL_ERROR padding ", padding, " > remaining length ", length));
        return 0;
    }

    /**
     * Collects the authorities of this package's own providers. The package's ".fileprovider"
     * authority and empty entries are left out, and duplicates collapse in the set.
     */
    public static final Set<String> getProviderAuthorities(ThemedBaseActivity activity) {
        try {
            ProviderInfo[] providers = Build.VERSION.SDK_INT >= 33 ? activity.getPackageManager().getPackageInfo(activity.getPackageName(), NetworkUtils.getProviderFlags()).providers : activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_PROVIDERS).providers;
            // A package with no providers can report null, which is treated as an empty list.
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
                // One provider may declare several authorities separated by ';'.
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
            // Lookup failures, including checked ones, propagate unchecked.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Returns the exception rather than throwing it. Codes of 400 and above carry an error
     * response with an empty body. Lower codes are reported as unexpected.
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
     * NaN is rejected. Out-of-range values saturate, so 3.0e9 gives Integer.MAX_VALUE. Values in
     * range round half up: 2.5 gives 3 and -2.5 gives -2.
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

        // Math.round(float) already saturates to the int range, so no extra clamp is needed here.
        return Math.round(value);
    }

    /**
     * Blocks the calling thread until block completes, then returns its result or rethrows its
     * failure.
     */
    public static final Object runBlockingInContext(SuspendFlow context, Function2v2 block) {
        try {
            ContinuationInterceptor.Key key = ContinuationInterceptor.Key;
            AbstractDispatcher interceptor = (AbstractDispatcher) context.getElement(key);
            ef2 emptyContext = ef2.n;
            zg2 eventLoop;
            SuspendFlow newContext;
            // With no dispatcher in the context, a thread event loop is obtained and added.
            // Otherwise the current thread's loop, if any, is reused. In both cases
            // Defaults2.DEFAULT is added when no dispatcher element remains.
            if (interceptor == null) {
                eventLoop = ThreadEventLoops.obtain();
                newContext = Utils.combineContexts(emptyContext, context.plusContext(eventLoop), true);
                if (newContext != Defaults2.DEFAULT && newContext.getElement(key) == null) {
                    newContext = newContext.plusContext(Defaults2.DEFAULT);
                }
            } else {
                eventLoop = (zg2) ThreadEventLoops.CURRENT.get();
                newContext = Utils.combineContexts(emptyContext, context, true);
                if (newContext != Defaults2.DEFAULT && newContext.getElement(key) == null) {
                    newContext = newContext.plusContext(Defaults2.DEFAULT);
                }
            }

            BlockingTask coroutine = new BlockingTask(newContext, Thread.currentThread(), eventLoop);
            coroutine.start(wk1.DEFAULT, coroutine, block);
            zg2 loop = coroutine.eventLoop;
            if (loop != null) {
                loop.Z(false);
            }

            try {
                // The loop exits only once the coroutine leaves PendingState. With no event loop,
                // each park has no time limit.
                while (true) {
                    long parkNanos;
                    if (loop != null) {
                        parkNanos = loop.a0();
                    } else {
                        parkNanos = Long.MAX_VALUE;
                    }

                    if (!(coroutine.getState() instanceof PendingState)) {
                        break;
                    }

                    LockSupport.parkNanos(coroutine, parkNanos);
                    // An interrupt cancels the coroutine instead of ending the wait, so the thread
                    // keeps waiting until cancellation completes.
                    if (Thread.interrupted()) {
                        coroutine.cancelWith(new InterruptedException());
                    }
                }
            } finally {
                // Runs even when waiting throws, so the loop is always paired with the call made
                // before the wait.
                if (loop != null) {
                    loop.X(false);
                }
            }

            Object result = StateUnboxing.unbox(coroutine.getState());
            Failure4 failure;
            if (result instanceof Failure4) {
                failure = (Failure4) result;
            } else {
                failure = null;
            }
            // A failed result rethrows its original cause instead of returning the wrapper.
            if (failure != null) {
                throw failure.cause;
            }
            return result;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    public static Object runBlockingDefault(Function2v2 block) {
        return runBlockingInContext(ef2.n, block);
    }

    /**
     * Below API 28, the top padding becomes heightPx plus the negative top offset. For example,
     * height 40 with top -30 gives padding 10. If heightPx does not exceed the offset, padding is
     * left unchanged.
     */
    public static void setFirstLineTopPadding(TextView textView, int heightPx) {
        CoreUtils.checkNonNegative(heightPx);
        if (Build.VERSION.SDK_INT >= 28) {
            DisplayCutoutApi28.setFirstBaselineToTopHeight(textView, heightPx);
        } else {
            Paint.FontMetricsInt fm = textView.getPaint().getFontMetricsInt();
            int topOffset = textView.getIncludeFontPadding() ? fm.top : fm.ascent;
            if (heightPx > Math.abs(topOffset)) {
                textView.setPadding(textView.getPaddingLeft(), heightPx + topOffset, textView.getPaddingRight(), textView.getPaddingBottom());
            }
        }

    }

    /**
     * Bottom padding becomes heightPx minus the descent (or bottom). For example, 20 minus 8 gives
     * 12. If heightPx does not exceed that offset, padding is left unchanged.
     */
    public static void setLastLineBottomPadding(TextView textView, int heightPx) {
        CoreUtils.checkNonNegative(heightPx);
        Paint.FontMetricsInt fm = textView.getPaint().getFontMetricsInt();
        int bottomOffset = textView.getIncludeFontPadding() ? fm.bottom : fm.descent;
        if (heightPx > Math.abs(bottomOffset)) {
            textView.setPadding(textView.getPaddingLeft(), textView.getPaddingTop(), textView.getPaddingRight(), heightPx - bottomOffset);
        }

    }

    /**
     * The difference from the font's natural height is added as extra spacing with multiplier 1.
     * For example, 24 minus 19 adds 5 px. Equal heights change nothing.
     */
    public static void setLineHeight(TextView textView, int lineHeightPx) {
        CoreUtils.checkNonNegative(lineHeightPx);
        int fontHeightPx = textView.getPaint().getFontMetricsInt((Paint.FontMetricsInt) null);
        if (lineHeightPx != fontHeightPx) {
            textView.setLineSpacing((float) (lineHeightPx - fontHeightPx), 1.0F);
        }

    }

    /**
     * Unwraps only on API 26 and later; any other callback is returned as is.
     */
    public static ActionMode.Callback unwrapActionModeCallback(ActionMode.Callback callback) {
        ActionMode.Callback result;
        if (callback instanceof CallbackWrapper && Build.VERSION.SDK_INT >= 26) {
            result = ((CallbackWrapper) callback).getWrappedCallback();
        } else {
            result = callback;
        }

        return result;
    }

    public static void setVisibleOrGone(View view, boolean value) {
        // 0 is VISIBLE and 8 is GONE, so hidden views take no layout space.
        view.setVisibility(value ? 0 : 8);
    }

    /**
     * Wraps only on API 26 and 27. An already wrapped callback is not wrapped twice, and null
     * passes through.
     */
    public static ActionMode.Callback wrapActionModeCallback(ActionMode.Callback callback, TextView textView) {
        ActionMode.Callback result;
        if (callback instanceof CallbackWrapper) {
            result = callback;
        } else if (Build.VERSION.SDK_INT >= 26 && Build.VERSION.SDK_INT <= 27 && callback != null) {
            result = new CallbackWrapper(callback, textView);
        } else {
            result = callback;
        }

        return result;
    }

    public void onSetup() {
    }

    /**
     * Subclasses must supply teardown; setup defaults to doing nothing.
     */
    public abstract void onTeardown();

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
