/*
 * Turns an AdminReport into display text. buildDetails returns the ordered chips for status,
 * resolution, category, forwarding and assignee; categoryLabel maps a category key to a localized
 * label with a readable fallback; reportTitle picks a title from the report id or its target. All
 * strings come from the given Context's resources, and buildDetails uses categoryLabel for its
 * category chip.
 */
package unnamed;

import android.content.Context;

import java.util.List;
import java.util.Locale;

import social.ree.chudsky.R;

/**
 * Builds the labelled chips and the titles shown for a moderation report.
 */
public final class ReportUiHelper {

    /**
     * Returns [colorOrNull, label] items for the report's status, resolution, category,
     * forwarding and assignee. Bit 4 of {@code defaults} forces the status item, bit 8 enables
     * the category item and bit 16 clears {@code accountId}.
     */
    public static List<ChipItem> buildDetails(
            Context context,
            AdminReport report,
            boolean includeStatus,
            String accountId,
            int defaults) {
        if ((defaults & 4) != 0) {
            includeStatus = true;
        }
        boolean includeCategory = (defaults & 8) != 0;
        if ((defaults & 0x10) != 0) {
            accountId = null;
        }
        // Throws NullPointerException on a null report before any chip is built.
        report.getClass();
        AdminReportState state = report.state;
        List<ChipItem> bufferM = AppUtils.createBuffer();
        String label;
        Integer color = null;
        BadgeSeverity color2;
        // Only an open report gets a non-neutral severity, and a neutral severity leaves color
        // null, so resolved and closed chips have no color.
        if (includeStatus) {
            if (state == AdminReportState.OPEN) {
                color2 = BadgeSeverity.WARNING;
            } else {
                color2 = BadgeSeverity.NEUTRAL;
            }
            // Ordinals 0, 1 and 2 map to open, resolved and closed. Any other ordinal goes to
            // TypeDispatcher.throwUnsupported, so a new state needs a branch here.
            int ordinal = state.ordinal();
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        TypeDispatcher.throwUnsupported();
                        return null;
                    }
                    label = context.getString(R.string.admin_moderation_report_closed);
                } else {
                    label = context.getString(R.string.admin_moderation_report_resolved);
                }
            } else {
                label = context.getString(R.string.admin_moderation_report_open);
            }
            label.getClass();
            // A non-neutral severity turns into a color by its ordinal: 0 bad, 1 warning, 2 good,
            // 3 the theme's primary text color; any other ordinal aborts through throwUnsupported.
            if (color2 != BadgeSeverity.NEUTRAL) {
                int ordinal2 = color2.ordinal();
                if (ordinal2 == 0) {
                    color = context.getColor(R.color.admin_status_bad);
                } else if (ordinal2 == 1) {
                    color = context.getColor(R.color.admin_status_warning);
                } else if (ordinal2 == 2) {
                    color = context.getColor(R.color.admin_status_good);
                } else if (ordinal2 == 3) {
                    color = ChannelFlows.resolveThemeColor(context, android.R.attr.textColorPrimary);
                } else {
                    TypeDispatcher.throwUnsupported();
                    return null;
                }
            }
            bufferM.add(new ChipItem(color, label));
        }
        // A null resolution adds no chip; ordinal 0 shows accepted, ordinal 1 keeps the preset
        // rejected label, and any other ordinal aborts.
        ResolvedAs resolution = report.resolvedAs;
        if (resolution != null) {
            int i = R.string.admin_moderation_report_rejected;
            int ordinal3 = resolution.ordinal();
            if (ordinal3 != 0) {
                if (ordinal3 != 1) {
                    TypeDispatcher.throwUnsupported();
                    return null;
                }
            } else {
                i = R.string.admin_moderation_report_accepted;
            }
            String string = context.getString(i);
            string.getClass();
            bufferM.add(new ChipItem(null, string));
        }
        // Needs both bit 8 of defaults and a non-null category; the label comes from
        // categoryLabel.
        if (includeCategory && report.category != null) {
            bufferM.add(new ChipItem(null, categoryLabel(context, report.category)));
        }
        if (DrawerUtils.equalsNullSafe(report.forwarded, Boolean.TRUE)) {
            String string2 = context.getString(R.string.admin_moderation_report_forwarded);
            string2.getClass();
            bufferM.add(new ChipItem(null, string2));
        }
        Account2 assignee = report.assignee;
        ChipItem assigneeChip = null;
        if (assignee != null) {
            // Assignees of resolved or closed reports are dropped, so only open reports show who
            // holds them.
            Account2 openAssignee = state == AdminReportState.OPEN ? assignee : null;
            if (openAssignee != null) {
                // With no accountId, including when bit 16 cleared it, the chip names the
                // assignee; only a match between accountId and the assignee id gives the
                // accent-colored "assigned to you" chip.
                if (accountId == null || !DrawerUtils.equalsNullSafe(openAssignee.id, accountId)) {
                    String username = openAssignee.getUsername();
                    String string3 = context.getString(R.string.admin_moderation_report_assigned_to, AccountLabels.format(context, username));
                    string3.getClass();
                    assigneeChip = new ChipItem(null, string3);
                } else {
                    String string4 = context.getString(R.string.admin_moderation_report_assigned_to_you);
                    string4.getClass();
                    Integer valueOf = context.getColor(R.color.admin_accent_text);
                    assigneeChip = new ChipItem(valueOf, string4);
                }
            }
        }
        if (assigneeChip != null) {
            bufferM.add(assigneeChip);
        }
        // Chips keep the insertion order status, resolution, category, forwarded, assignee, and an
        // item is absent rather than empty when its condition fails.
        return AppUtils.freezeBuilder(bufferM);
    }

    public static String categoryLabel(Context context, String category) {
        // A null category throws NullPointerException here.
        category.getClass();
        Locale locale = Locale.ROOT;
        Integer labelRes;
        // The normalized category is matched against five known keys; any other value leaves
        // labelRes null and falls to the cleanup below.
        switch (StringFormatter.normalizeCase(locale, category, locale)) {
            case "violation":
                labelRes = R.string.admin_moderation_category_violation;
                break;
            case "spam":
                labelRes = R.string.admin_moderation_category_spam;
                break;
            case "other":
                labelRes = R.string.admin_moderation_category_other;
                break;
            case "legal":
                labelRes = R.string.admin_moderation_category_legal;
                break;
            case "dislike":
                labelRes = R.string.admin_moderation_category_dislike;
                break;
            default:
                labelRes = null;
                break;
        }
        if (labelRes != null) {
            String string = context.getString(labelRes.intValue());
            if (string != null) {
                return string;
            }
        }
        // Unknown category — show it as-is with a little cleanup so custom categories stay readable.
        String replace = category.replace('_', ' ');
        replace.getClass();
        // An empty category skips the title-casing and is returned as an empty string.
        if (replace.length() > 0) {
            char charAt = replace.charAt(0);
            Locale locale2 = Locale.getDefault();
            locale2.getClass();
            replace = CoroutineUtils.toTitleCase(charAt, locale2) + replace.substring(1);
        }
        return replace;
    }

    public static String reportTitle(Context context, AdminReport report, boolean showTarget) {
        report.getClass();
        String reportId = report.reportId;
        // Short numeric ids are shown directly: "1234" gives the id title, while "123456789" (nine
        // chars) or "a12" fall through. An empty id passes both checks and also gets the id title.
        if (reportId.length() <= 8) {
            boolean allDigits = true;
            int i = 0;
            while (true) {
                if (i >= reportId.length()) {
                    break;
                }
                // Character.isDigit also accepts non-ASCII digits, such as Arabic-Indic ones.
                if (!Character.isDigit(reportId.charAt(i))) {
                    allDigits = false;
                    break;
                }
                i++;
            }
            if (allDigits) {
                String string = context.getString(R.string.admin_moderation_report_title_id, reportId);
                string.getClass();
                return string;
            }
        }
        // Without showTarget the generic title is used; otherwise the target's username, formatted
        // with status_username_format, goes into the "about" title.
        if (!showTarget) {
            String string2 = context.getString(R.string.admin_moderation_report_title);
            string2.getClass();
            return string2;
        }
        String string3 = context.getString(R.string.admin_moderation_report_about, context.getString(R.string.status_username_format, report.target.getUsername()));
        string3.getClass();
        return string3;
    }
}
