package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.net.NetworkCapabilities;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.List;

import social.ree.chudsky.R;

/**
 * Small text and size helpers of the admin and timeline screens.
 */
public abstract class AppHelpers {
    /**
     * The capabilities a NetworkRequest.Builder holds by default (not restricted, trusted, not a
     * VPN), which a request drops unless it asks for them.
     */
    public static final int[] SPECIAL_PROFILE_IDS = {
            NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED,
            NetworkCapabilities.NET_CAPABILITY_TRUSTED,
            NetworkCapabilities.NET_CAPABILITY_NOT_VPN
    };

    private static final char ZERO_WIDTH_SPACE = '\u200B';

    /** Long names (accounts, domains, links) may wrap after each '.', '@', '/', '_' and '-'. */
    public static String insertZeroWidthBreaks(String text) {
        StringBuilder builder = new StringBuilder(text.length() + 8);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            builder.append(c);
            if (c == '.' || c == '@' || c == '/' || c == '_' || c == '-') builder.append(ZERO_WIDTH_SPACE);
        }
        return builder.toString();
    }

    /** A domain may wrap after each dot. */
    public static String insertBreaksAfterDots(String text) {
        return text.replace(".", "." + ZERO_WIDTH_SPACE);
    }

    /** The title, and under it the subtitle in a smaller size (the title alone without one). */
    public static CharSequence appendSubtitle(Context context, String title, String subtitle) {
        if (subtitle == null) return title;
        SpannableStringBuilder builder = new SpannableStringBuilder(title).append('\n');
        int start = builder.length();
        builder.append(subtitle);
        builder.setSpan(new RelativeSizeSpan(0.85f), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /** A tag's label followed by the tag itself. */
    public static CharSequence tagWithLabel(Context context, String label, String tagName) {
        return context.getString(R.string.tag_with_label, label, tagName);
    }

    /** A title followed by its count. */
    public static String buildTitleCount(int count, Context context, String title) {
        return context.getString(R.string.title_with_count, title, CountFormatter.format(count));
    }

    /** A tab's title followed by the number of items waiting in it. */
    public static CharSequence badgeLabel(int count, Context context, String title) {
        return buildTitleCount(count, context, title);
    }

    /** Long codes and hashes cut to their first 12 characters and an ellipsis. */
    public static String truncateWithEllipsis(String text) {
        return text.length() <= 12 ? text : text.substring(0, 12) + '\u2026';
    }

    /**
     * Shows the badges (ChipItems) as plain chips in the group, in order, each in its colour when
     * it has one; the group is hidden when there are none.
     */
    public static void renderBadges(ChipGroup group, List badges) {
        group.removeAllViews();
        Context context = group.getContext();
        for (Object badge : badges) {
            ChipItem item = (ChipItem) badge;
            Chip chip = new Chip(context);
            chip.setText(item.label);
            chip.setClickable(false);
            chip.setCheckable(false);
            if (item.color != null) {
                chip.setTextColor(item.color);
                chip.setChipStrokeColor(ColorStateList.valueOf(item.color));
                chip.setChipStrokeWidth(context.getResources().getDisplayMetrics().density);
            }
            group.addView(chip);
        }
        group.setVisibility(badges.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** The minimum touch target, 48dp, in pixels. */
    public static int minTouchSize(Context context) {
        return Math.round(48 * context.getResources().getDisplayMetrics().density);
    }

    /** A timeline's page size (TimelineViewModel): no setting holds one, so the servers' default of 20 (a choice). */
    public static int slotSize(android.content.SharedPreferences preferences) {
        return 20;
    }

    /** Links found in a text, by start, the longer first where two start together (ShoutboxAdapter's link pass). */
    public static final java.util.Comparator<LinkSpec> TAG_SET_FOURTEEN = (a, b) ->
            a.start != b.start ? Integer.compare(a.start, b.start) : Integer.compare(b.end, a.end);

    /** The profile field editor's item comparison (ShoutboxAdapter mode 1 keeps no list to compare): items equal by equals. */
    public static final AdapterConfig PAIR_ITEM = new AdapterConfig() { };
    /**
     * A subscription test's result (ApiRepository.testSubscription) as text: the server's error,
     * else how many domains the list would block or allow, one per line below.
     */
    public static CharSequence describeTestResult(Context context, Subscription subscription, Object result) {
        if (result instanceof TestFailure) {
            return context.getString(R.string.admin_federation_subscription_test_failed, ((TestFailure) result).error);
        }
        List entries = (List) ((Outcome.Success) result).value;
        StringBuilder text = new StringBuilder(context.getResources().getQuantityString(subscription.type == SubscriptionType.BLOCK
                ? R.plurals.admin_federation_subscription_test_blocks : R.plurals.admin_federation_subscription_test_allows,
                entries.size(), entries.size()));
        for (Object entry : entries) {
            text.append('\n').append(((CertificateEntry) entry).domain);
        }
        return text.toString();
    }

    /**
     * Runs each suspend block of the list (a kotlin.jvm.functions.Function1 taking the
     * continuation) in order, one after another; IteratorContinuation keeps the iterator and how
     * many blocks have run while one is suspended.
     */
    public static Object forEachSuspend(Iterable blocks, kotlin.coroutines.Continuation continuation) {
        IteratorContinuation frame;
        if (continuation instanceof IteratorContinuation
                && (((IteratorContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (IteratorContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new IteratorContinuation(continuation);
        }
        Object suspended = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        kotlin.ResultKt.throwOnFailure(frame.result);
        if (frame.label == 0) {
            frame.iterator = blocks.iterator();
            frame.index = 0;
        }
        while (frame.iterator.hasNext()) {
            kotlin.jvm.functions.Function1 block = (kotlin.jvm.functions.Function1) frame.iterator.next();
            frame.index++;
            frame.label = 1;
            if (block.invoke(frame) == suspended) return suspended;
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * What an account action gave to pass on to the account's owner (a temporary password, else a
     * password reset link), in a dialog whose action copies it; none when the action gave neither.
     */
    public static androidx.appcompat.app.AlertDialog createSecretDialog(android.content.Context context, Account2 account, AccountActionResult result) {
        String secret = result.temporaryPassword != null ? result.temporaryPassword : result.link;
        if (secret == null) {
            return null;
        }
        String title = context.getString(result.temporaryPassword != null ? social.ree.chudsky.R.string.admin_moderation_temporary_password
                : social.ree.chudsky.R.string.admin_moderation_reset_link, account.username);
        return new androidx.appcompat.app.AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(secret)
                .setPositiveButton(social.ree.chudsky.R.string.admin_copy, (dialog, which) -> {
                    android.content.ClipboardManager clipboard = context.getSystemService(android.content.ClipboardManager.class);
                    if (clipboard != null) {
                        clipboard.setPrimaryClip(android.content.ClipData.newPlainText(title, secret));
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
