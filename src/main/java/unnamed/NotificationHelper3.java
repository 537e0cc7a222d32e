/*
 * Builds the text shown for notifications. getNotificationPair picks a body for each notification
 * type, or a filter warning or null when content filters apply, and pairs it with a second value
 * that keeps the body only for mentions, polls and reports; getStatusText supplies the status body
 * for it. getNotificationTitle chooses a title per type from string resources, mostly through
 * formatResource, which fills a one-argument format string. All methods are static and keep no
 * state between calls.
 */
package unnamed;

import android.content.Context;
import android.text.Spanned;
import android.text.TextUtils;

import com.fenbevex.tusky.entity.Notification;
import com.fenbevex.tusky.entity.Status;

import java.util.Arrays;

import social.ree.chudsky.R;

public abstract class NotificationHelper3 {

    public static String getStatusText(Status status, Context context) {
        Spanned statusText;

        // The showNotificationMentions flag is read from the default preferences file on each call
        // and counts as false when absent.
        boolean showNotificationMentions = context
                .getSharedPreferences(
                        PreferenceHelper.getDefaultPrefsName(context),
                        Context.MODE_PRIVATE
                )
                .getBoolean("showNotificationMentions", false);

        if (showNotificationMentions) {
            statusText = status.getContent();
        } else {
            // Leading mentions are trimmed; the last argument is true when the status replies to
            // another status or is a direct message.
            statusText =
                    StatusMentionUtils.trimLeadingMentions(
                            status.getContent(),
                            status.getMentions().toArray(new Status.Mention[0]),
                            status.getInReplyToId() != null || status.getVisibility() == Status.Visibility.DIRECT
                    );
        }

        return statusText.toString();
    }

    public static Pair2 getNotificationPair(
            Context context,
            Notification notification,
            String currentLanguage
    ) {
        // Admin sign-ups with a known language get both parts from ReportFormatter and skip
        // filtering; with a null language they fall to the ADMIN_SIGN_UP case below.
        if (notification.getType() == Notification.Type.ADMIN_SIGN_UP && currentLanguage != null) {
            final var username = notification.getAccount().getUsername();
            return new Pair2(
                    ReportFormatter.usernameOrFallback(context, username, currentLanguage),
                    ReportFormatter.usernameLine(context, username, currentLanguage)
            );
        }

        final var status = notification.getStatus();

        final String text;
        // Filter order matters: a status filtered in the notifications context yields no text at
        // all, while any other matched filter replaces the body with a warning listing the filters
        // joined by ", ".
        if (status != null && FilterUtils.isFilteredInContext(status, "notifications")) {
            text = null;
        } else if (status != null && !status.getFilterInfo().getMatchedFilters().isEmpty()) {
            text = context.getString(
                    R.string.filter_warning,
                    CollectionUtils.joinToString(status.getFilterInfo().getMatchedFilters(), ", ", null, null, null, 62)
            );
        } else {
            // Without a status or a filter match, the body depends on the notification type; types
            // without a case get null.
            text = switch (notification.getType()) {
                    case FOLLOW,FOLLOW_REQUEST -> {
                        // The body is the account's username passed through StringUtils.prefixWith
                        // with "@".
                        final var statusContent = StringUtils.prefixWith("@", notification.getAccount().getUsername());
                        yield statusContent;
                    }
                    case ADMIN_REPORT, PLEROMA_REPORT -> {
                        final var report = notification.getReport();
                        // Reports without a report object give null text.
                        yield report != null ?
                                ReportFormatter.buildReportText(notification.getAccount(), context, report)
                                :
                                null;
                    }
                    case ADMIN_SIGN_UP -> {
                        final var statusContent = StringUtils.prefixWith("@", notification.getAccount().getUsername());
                        yield statusContent;
                    }
                    case STATUS,FAVOURITE,REBLOG,MENTION,POLL,EMOJI_REACTION -> {
                        final var status2 = notification.getStatus();
                        
                        // These types need a status; the assert only runs with Java assertions
                        // enabled, otherwise a null status fails on getSpoilerText.
                        assert status2 != null;

                        // A non-empty spoiler text is shown instead of the content, so polls
                        // behind a spoiler show no options.
                        if (!TextUtils.isEmpty(status2.getSpoilerText())) {
                            yield status2.getSpoilerText();
                        } else {
                            final var statusText = getStatusText(status2, context);
                            if (notification.getType() == Notification.Type.POLL) {
                                final var poll = status2.getPoll();

                                // A POLL notification whose status has no poll shows just the
                                // status text.
                                if (poll == null) {
                                    yield statusText;
                                }

                                // Example: text "Pick one" with options A and B gives "Pick one",
                                // then one percent label line for A and one for B, each line
                                // ending in a newline.
                                final var pollDescription = new StringBuilder(statusText);

                                pollDescription.append('\n');

                                for (PollOption option : poll.getOptions()) {
                                    // Percentages come from CompatUtils2 given the option's votes,
                                    // the poll's vote count and its voter count.
                                    final var percent =
                                            CompatUtils2.computePercent(
                                                    option.getVotes(),
                                                    poll.getVotesCount(),
                                                    poll.getVotersCount()
                                            );

                                    final var optionText = CompatUtils2.buildPercentLabel(percent, context, option.getTitle());

                                    pollDescription.append(optionText)
                                            .append('\n');
                                }

                                yield pollDescription.toString();
                            } else {
                                yield statusText;
                            }
                        }
                    }
                    case CHAT_MESSAGE -> {
                        final var msg = notification.getChatMessage();
                        assert msg != null;
                        final var attachment = msg.getAttachment();

                        // Chat fallback chain: the message text, else the attachment's description
                        // string, else the link label when a link exists, else an empty string.
                        yield (!TextUtils.isEmpty(msg.getText()) ?
                                String.valueOf(msg.getText())
                                :
                                (attachment != null ?
                                        context.getString(attachment.getDescriptionRes())
                                        :
                                        (msg.getLink() != null ?
                                                context.getString(R.string.link)
                                                :
                                                "")
                                )
                        );
                    }
                    case MOVE -> {
                        final var targetAccount = notification.getTargetAccount();
                        // Moves name the target account, or the notifying account when the target
                        // is missing.
                        final var statusContent = StringUtils.prefixWith("@", (targetAccount == null ? notification.getAccount() : targetAccount).getUsername());
                        yield statusContent;
                    }
                    case MODERATION_WARNING -> {
                        final var moderationWarning = notification.getModerationWarning();
                        final var warningText = moderationWarning != null ? moderationWarning.getText() : null;
                        // An empty warning text becomes null, as does a missing warning.
                        final var warningTextInner = warningText != null && warningText.length() > 0 ? warningText : null;

                        yield warningTextInner;
                    }
                    default -> null;
                };
        }
        // Only mentions, polls and report types keep the text as the second value; every other
        // type pairs it with null.
        final var pleromaAdminSenderPairOrNull =
                notification.getType() == Notification.Type.MENTION
                        ||
                        notification.getType() == Notification.Type.POLL
                        ||
                        notification.getType().isReport() ? text : null;
        return new Pair2(text, pleromaAdminSenderPairOrNull);
    }

    public static String getNotificationTitle(
            Context context,
            Notification notification,
            Account account,
            boolean adminSignUp
    ) {
        // Throws NullPointerException on a null account before any type is checked.
        account.getClass(); // for safety
        final var accountName = DiffCallback2.formatDisplayName(notification.getAccount().getDisplayName());
        final var title =
                switch (notification.getType()) {
                    case POLL -> {
                        final var status = notification.getStatus();
                        assert status != null;
                        // A poll by the signed-in account gets the created wording, anyone else's
                        // the voted wording, comparing the status author id with accountId.
                        if (DrawerUtils.equalsNullSafe(status.getAccount().getId(), account.accountId)) {
                            yield context.getString(R.string.poll_ended_created);
                        } else yield context.getString(R.string.poll_ended_voted);
                    }
                    case MENTION ->  formatResource(R.string.notification_mention_format, context, accountName);
                    case STATUS -> formatResource(R.string.notification_subscription_format, context, accountName);
                    case FOLLOW -> formatResource(R.string.notification_follow_format, context, accountName);
                    case FOLLOW_REQUEST -> formatResource(R.string.notification_follow_request_format, context, accountName);
                    case FAVOURITE -> formatResource(R.string.notification_favourite_format, context, accountName);
                    case REBLOG -> formatResource(R.string.notification_reblog_format, context, accountName);
                    // Reactions format two arguments, the display name and the reacted emoji, so
                    // formatResource with its single argument is not used.
                    case EMOJI_REACTION -> String.format(context.getString(R.string.notification_emoji_format), accountName, notification.getEmoji());
                    case CHAT_MESSAGE -> formatResource(R.string.notification_chat_message_format, context, accountName);
                    case MOVE -> {
                        final var moveTarget = notification.getTargetAccount();
                        // Without a target account the unknown-origin string is formatted by
                        // getString with the display name.
                        yield moveTarget != null ? formatResource(R.string.notification_move_format, context, accountName) : context.getString(R.string.notification_move_unknown_origin_format, accountName);
                    }
                    case MODERATION_WARNING -> {
                        final var moderationWarning = notification.getModerationWarning();
                        // A missing warning falls back to the moderation_warning_none string;
                        // otherwise the warning supplies the resource id.
                        yield context.getString(moderationWarning != null ? moderationWarning.getActionLabelRes() : R.string.moderation_warning_none);
                    }
                    case ADMIN_SIGN_UP -> {
                        final var signupAccount = notification.getAccount();
                        signupAccount.getClass(); // for safety
                        // adminSignUp picks the wants-to-join wording over the signed-up wording.
                        yield context.getString(adminSignUp ? R.string.admin_notifications_wants_to_join : R.string.admin_notifications_signed_up, DiffCallback2.formatDisplayName(signupAccount.getDisplayName()));
                    }
                    case ADMIN_REPORT, PLEROMA_REPORT -> {
                        yield ReportFormatter.reportTitle(notification.getAccount(), context, notification.getReport());
                    }
                    // Any other type gets a null title.
                    default -> null;
                };

        return title;
    }

    public static final String formatResource(int id, Context context, String formatArg) {
        final var stringResource2 = context.getString(id);
        stringResource2.getClass(); // for safety
        // The resource string is used as a format with formatArg as its sole argument, e.g. "%s
        // followed you" with "X" gives "X followed you"; String.format applies the default locale.
        return String.format(stringResource2, Arrays.copyOf(new Object[]{formatArg}, 1));
    }
}
