/*
 * Posts Android notifications that tell an account about new moderation reports and sign-ups.
 * postNotifications turns a batch into ModerationItem values and loads avatars when the batch has
 * three items or fewer. Under the shared lock it then reads the active notifications that use id 1
 * and merges the new ids and lines with those already shown or stored. When the merged count is
 * three or fewer, it posts one notification per item plus a group summary. Otherwise it cancels
 * those and posts a single grouped notification. buildBaseBuilder gives every builder its common
 * settings, and both posting methods return early on API 33+ when POST_NOTIFICATIONS is not
 * granted.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.fenbevex.tusky.components.admin.notifications.AdminSignUpActionReceiver;
import com.fenbevex.tusky.entity.NotificationReport;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;
import org.json.JSONObject;

import social.ree.chudsky.R;

public final class AdminNotifier implements ModerationNotifier {
    /**
     * Shared by every instance. Each item notification stores the counter's value, after updating
     * it with a TimestampIncrementer, under the "chudsky.moderationOrder" extra.
     */
    public static final AtomicLong orderCounter = new AtomicLong();
    /**
     * A static lock, so postNotifications calls from any instance run one at a time while they
     * read active notifications, merge them and repost.
     */
    public static final Object LOCK = new Object();
    public final Context context;
    /**
     * Loads the avatar bitmaps used as large icons on item notifications.
     */
    public final BitmapLoader store;

    public AdminNotifier(Context context) {
        ResourceMapper mapper = new ResourceMapper(context, (byte) 2);
        // Throws NullPointerException right away when context is null.
        context.getClass();
        this.context = context;
        this.store = mapper;
    }

    /**
     * Posts nothing when the permission check fails or when no category passes
     * postNotificationsFilter. Otherwise it uses the first allowed category, in enum order, to
     * pick the channel, and posts under the authorize tag with id 1.
     */
    public final void showAuthorizeNotification(Account account) {
        account.getClass();
        if (Build.VERSION.SDK_INT >= 33
                && ChannelFlows.checkPermissionGranted(getContext(), "android.permission.POST_NOTIFICATIONS") != 0) {
            return;
        }
        // Channels are set up before postNotificationsFilter looks them up below.
        LogoutHelper.createChannels(account, getContext());
        EnumEntries entries = AccountInfo2.entries;
        Iterator iterator = entries.iterator();
        Object candidate;
        // First category that is allowed to post for this account
        do {
            if (!iterator.hasNext()) {
                candidate = null;
                break;
            }
            candidate = iterator.next();
        } while (!postNotificationsFilter(account, (AccountInfo2) candidate));
        // Null means every category is filtered out for this account, so no notice is shown.
        AccountInfo2 category = (AccountInfo2) candidate;
        if (category == null) {
            return;
        }
        String moderationTag = AndroidCompat.authorizeTag(account);
        String string = getContext().getString(R.string.admin_notifications_authorize_text, account.username);
        string.getClass();
        TextCompat builder = buildBaseBuilder(account, category, moderationTag);
        builder.contentTitle = TextCompat.limitLength(getContext().getString(R.string.admin_notifications_authorize_title));
        builder.contentText = TextCompat.limitLength(string);
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.bigText(TextCompat.limitLength(string));
        builder.setStyle(style);
        // Replaces the per-category group key set by buildBaseBuilder with a key per account only.
        // For example, identifier X gives "moderation:X".
        builder.groupKey = "moderation:".concat(account.getIdentifier());
        builder.contentIntent = NotificationActions.createReviewIntent(getContext(), account, null, moderationTag);
        Notification notification = builder.build();
        notification.getClass();
        Context context = getContext();
        NotificationManagerCompat.from(context).notify(moderationTag, 1, notification);
    }

    /**
     * Common builder setup for every notification here. The channel is per account and category,
     * and the group key becomes "moderation:<identifier>:<category key>", so notifications of one
     * category bundle together. The account's defaults are applied after all the fields above have
     * been set.
     */
    public final TextCompat buildBaseBuilder(Account account, AccountInfo2 category, String tag) {
        TextCompat builder = new TextCompat(getContext(), LogoutHelper.channelId(account, category));
        builder.notification.icon = R.drawable.ic_notify;
        builder.color = getContext().getColor(R.color.tusky_blue);
        builder.subText = TextCompat.limitLength(account.getFullName());
        // 0 is NotificationCompat.VISIBILITY_PRIVATE.
        builder.visibility = 0;
        builder.category = "social";
        // 16 is Notification.FLAG_AUTO_CANCEL, so the notification is dismissed when tapped.
        builder.setFlag(16, true);
        builder.sortKey = String.valueOf(account.id);
        builder.groupKey = StringFormatter.concat("moderation:", account.getIdentifier(), ":", category.key);
        builder.notificationTag = tag;
        NotificationSettings.applyAccountDefaults(account, builder);
        return builder;
    }

    /**
     * Builds the single notification used when more than three items are pending. Its tag is the
     * bare moderation tag, which is the tag postNotifications searches for to read back the ids
     * and lines stored in the extras below.
     */
    public final Notification buildGroupNotification(Account account, ModerationBatch batch, int total, List ids,
            List lines) {
        String tag = AndroidCompat.moderationTag(account, batch.getType());
        String title = getPluralTitle(batch.getType(), total);
        List top = CollectionUtils.take(lines, 5);
        NotificationCompat.InboxStyle style = new NotificationCompat.InboxStyle();
        style.setBigContentTitle(TextCompat.limitLength(title));
        Iterator styleLines = top.iterator();
        while (styleLines.hasNext()) {
            style.addLine((CharSequence) styleLines.next());
        }
        // The total counts ids, not lines. With total 8 and five lines shown, this adds a "3 more"
        // line.
        if (total > top.size()) {
            style.addLine(getContext().getString(R.string.notification_group_more, Integer.valueOf(total - top.size())));
        }
        Bundle extras = new Bundle();
        // At most 100 ids are stored, so ids beyond that are not carried into later merges. The
        // stored lines are the same five or fewer that are shown.
        extras.putStringArrayList("chudsky.moderationIds", new ArrayList<>(CollectionUtils.take(ids, 100)));
        extras.putCharSequenceArrayList("chudsky.moderationLines", new ArrayList<>(top));
        TextCompat builder = buildBaseBuilder(account, batch.getType(), tag);
        builder.contentTitle = TextCompat.limitLength(title);
        builder.contentText = TextCompat.limitLength((CharSequence) CollectionUtils.first(top));
        builder.setStyle(style);
        builder.number = total;
        builder.contentIntent = NotificationActions.createReviewIntent(getContext(), account,
                new AdminRoute(batch.getRoute().section, null, 6), tag);
        builder.addExtras(extras);
        Notification notification = builder.build();
        notification.getClass();
        return notification;
    }

    /**
     * Every Android call in this class goes through this method. It returns AppContexts.wrap
     * applied to the constructor's context on each call, not the raw context.
     */
    public final Context getContext() {
        List registered = AppContexts.registered;
        return AppContexts.wrap(context);
    }

    /**
     * The summary for the individual item notifications. Its tag ends in ":group", so it is not
     * matched by the bare-tag lookup in postNotifications.
     */
    public final Notification buildSummaryNotification(Account account, AccountInfo2 category, int total, List lines) {
        String tag = AndroidCompat.moderationTag(account, category).concat(":group");
        String title = getPluralTitle(category, total);
        NotificationCompat.InboxStyle style = new NotificationCompat.InboxStyle();
        style.setBigContentTitle(TextCompat.limitLength(title));
        Iterator lineIterator = CollectionUtils.take(lines, 5).iterator();
        while (lineIterator.hasNext()) {
            style.addLine((CharSequence) lineIterator.next());
        }
        TextCompat builder = buildBaseBuilder(account, category, tag);
        builder.contentTitle = TextCompat.limitLength(title);
        builder.contentText = TextCompat.limitLength((CharSequence) CollectionUtils.first(lines));
        builder.setStyle(style);
        // Marks this as the group summary, so the system bundles the item notifications that share
        // its group key under it.
        builder.groupSummary = true;
        // 2 is GROUP_ALERT_CHILDREN: the summary stays silent and only child notifications alert.
        builder.groupAlertBehavior = 2;
        Context context = getContext();
        // Ordinal 0 opens the reports screen and ordinal 1 the sign-ups screen. Any other ordinal
        // throws.
        int ordinal = category.ordinal();
        AdminSection2 screen;
        if (ordinal != 0) {
            if (ordinal != 1) {
                TypeDispatcher.throwUnsupported();
                return null;
            }
            screen = AdminSection2.SIGN_UPS;
        } else {
            screen = AdminSection2.REPORTS;
        }
        builder.contentIntent = NotificationActions.createReviewIntent(context, account, new AdminRoute(screen, null, 6), tag);
        Notification notification = builder.build();
        notification.getClass();
        return notification;
    }

    /**
     * Returns true only when all of these hold: the account has notifications enabled, the runtime
     * permission is granted on API 33+, the app's notifications are enabled, and the category
     * itself is enabled. How the category is checked depends on whether channels are supported.
     */
    public final boolean postNotificationsFilter(Account account, AccountInfo2 category) {
        account.getClass();
        category.getClass();
        Context context = getContext();
        boolean supported = LogoutHelper.channelsSupported;
        if (account.notificationsEnabled) {
            int sdk = Build.VERSION.SDK_INT;
            if (sdk >= 33 && ChannelFlows.checkPermissionGranted(context, "android.permission.POST_NOTIFICATIONS") != 0
                    ? false
                    : NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                boolean channelsSupported = LogoutHelper.channelsSupported;
                // When the group lookup returns null, null is compared with TRUE, which gives
                // false, so an unknown group counts as not blocked.
                Boolean unknownBlocked = null;
                boolean enabledByDefault = true;
                if (!channelsSupported) {
                    // Without channels the per-account settings live in preferences
                    SharedPreferences sharedPreferences = context.getSharedPreferences(
                            PreferenceHelper.getDefaultPrefsName(context), 0);
                    sharedPreferences.getClass();
                    String string = sharedPreferences.getString("moderationAlerts_" + account.id, null);
                    JSONObject json;
                    if (string == null) {
                        json = new JSONObject();
                    } else {
                        // A stored string that is not valid JSON is treated like no settings at
                        // all.
                        try {
                            json = new JSONObject(string);
                        } catch (JSONException e) {
                            EmptyHolder.defaultHandler.getClass();
                            json = new JSONObject();
                        }
                    }
                    // A missing entry defaults to enabled. For example,
                    // {"<key>":{"enabled":false}} turns the category off, while an empty object
                    // leaves it on.
                    JSONObject categoryJson = json.optJSONObject(category.key);
                    return categoryJson != null ? categoryJson.optBoolean("enabled", true) : enabledByDefault;
                }
                NotificationManager manager = NotificationSettings.notificationManager(context);
                int ordinal = category.ordinal();
                String categoryPrefix;
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        ErrorReporter.unreachable();
                        return false;
                    }
                    categoryPrefix = "CHANNEL_ADMIN_SIGN_UPS";
                } else {
                    categoryPrefix = "CHANNEL_ADMIN_REPORTS";
                }
                NotificationChannel channel = manager.getNotificationChannel(LogoutHelper.channelId(account, category));
                // If the channel does not exist, the account's configured category set decides
                // instead.
                if (channel == null) {
                    return NotificationSettings.enabledCategories(account, context).contains(category);
                }
                int groupBlocked;
                // NotificationChannelGroup.isBlocked only exists from API 28, so earlier versions
                // treat the group as not blocked.
                if (sdk >= 28) {
                    String group = channel.getGroup();
                    boolean blocked;
                    if (group != null) {
                        NotificationChannelGroup channelGroup = manager.getNotificationChannelGroup(group);
                        blocked = DrawerUtils.equalsNullSafe(channelGroup != null
                                ? Boolean.valueOf(channelGroup.isBlocked()) : unknownBlocked, Boolean.TRUE);
                    } else {
                        blocked = false;
                    }
                    if (blocked) {
                        groupBlocked = 1;
                    } else {
                        groupBlocked = 0;
                    }
                } else {
                    groupBlocked = 0;
                }
                // Importance 0 is IMPORTANCE_NONE, which means the user switched the channel off.
                if (channel.getImportance() > 0 && groupBlocked == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Builds one item's notification. The tag is the moderation tag + ":item:" + id (tag T and id
     * 42 give "T:item:42"). postNotifications reposts with the same tag and later strips the
     * prefix to recover the id.
     */
    public final Notification buildItemNotification(Account account, AccountInfo2 category, ModerationItem item,
            Bitmap bitmap, boolean silent) {
        String prefix = AndroidCompat.moderationTag(account, category).concat(":item:");
        String id = item.id;
        AdminRoute route = item.route;
        String tag = StringUtils.concat(prefix, id);
        TextCompat builder = buildBaseBuilder(account, category, tag);
        builder.contentTitle = TextCompat.limitLength(item.title);
        String text = item.text;
        builder.contentText = TextCompat.limitLength(text);
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        String bigText = item.bigText;
        // Falls back to the short text when the item has no longer text.
        style.bigText(TextCompat.limitLength(bigText != null ? bigText : text));
        builder.setStyle(style);
        builder.setLargeIcon(bitmap);
        builder.silent = silent;
        builder.contentIntent = NotificationActions.createReviewIntent(getContext(), account, route, tag);
        Bundle extras = new Bundle();
        // postNotifications reads this formatted line back from shown item notifications to
        // rebuild the summary and grouped lists.
        extras.putCharSequence("chudsky.moderationLine", formatLine(item));
        TimestampIncrementer incrementer = new TimestampIncrementer();
        extras.putLong("chudsky.moderationOrder", AdminNotifier.orderCounter.updateAndGet(incrementer));
        builder.addExtras(extras);
        Date date = item.date;
        // Without a date, the builder's default "when" time is kept.
        if (date != null) {
            long time = date.getTime();
            builder.notification.when = time;
        }
        // Only sign-up items get a key, and only when the batch allows approval. They then get an
        // approve action next to a review action.
        String approvalKey = item.approvalKey;
        if (approvalKey != null) {
            String approveText = getContext().getString(R.string.admin_notifications_approve);
            int marker = AdminSignUpActionReceiver.initMarker;
            builder.addAction(R.drawable.ic_check_24dp, approveText,
                    AnimatorSetUtils.createApproveIntent(getContext(), account, id, approvalKey, tag));
            builder.addAction(R.drawable.ic_eye_24dp, getContext().getString(R.string.admin_notifications_review),
                    NotificationActions.createReviewIntent(getContext(), account, route, tag));
        }
        Notification notification = builder.build();
        notification.getClass();
        return notification;
    }

    /**
     * Builds "title + text" through a string resource, with the text trimmed and newlines replaced
     * by spaces. For example, "  spam\nlinks " becomes "spam links". If the text is null or ends
     * up empty, the title alone is returned.
     */
    public final String formatLine(ModerationItem item) {
        Context context = getContext();
        String title = item.title;
        String text = item.text;
        String trimmed;
        String line;
        if (text != null && (trimmed = StringUtils2.trim(text).toString()) != null) {
            line = trimmed.replace('\n', ' ');
            line.getClass();
        } else {
            line = null;
        }
        if (line != null && line.length() != 0) {
            String string = context.getString(R.string.admin_notifications_line, title, line);
            string.getClass();
            return string;
        }
        return title;
    }

    /**
     * Turns a reports or sign-ups batch into items, then merges and posts them. Any other batch
     * type throws.
     */
    public final void postNotifications(Account account, ModerationBatch batch) {
        if (Build.VERSION.SDK_INT >= 33
                && ChannelFlows.checkPermissionGranted(getContext(), "android.permission.POST_NOTIFICATIONS") != 0) {
            return;
        }
        // Channels must exist before notify can deliver to them.
        LogoutHelper.createChannels(account, getContext());
        AccountInfo2 category = batch.getType();
        ArrayList items;
        // For reports, the title names the reporter when one is known. Otherwise it says the
        // target was reported, using the display name or the username when the display name is
        // blank.
        if (batch instanceof ReportsAction) {
            ArrayList reports = ((ReportsAction) batch).reports;
            items = new ArrayList<>(CollectionSizes.sizeOrDefault(reports, 10));
            int size = reports.size();
            int index = 0;
            while (index < size) {
                Object element = reports.get(index);
                index++;
                AdminReport report = (AdminReport) element;
                String reportId = report.reportId;
                Account2 target = report.target;
                Context context = getContext();
                NotificationReport.ReportConverter companion = NotificationReport.Companion;
                companion.getClass();
                NotificationReport notificationReport = NotificationReport.Companion.fromReportEntity(report);
                Account2 reporter = report.reporter;
                Account3 reporterInfo;
                if (reporter != null) {
                    reporterInfo = NotificationReport.Companion.toAccount(reporter);
                } else {
                    reporterInfo = null;
                }
                String title;
                if (reporterInfo != null) {
                    title = ReportFormatter.reportTitle(reporterInfo, context, notificationReport);
                } else {
                    String name = target.displayName;
                    if (StringUtils2.isBlank(name)) {
                        name = target.username;
                    }
                    title = context.getString(R.string.admin_notifications_was_reported, BidiText.isolate(name));
                    title.getClass();
                }
                // The comment is trimmed and flattened into one line. An empty result switches to
                // the generated report text below.
                String trimmedComment = StringUtils2.trim(report.comment).toString();
                trimmedComment.getClass();
                String text = trimmedComment.replace('\n', ' ');
                text.getClass();
                if (text.length() == 0) {
                    text = null;
                }
                if (text == null) {
                    Context textContext = getContext();
                    companion.getClass();
                    NotificationReport textReport = NotificationReport.Companion.fromReportEntity(report);
                    Account2 textReporter = report.reporter;
                    text = ReportFormatter.buildReportText(
                            textReporter != null ? NotificationReport.Companion.toAccount(textReporter) : null,
                            textContext, textReport);
                }
                // The expanded text is always the generated report text, even when a comment was
                // used as the short text.
                Context bigTextContext = getContext();
                companion.getClass();
                NotificationReport bigTextReport = NotificationReport.Companion.fromReportEntity(report);
                Account2 bigTextReporter = report.reporter;
                String bigText = ReportFormatter.buildReportText(
                        bigTextReporter != null ? NotificationReport.Companion.toAccount(bigTextReporter) : null,
                        bigTextContext, bigTextReport);
                String avatar = target.avatar;
                Date createdAt = report.createdAt;
                // Opens the reports screen at this report's id.
                AdminRoute route = new AdminRoute(AdminSection2.REPORTS, report.reportId, 4);
                items.add(new ModerationItem(reportId, title, text, bigText, avatar, createdAt, route, null));
            }
        } else {
            if (!(batch instanceof SignUpBatch)) {
                TypeDispatcher.throwUnsupported();
                return;
            }
            SignUpBatch signUps = (SignUpBatch) batch;
            ArrayList accounts = signUps.accounts;
            items = new ArrayList<>(CollectionSizes.sizeOrDefault(accounts, 10));
            int size = accounts.size();
            int index = 0;
            while (index < size) {
                Object element = accounts.get(index);
                index++;
                Account2 applicant = (Account2) element;
                String applicantId = applicant.id;
                String reason = applicant.reason;
                Context context = getContext();
                String name = applicant.displayName;
                if (StringUtils2.isBlank(name)) {
                    name = applicant.username;
                }
                String title = context.getString(R.string.admin_notifications_wants_to_join, BidiText.isolate(name));
                title.getClass();
                String text = ReportFormatter.usernameOrFallback(getContext(), applicant.handle(), reason);
                String bigText = ReportFormatter.usernameLine(getContext(), applicant.handle(), reason);
                String avatar = applicant.avatar;
                Date createdAt = applicant.createdAt;
                AdminRoute route = new AdminRoute(AdminSection2.SIGN_UPS, applicant.id, 4);
                String handle = applicant.handle();
                // Setting an approval key here is what makes buildItemNotification add the approve
                // action.
                String approvalKey = signUps.canApprove ? handle : null;
                items.add(new ModerationItem(applicantId, title, text, bigText, avatar, createdAt, route, approvalKey));
            }
        }
        Map thumbnails;
        // Avatars are loaded only for batches of three or fewer items. For larger batches the map
        // is empty, so thumbnails.get returns null.
        if (items.size() <= 3) {
            int capacity = MapUtils.mapCapacity(CollectionSizes.sizeOrDefault(items, 10));
            int initialCapacity = capacity < 16 ? 16 : capacity;
            thumbnails = new LinkedHashMap<>(initialCapacity);
            int size = items.size();
            int index = 0;
            while (index < size) {
                Object element = items.get(index);
                index++;
                ModerationItem item = (ModerationItem) element;
                thumbnails.put(item.id, store.loadBitmap(item.avatar));
            }
        } else {
            thumbnails = java.util.Collections.emptyMap();
        }
        Context context = getContext();
        NotificationManagerCompat notificationHelper = NotificationManagerCompat.from(context);
        // Reading the active notifications, merging and reposting all happen under the lock, so
        // two batches cannot each post based on a stale view.
        synchronized (AdminNotifier.LOCK) {
            String itemPrefix = AndroidCompat.moderationTag(account, category).concat(":item:");
            NotificationManager systemService = getContext().getSystemService(NotificationManager.class);
            Iterable adminNotifications;
            // With no NotificationManager, the merge treats nothing as already shown.
            if (systemService == null) {
                adminNotifications = EmptyList.INSTANCE;
            } else {
                StatusBarNotification[] activeNotifications = systemService.getActiveNotifications();
                activeNotifications.getClass();
                ArrayList matching = new ArrayList<>();
                for (StatusBarNotification notification : activeNotifications) {
                    // Keeps only id 1, the id every notify in this class uses.
                    if (notification.getId() == 1) {
                        matching.add(notification);
                    }
                }
                adminNotifications = matching;
            }
            ArrayList shownItems = new ArrayList<>();
            for (Object element : adminNotifications) {
                String tag = ((StatusBarNotification) element).getTag();
                // Item notifications are recognized by the ":item:" tag prefix for this account
                // and category.
                if (tag != null && StringExtensions.startsWith(tag, false, itemPrefix)) {
                    shownItems.add(element);
                }
            }
            List itemNotifications = CollectionUtils.sortedWith(shownItems, new OrderComparator((byte) 5));
            // Looks for the grouped notification, whose tag is exactly the bare moderation tag.
            // Its extras hold the ids and lines stored by buildGroupNotification.
            Iterator iterator = adminNotifications.iterator();
            Object found;
            do {
                if (!iterator.hasNext()) {
                    found = null;
                    break;
                }
                found = iterator.next();
            } while (!DrawerUtils.equalsNullSafe(((StatusBarNotification) found).getTag(),
                    AndroidCompat.moderationTag(account, category)));
            StatusBarNotification groupNotification = (StatusBarNotification) found;
            Bundle extras;
            Notification groupInner;
            if (groupNotification != null && (groupInner = groupNotification.getNotification()) != null) {
                extras = groupInner.extras;
            } else {
                extras = null;
            }
            // Merge the new items with the ones already shown, newest first
            ArrayList shownIds = new ArrayList<>(CollectionSizes.sizeOrDefault(itemNotifications, 10));
            Iterator idIterator = itemNotifications.iterator();
            while (idIterator.hasNext()) {
                String tag = ((StatusBarNotification) idIterator.next()).getTag();
                tag.getClass();
                // Recovers each shown item's id by stripping the prefix, which reverses the tag
                // built in buildItemNotification.
                shownIds.add(StringUtils2.removePrefix(tag, itemPrefix));
            }
            Iterable storedIds;
            if (extras != null) {
                storedIds = extras.getStringArrayList("chudsky.moderationIds");
            } else {
                storedIds = null;
            }
            // Previously known ids are those of shown item notifications followed by the ids
            // stored in the grouped notification, if one exists.
            ArrayList previousIds = CollectionUtils.plus(shownIds, storedIds == null ? EmptyList.INSTANCE : storedIds);
            ArrayList shownLines = new ArrayList<>();
            Iterator lineIterator = itemNotifications.iterator();
            while (lineIterator.hasNext()) {
                CharSequence charSequence = ((StatusBarNotification) lineIterator.next()).getNotification().extras
                        .getCharSequence("chudsky.moderationLine");
                String line;
                if (charSequence != null) {
                    line = charSequence.toString();
                } else {
                    line = null;
                }
                if (line != null) {
                    shownLines.add(line);
                }
            }
            Iterable storedLines;
            if (extras != null) {
                storedLines = extras.getCharSequenceArrayList("chudsky.moderationLines");
            } else {
                storedLines = null;
            }
            if (storedLines == null) {
                storedLines = EmptyList.INSTANCE;
            }
            ArrayList storedLineStrings = new ArrayList<>(CollectionSizes.sizeOrDefault(storedLines, 10));
            for (CharSequence sequence : (Iterable<CharSequence>) storedLines) {
                storedLineStrings.add(sequence.toString());
            }
            ArrayList previousLines = CollectionUtils.plus(shownLines, storedLineStrings);
            ArrayList newIds = new ArrayList<>(CollectionSizes.sizeOrDefault(items, 10));
            int size = items.size();
            int index = 0;
            while (index < size) {
                Object element = items.get(index);
                index++;
                newIds.add(((ModerationItem) element).id);
            }
            // New ids come before previous ones, and duplicates collapse into one. For example,
            // new [a,b] and previous [b,c] give three ids, so total is 3.
            List allIds = CollectionUtils.toList(CollectionUtils.toSet(CollectionUtils.plus(newIds, previousIds)));
            ArrayList newLines = new ArrayList<>(CollectionSizes.sizeOrDefault(items, 10));
            int lineCount = items.size();
            int lineIndex = 0;
            while (lineIndex < lineCount) {
                Object element = items.get(lineIndex);
                lineIndex++;
                newLines.add(formatLine((ModerationItem) element));
            }
            // Lines are deduplicated by their text, so two items with identical lines show once.
            List allLines = CollectionUtils.toList(CollectionUtils.toSet(CollectionUtils.plus(newLines, previousLines)));
            int total = allIds.size();
            // Walks the batch from its last item to its first. Only the first one posted (the
            // batch's last item) alerts and the rest are silent. For items [a,b,c], c alerts and b
            // and a post quietly. The summary is then reposted with all merged lines.
            if (total <= 3) {
                java.util.ListIterator reversed = items.listIterator(items.size());
                int position = 0;
                while (reversed.hasPrevious()) {
                    Object element = reversed.previous();
                    int next = position + 1;
                    if (position < 0) {
                        CollectionUtils.throwIndexOverflow();
                        throw null;
                    }
                    ModerationItem item = (ModerationItem) element;
                    Bitmap bitmap = (Bitmap) thumbnails.get(item.id);
                    boolean silent;
                    if (position > 0) {
                        silent = true;
                    } else {
                        silent = false;
                    }
                    Notification itemNotification = buildItemNotification(account, category, item, bitmap, silent);
                    // The same tag as buildItemNotification, so reposting an id replaces its
                    // existing notification.
                    notificationHelper.notify(itemPrefix + item.id, 1, itemNotification);
                    position = next;
                }
                notificationHelper.notify(AndroidCompat.moderationTag(account, category).concat(":group"), 1,
                        buildSummaryNotification(account, category, total, allLines));
            } else {
                // Too many items: replace the single ones by one grouped notification
                for (StatusBarNotification notification : (List<StatusBarNotification>) itemNotifications) {
                    // Cancels each shown item notification and the summary, so only the grouped
                    // notification remains. The grouped one is reposted under the bare tag and
                    // replaces any earlier grouped notification.
                    notificationHelper.cancel(notification.getTag(), 1);
                }
                notificationHelper.cancel(AndroidCompat.moderationTag(account, category).concat(":group"), 1);
                notificationHelper.notify(AndroidCompat.moderationTag(account, category), 1,
                        buildGroupNotification(account, batch, total, allIds, allLines));
            }
            return;
        }
    }

    /**
     * Ordinal 0 uses the reports plural and ordinal 1 the sign-ups plural. Any other ordinal
     * throws.
     */
    public final String getPluralTitle(AccountInfo2 category, int count) {
        int ordinal = category.ordinal();
        int pluralId;
        if (ordinal != 0) {
            if (ordinal != 1) {
                TypeDispatcher.throwUnsupported();
                return null;
            }
            pluralId = R.plurals.admin_notifications_new_sign_ups;
        } else {
            pluralId = R.plurals.admin_notifications_new_reports;
        }
        // The count both picks the plural form and fills the format argument. For example, in
        // English 1 picks the singular form and 3 the plural.
        String plural = getContext().getResources().getQuantityString(pluralId, count, Integer.valueOf(count));
        plural.getClass();
        return plural;
    }
}
