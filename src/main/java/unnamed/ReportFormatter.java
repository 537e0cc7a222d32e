/*
 * Builds admin report notification text from Android resources: a title naming reporter and
 * target, a summary of category, counts, origin server and resolved state, and a body of comment
 * plus that summary.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

import com.fenbevex.tusky.entity.NotificationReport;

import java.util.ArrayList;

import social.ree.chudsky.R;

public abstract class ReportFormatter {
    /**
     * Keeps the trimmed comment and the summary only where non-empty, comment first, and hands
     * them to g0 with a newline separator; an empty g0 result becomes null.
     */
    public static final String buildReportText(Account3 account3, Context context, NotificationReport notificationReport) {
        String buildSummary = buildSummary(account3, context, notificationReport);
        Iterable listOf = AppUtils.listOf(StringUtils2.trim(notificationReport.getComment()).toString(), buildSummary);
        ArrayList arrayList = new ArrayList();
        for (Object obj : listOf) {
            if (((String) obj).length() > 0) {
                arrayList.add(obj);
            }
        }
        String joinToString = CollectionFunctions.g0(arrayList, "\n", null, null, null, 62);
        if (joinToString.length() == 0) {
            return null;
        }
        return joinToString;
    }

    /**
     * Each of five pieces is null unless its condition holds; counts appear only above zero, e.g.
     * statusCount 3 adds the posts plural for 3 while ruleCount 0 adds nothing.
     */
    public static final String buildSummary(Account3 account3, Context context, NotificationReport notificationReport) {
        String str2;
        Resources resources = context.getResources();
        String category = notificationReport.getCategory();
        Integer num = null;
        String categoryLabel = category != null ? ReportUiHelper.categoryLabel(context, category) : null;
        int i = notificationReport.getStatusCount();
        Integer valueOf = i > 0 ? Integer.valueOf(i) : null;
        String quantityString = valueOf != null ? resources.getQuantityString(R.plurals.admin_notifications_posts, valueOf.intValue(), Integer.valueOf(valueOf.intValue())) : null;
        int i2 = notificationReport.getRuleCount();
        if (i2 > 0) {
            num = Integer.valueOf(i2);
        }
        String quantityString2 = num != null ? resources.getQuantityString(R.plurals.admin_notifications_rules, num.intValue(), Integer.valueOf(num.intValue())) : null;
        String name = account3 != null ? account3.getName() : null;
        // The server part of the account name (after '@'); a name without one counts as absent.
        String replaceChar = (name == null || (str2 = StringUtils2.replaceChar(name, '@', "")).length() <= 0) ? null : str2;
        // A null forwarded value keeps the server piece; only an explicit false clears it.
        Boolean bool = notificationReport.getForwarded();
        // A report that was not forwarded shows no origin server.
        if (bool != null && !bool.booleanValue()) {
            replaceChar = null;
        }
        String fromServer = replaceChar != null ? context.getString(R.string.admin_notifications_from_server, replaceChar) : null;
        // The resolved label is fetched on every call but used only when isResolved() is true.
        String resolved = context.getString(R.string.admin_notifications_resolved);
        return CollectionFunctions.g0(ArrayFunctions.S(new String[]{categoryLabel, quantityString, quantityString2, fromServer, notificationReport.isResolved() ? resolved : null}), " · ", null, null, null, 62);
    }

    /**
     * account3 must be non-null; a null report, or one without a target account, gives the
     * submitted-report wording with only the reporter's name.
     */
    public static final String reportTitle(Account3 account3, Context context, NotificationReport notificationReport) {
        String displayNameOf = DiffCallback2.displayNameOf(account3.getDisplayName());
        if (notificationReport != null) {
            Account3 account32 = notificationReport.getTargetAccount();
            if (account32 != null) {
                String string = context.getString(R.string.admin_notifications_reported, displayNameOf, DiffCallback2.displayNameOf(account32.getDisplayName()));
                return string;
            }
        }
        String string2 = context.getString(R.string.admin_notifications_submitted_report, displayNameOf);
        return string2;
    }

    /**
     * Adds a newline and the trimmed str2 after the formatted username only when str2 is
     * non-blank; a null or all-space str2 gives the formatted username alone.
     */
    public static final String usernameLine(Context context, String str, String str2) {
        String string = context.getString(R.string.status_username_format, str);
        String str3 = null;
        if (str2 != null) {
            str2 = StringUtils2.trim(str2).toString();
        }
        if (str2 != null && str2.length() != 0) {
            str3 = StringConcatHelper.n(string, "\n", str2);
        }
        return str3 != null ? str3 : string;
    }

    /**
     * Prefers the trimmed str2 with line breaks turned into spaces, so a break between a and b
     * gives "a b"; a null or blank str2 falls back to the formatted username.
     */
    public static final String usernameOrFallback(Context context, String str, String str2) {
        String str3;
        if (str2 == null || (str3 = StringUtils2.trim(str2).toString()) == null) {
            str3 = null;
        } else {
            str3 = str3.replace('\n', ' ');
        }
        if (str3 != null && str3.length() != 0) {
            return str3;
        }
        String string = context.getString(R.string.status_username_format, str);
        return string;
    }
}
