package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.fenbevex.tusky.components.admin.ui.server.SparklineView;
import com.google.android.material.button.MaterialButton;

import com.fenbevex.tusky.components.admin.ui.server.trends.AdminTrendsActivity;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import social.ree.chudsky.R;

/**
 * AdminServerUiUtils' trend row members (bindTrendRow, bindUsageChart, buildStatusTags and
 * bindApprovalButtons, and bindUsage, badgeLabels and bindActions for the other trend rows), written out until that class compiles (it waits on ClickActionHandler,
 * WorkSpecQuery and the row bindings its other callers name), on the hashtag row's own binding
 * (ItemTrendsBinding). A hashtag's approval is its trendable flag, its listing its listable flag.
 */
public final class TrendRows {
    private TrendRows() {
    }

    /**
     * Binds one trend row: the "#"-prefixed tag, the usage chart, status chips, one combined
     * content description, and the approval actions.
     */
    public static void bindTrendRow(ItemTrendsBinding itemTrendsBinding, AdminTrendItem adminTrendItem, boolean loading, boolean showActions, AdminTrendsActivity adminTrendsActivity) {
        View content = itemTrendsBinding.content;
        boolean approved = adminTrendItem.trendable;
        adminTrendsActivity.getClass();
        Context context = itemTrendsBinding.root.getContext();
        String tag = StringUtils.concat("#", adminTrendItem.name);
        itemTrendsBinding.tagName.setText(tag);
        String usageDescription = bindUsageChart(itemTrendsBinding, adminTrendItem.history, false);
        // The not-usable chip carries the bad-status colour. The not-listed chip has no colour.
        // Only an explicit FALSE for listed counts as not listed, so null is treated as listed.
        ChipItem notUsableChip = adminTrendItem.usable ? null : new ChipItem(Integer.valueOf(context.getColor(R.color.admin_status_bad)), context.getString(R.string.admin_server_tag_not_usable));
        boolean notListed = DrawerUtils.equalsNullSafe(adminTrendItem.listable, Boolean.FALSE);
        ChipItem notListedChip = notListed ? new ChipItem((Integer) null, context.getString(R.string.admin_server_tag_not_listed)) : null;
        // Awaiting review passes null as approved, so only the review chip appears. Chip order is
        // status chip, then not-usable, then not-listed.
        List chips = new ArrayList(buildStatusTags(context, adminTrendItem.requiresReview, adminTrendItem.requiresReview ? null : Boolean.valueOf(approved)));
        chips.addAll(ArrayUtils.listOfNotNull(new ChipItem[]{notUsableChip, notListedChip}));
        AppHelpers.renderBadges(itemTrendsBinding.badges, chips);
        // WorkSpecQuery's kind 1 (a chip's label), written out.
        ArrayList labels = new ArrayList();
        for (Object chip : chips) {
            labels.add(((ChipItem) chip).label);
        }
        String chipDescription = String.join(", ", labels);
        // The description joins the tag, the usage summary and the chip text with ", ". A null
        // usage summary or empty chip text is dropped rather than leaving a blank part.
        content.setContentDescription(CollectionUtils.joinToString(ArrayUtils.listOfNotNull(new String[]{tag, usageDescription, chipDescription.length() <= 0 ? null : chipDescription}), ", ", null, null, null, 62));
        // ClickActionHandler's kind 29 (the tag's dialog, through the view model's selected item)
        // waits on that dialog.
        // content.setOnClickListener(new TrendClickListener(adminTrendsActivity, adminTrendItem, (byte) 29));
        // The "#"-prefixed tag is what the button content descriptions receive as the name.
        bindApprovalButtons(itemTrendsBinding, adminTrendItem, tag, adminTrendItem.requiresReview, Boolean.valueOf(approved), loading, showActions, adminTrendsActivity);
    }

    /**
     * Fills the usage header from history records. An empty list hides the container and returns
     * null. Otherwise it returns the summary text that callers reuse in content descriptions.
     */
    public static String bindUsageChart(ItemTrendsBinding binding, List list, boolean shares) {
        return bindUsage(binding.usage, binding.usageSummary, binding.sparkline, list, shares);
    }

    /** AdminServerUiUtils.bindUsage: {@link #bindUsageChart} on a trending link's usage. */
    public static String bindUsage(MediaCaptionBinding binding, List list, boolean shares) {
        return bindUsage(binding.root, binding.summary, binding.sparkline, list, shares);
    }

    private static String bindUsage(View usage, TextView usageSummary, SparklineView sparkline, List list, boolean shares) {
        Context context = usage.getContext();
        if (list.isEmpty()) {
            usage.setVisibility(8);
            return null;
        }
        usage.setVisibility(0);
        // The sparkline plots uses in date order (UsageComparator's kind 10, written out).
        ArrayList<UsageRecord> sorted = new ArrayList<>((List<UsageRecord>) list);
        sorted.sort(Comparator.comparing(record -> record.date));
        long accounts = 0;
        long uses = 0;
        for (UsageRecord record : sorted) {
            uses += record.uses;
            accounts += record.accounts;
        }
        Resources resources = context.getResources();
        // getQuantityString takes an int, so only the plural selector is clamped; the shown number
        // is still formatted from the full long.
        String usesText = resources.getQuantityString(shares ? R.plurals.admin_server_usage_shares : R.plurals.admin_server_usage_uses, (int) Math.min(uses, Integer.MAX_VALUE), CountFormatter.format(uses));
        String accountsText = resources.getQuantityString(R.plurals.admin_server_usage_accounts, (int) Math.min(accounts, Integer.MAX_VALUE), CountFormatter.format(accounts));
        // The outer plural is selected by the number of history records.
        String summary = resources.getQuantityString(R.plurals.admin_server_usage, sorted.size(), sorted.size(), usesText, accountsText);
        usageSummary.setText(summary);
        // A sparkline needs at least two points, so a single record hides it.
        sparkline.setVisibility(sorted.size() > 1 ? 0 : 8);
        ArrayList<Long> values = new ArrayList<>();
        for (UsageRecord record : sorted) {
            values.add(record.uses);
        }
        sparkline.setValues(values);
        return summary;
    }

    /**
     * Gives at most one chip. Awaiting review wins over approved. A null approved with no review
     * pending gives an empty list.
     */
    /** AdminServerUiUtils.badgeLabels: {@link #buildStatusTags} for a trend approved or not ([trendable]). */
    public static List badgeLabels(Context context, Boolean trendable, boolean requiresReview) {
        return buildStatusTags(context, requiresReview, trendable);
    }

    public static List buildStatusTags(Context context, boolean requiresReview, Boolean approved) {
        ChipItem chipItem;
        if (requiresReview) {
            chipItem = new ChipItem(Integer.valueOf(context.getColor(R.color.admin_status_warning)), context.getString(R.string.admin_server_trend_needs_review));
        } else if (DrawerUtils.equalsNullSafe(approved, Boolean.TRUE)) {
            chipItem = new ChipItem(Integer.valueOf(context.getColor(R.color.admin_status_good)), context.getString(R.string.admin_server_trend_approved));
        } else if (DrawerUtils.equalsNullSafe(approved, Boolean.FALSE)) {
            chipItem = new ChipItem(Integer.valueOf(context.getColor(R.color.admin_status_bad)), context.getString(R.string.admin_server_trend_rejected));
        } else {
            chipItem = null;
        }
        return AppUtils.listOfNullable(chipItem);
    }

    /**
     * Binds the approve and reject row. When not visible, only the root is hidden, so the buttons
     * keep their previous state and listeners.
     */
    public static void bindApprovalButtons(ItemTrendsBinding binding, Object item, String name, boolean requiresReview, Boolean approved, boolean loading, boolean visible, AdminTrendsActivity adminTrendsActivity) {
        bindApprovalButtons(binding.actions, binding.actionProgress, binding.approveButton, binding.rejectButton, item, name, requiresReview, approved, loading, visible, adminTrendsActivity);
    }

    /**
     * AdminServerUiUtils.bindActions: {@link #bindApprovalButtons} on the review buttons of a
     * trending link, post or publisher (approve, reject and progress are the binding's children).
     */
    public static void bindActions(RelayDialogBinding binding, Object item, String name, Boolean approved, boolean requiresReview, boolean loading, boolean visible, AdminTrendsActivity adminTrendsActivity) {
        bindApprovalButtons(binding.root, binding.thirdChild, (MaterialButton) binding.firstChild, (MaterialButton) binding.secondChild, item, name, requiresReview, approved, loading, visible, adminTrendsActivity);
    }

    private static void bindApprovalButtons(View actions, View progress, MaterialButton approveButton, MaterialButton rejectButton, Object item, String name, boolean requiresReview, Boolean approved, boolean loading, boolean visible, AdminTrendsActivity adminTrendsActivity) {
        Context context = actions.getContext();
        if (!visible) {
            actions.setVisibility(8);
        } else {
            actions.setVisibility(0);
            progress.setVisibility(loading ? 0 : 8);
            // Hide the action that matches a decision already made, unless the item awaits review.
            approveButton.setVisibility((!requiresReview && DrawerUtils.equalsNullSafe(approved, Boolean.TRUE)) ? 8 : 0);
            // Reject stays visible unless the item is not awaiting review and was already
            // rejected. A null approved shows both buttons.
            rejectButton.setVisibility((requiresReview || !DrawerUtils.equalsNullSafe(approved, Boolean.FALSE)) ? 0 : 8);
            // Both buttons are disabled exactly while the progress bar is shown.
            approveButton.setEnabled(!loading);
            rejectButton.setEnabled(!loading);
            approveButton.setContentDescription(context.getString(R.string.admin_server_approve_description, name));
            rejectButton.setContentDescription(context.getString(R.string.admin_server_reject_description, name));
            // 0 goes with approve and 1 with reject.
            approveButton.setOnClickListener(new TrendsClickListener(adminTrendsActivity, item, (byte) 0));
            rejectButton.setOnClickListener(new TrendsClickListener(adminTrendsActivity, item, (byte) 1));
        }
    }
}
