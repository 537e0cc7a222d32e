/*
 * Binds a RecyclerView of admin server dashboard rows: summary text, section titles, metric cards
 * with trend and sparkline, ranked breakdown lists, a server health card and a queue table.
 * getItemViewType maps each item class to a layout resource id. onCreateViewHolder inflates that
 * layout and wraps its binding in an AdminViewHolder. onBindViewHolder casts the binding back by
 * item class and fills it. Rows inside breakdowns, meters and queues are built on each bind: the
 * container is emptied and child rows are inflated again, so a recycled holder never keeps rows
 * from its previous item. The static helpers bindMeter, buildIcon and formatValue are shared by
 * these bind paths.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.ArraysKt;
import android.content.Context;
import android.content.res.Resources;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.fenbevex.tusky.components.admin.ui.common.AdminSectionTitle;
import com.fenbevex.tusky.components.admin.ui.server.SparklineView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import social.ree.chudsky.R;
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.typeface.IIcon;
import com.mikepenz.iconics.utils.IconicsConvertersKt;
import androidx.core.graphics.ColorUtils;
import androidx.core.view.ViewCompat;

/**
 * Item diffing comes from the AdapterConfig passed to the constructor; the static formatter below
 * is one such config that callers can hand in.
 */
public final class AdminDashboardAdapter extends PagingAdapterBase {
    /**
     * Set of ISO 639 language codes, built on first use and then reused, so
     * Locale.getISOLanguages() is converted only once per process.
     */
    public static final Lazy languageCodes;
    /**
     * Item identity rules for list diffing. areItemsTheSame decides whether a row is kept and
     * rebound. areContentsTheSame decides whether that rebind is needed.
     */
    public static final AdapterConfig formatter;
    public int rowCount;

    /**
     * Appends one labelled usage meter to holder.meters and does not clear the container first, so
     * the caller must remove old meters before binding. With a known used value and a positive
     * total it shows a coloured bar and a percentage. Otherwise it shows only the total.
     */
    public static void bindMeter(HealthViewHolder holder, int titleRes, Long used, Long total) {
        // A missing total adds no row at all, so the card simply has one meter fewer.
        if (total == null) {
            return;
        }
        ViewGroup viewInflate = holder.meters;
        Context context2 = holder.root.getContext();
        // Inflated without attaching (attachToRoot false) so the child lookups can run first; the
        // row is added to the container only after every view is found.
        View viewInflate2 = LayoutInflater.from(context2).inflate(R.layout.item_admin_meter, viewInflate, false);
        // i always holds the id currently being looked up, so the error at the end names the first
        // child that was missing.
        int i = R.id.label;
        TextView textView = (TextView) DrawerUtils.findChildView(viewInflate2, R.id.label);
        if (textView != null) {
            i = R.id.meter;
            LinearProgressIndicator linearProgressIndicator = (LinearProgressIndicator) DrawerUtils.findChildView(viewInflate2, R.id.meter);
            if (linearProgressIndicator != null) {
                i = R.id.value;
                TextView textView2 = (TextView) DrawerUtils.findChildView(viewInflate2, R.id.value);
                if (textView2 != null) {
                    LinearLayout linearLayout = (LinearLayout) viewInflate2;
                    String strString = context2.getString(titleRes);
                    textView.setText(strString);
                    String strFormatShortFileSize = Formatter.formatShortFileSize(context2, total.longValue());
                    // Both a null used value and a zero total take the else branch, which also
                    // avoids a division by zero.
                    if (used != null && total.longValue() > 0) {
                        // Fill ratio, for example 3 GiB used of 4 GiB gives 0.75.
                        double dCoerceIn = (double) used.longValue() / total.longValue();
                        // keep the fill ratio within [0, 1]
                        if (dCoerceIn < 0.0d) {
                            dCoerceIn = 0.0d;
                        } else if (dCoerceIn > 1.0d) {
                            dCoerceIn = 1.0d;
                        }
                        textView2.setText(context2.getString(R.string.admin_server_meter_value, Formatter.formatShortFileSize(context2, used.longValue()), strFormatShortFileSize, Logger2.formatPercent(dCoerceIn)));
                        // Colour thresholds: 0.9 or more is bad, 0.75 up to 0.9 is warning, and
                        // below that the accent colour. For example 0.8 picks warning and 0.95
                        // picks bad.
                        int colorAttrValue = dCoerceIn >= 0.9d ? context2.getColor(R.color.admin_status_bad) : dCoerceIn >= 0.75d ? context2.getColor(R.color.admin_status_warning) : context2.getColor(R.color.admin_accent_text);
                        linearProgressIndicator.setIndicatorColor(colorAttrValue);
                        // The track reuses the indicator colour at alpha 51 of 255, about 20
                        // percent opacity.
                        linearProgressIndicator.setTrackColor(ColorUtils.setAlphaComponent(colorAttrValue, 51));
                        // Progress is set in thousandths of the ratio, so 0.756 becomes 756.
                        linearProgressIndicator.setProgress((int) (dCoerceIn * 1000));
                        String levelText = null;
                        // The warning icon is drawn at the end of the label in the same colour as
                        // the bar, so it appears at both the warning and the bad level.
                        if (dCoerceIn >= 0.75d) {
                            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, buildIcon(context2, GoogleMaterial.Icon.gmd_warning, colorAttrValue, 16), null);
                        }
                        if (dCoerceIn >= 0.9d) {
                            levelText = context2.getString(R.string.admin_server_meter_critical);
                        } else if (dCoerceIn >= 0.75d) {
                            levelText = context2.getString(R.string.admin_server_meter_high);
                        }
                        // The spoken description is the usage sentence plus ", critical" or ",
                        // high" wording when a level applies; listOfNotNull drops the null
                        // levelText below 0.75.
                        linearLayout.setContentDescription(CollectionUtils.joinToString(ArrayUtils.listOfNotNull(new String[]{context2.getString(R.string.admin_server_meter_description, strString, Formatter.formatShortFileSize(context2, used.longValue()), strFormatShortFileSize, Logger2.formatPercent(dCoerceIn)), levelText}), ", ", null, null, null, 62));
                    } else {
                        textView2.setText(context2.getString(R.string.admin_server_meter_total, strFormatShortFileSize));
                        // 8 is View.GONE, so the hidden bar takes no space when only the total is
                        // shown.
                        linearProgressIndicator.setVisibility(8);
                        linearLayout.setContentDescription(context2.getString(R.string.admin_server_meter_total_description, strString, strFormatShortFileSize));
                    }
                    viewInflate.addView(linearLayout);
                    return;
                }
            }
        }
        // Reached only when a child view is missing from the inflated layout; the meter is then
        // not added.
        ErrorReporter.reportError("Missing required view with ID: ".concat(viewInflate2.getResources().getResourceName(i)));
    }

    /**
     * Builds a tinted icon drawable of the given size in dp. Invalidation is switched off while
     * size and tint are applied so that only the single invalidateSelf at the end triggers a
     * redraw.
     */
    public static IconicsDrawable buildIcon(Context context, IIcon icon, int colorInt, int sizeDp) {
        IconicsDrawable iconDrawable = new IconicsDrawable(context, icon);
        iconDrawable.setInvalidationEnabled(false);
        IconicsConvertersKt.setSizeDp(iconDrawable, sizeDp);
        CoreUtils.setTint(iconDrawable, colorInt);
        iconDrawable.setInvalidationEnabled(true);
        iconDrawable.invalidateSelf();
        return iconDrawable;
    }

    /**
     * Bytes are always shown as a short file size, whatever compact says. Other units use the
     * compact form for on-screen values and the full CountFormatter form for descriptions and the
     * delta baseline.
     */
    public static String formatValue(Context context, long value, ValueUnit unit, boolean compact) {
        if (unit == ValueUnit.BYTES) {
            return Formatter.formatShortFileSize(context, value);
        }
        if (compact) {
            return Logger2.formatCompact(value);
        }
        return CountFormatter.format(value);
    }

    static {
        // DefaultValueSupplier's kind 0 (the ISO language codes, read here as a set) and
        // DiffCallback's kind 13, written out until those classes compile.
        languageCodes = LazyKt.lazy(() -> ArraysKt.toSet(Locale.getISOLanguages()));
        // Items of different runtime classes are never the same. For two items of the same class
        // that is not one of the three listed, the class match alone makes them the same item, and
        // their content is then compared by equals.
        formatter = new AdapterConfig() {
            @Override
            public boolean areItemsTheSame(Object oldItem, Object newItem) {
                // Metric items by their metric's key, breakdown items by title resource, title
                // items by text. Otherwise the runtime classes must be identical.
                if (oldItem instanceof MetricItem && newItem instanceof MetricItem) {
                    return ((MetricItem) oldItem).metric.key == ((MetricItem) newItem).metric.key;
                }
                if (oldItem instanceof BreakdownItem && newItem instanceof BreakdownItem) {
                    return ((BreakdownItem) oldItem).titleResId == ((BreakdownItem) newItem).titleResId;
                }
                if (oldItem instanceof Title && newItem instanceof Title) {
                    return ((Title) oldItem).text == ((Title) newItem).text;
                }
                return oldItem.getClass() == newItem.getClass();
            }

            @Override
            public boolean areContentsTheSame(Object oldItem, Object newItem) {
                // Content equality is left to the item's equals, so any field difference causes a
                // rebind.
                return oldItem.equals(newItem);
            }
        };
    }

    /**
     * The config is passed straight to the paging base class, which uses it to diff submitted
     * items.
     */
    public AdminDashboardAdapter(AdapterConfig adapterConfig) {
        super(adapterConfig);
    }

    /**
     * The layout resource id doubles as the view type, so onCreateViewHolder can inflate it
     * directly by comparing against the same ids.
     */
    @Override
    public final int getItemViewType(int position) {
        Defaults defaults = (Defaults) getItem(position);
        if (defaults instanceof Summary) {
            return R.layout.item_admin_dashboard_summary;
        }
        if (defaults instanceof Title) {
            return R.layout.item_admin_dashboard_title;
        }
        if (defaults instanceof MetricItem) {
            return R.layout.item_admin_metric;
        }
        if (defaults instanceof BreakdownItem) {
            return R.layout.item_admin_breakdown;
        }
        if (defaults instanceof HealthItem) {
            return R.layout.item_admin_health;
        }
        if (defaults instanceof QueuesItem) {
            return R.layout.item_admin_queues;
        }
        // Any other item class is unsupported; the return only satisfies the compiler after the
        // throwing helper.
        TypeDispatcher.throwUnsupported();
        return 0;
    }

    /**
     * Dispatches on the item's class and casts the holder's binding to the matching type. This is
     * valid only because getItemViewType and onCreateViewHolder pair each item class with that
     * binding type.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int i) {
        ViewBinding rootViewHolder = ((AdminViewHolder) baseViewHolder).binding;
        Defaults item = (Defaults) getItem(i);
        if (item instanceof Summary) {
            ((SummaryViewHolder) rootViewHolder).text.setText(((Summary) item).text);
            return;
        }
        if (item instanceof Title) {
            ((AdminSectionTitlesBinding) rootViewHolder).bottomTitle.setText(((Title) item).text);
            return;
        }
        if (!(item instanceof MetricItem)) {
            if (!(item instanceof BreakdownItem)) {
                if (item instanceof HealthItem) {
                    HealthViewHolder healthViewHolder = (HealthViewHolder) rootViewHolder;
                    ServerHealth serverHealth = ((HealthItem) item).health;
                    TextView textView2 = healthViewHolder.cpu;
                    TextView textView3 = healthViewHolder.versions;
                    Context context = healthViewHolder.root.getContext();
                    String strTrim = serverHealth.cpuModel;
                    // A missing model, or an empty result from os7.C0, becomes null so that
                    // listOfNotNull drops it from the CPU line.
                    if (strTrim == null || (strTrim = os7.C0(strTrim).toString()) == null || strTrim.length() <= 0) {
                        strTrim = null;
                    }
                    Number num = serverHealth.cpuCores;
                    String quantityString;
                    if (num != null) {
                        int iIntValue = num.intValue();
                        Resources resources = context.getResources();
                        Object[] objArr = new Object[1];
                        objArr[0] = Integer.valueOf(iIntValue);
                        // The plural form is chosen by the core count, for example one form for 1
                        // core and another for 8 cores.
                        quantityString = resources.getQuantityString(R.plurals.admin_server_health_cores, iIntValue, objArr);
                    } else {
                        quantityString = null;
                    }
                    // Joins the parts that are present with a middle dot, for example model and "8
                    // cores". If only one part exists it appears alone with no separator.
                    String strJoinToString = CollectionUtils.joinToString(ArrayUtils.listOfNotNull(new String[]{strTrim, quantityString}), " · ", null, null, null, 62);
                    textView2.setText(strJoinToString);
                    // With neither model nor core count the joined text is empty and the line is
                    // hidden (8 is View.GONE).
                    textView2.setVisibility(strJoinToString.length() == 0 ? 8 : 0);
                    textView2.setCompoundDrawablesRelativeWithIntrinsicBounds(buildIcon(context, GoogleMaterial.Icon.gmd_memory, RichTextUtilsKt.resolveThemeColor(context, android.R.attr.textColorSecondary), 20), null, null, null);
                    textView2.setContentDescription(context.getString(R.string.admin_server_health_cpu_description, strJoinToString));
                    // Meters must be cleared here because bindMeter only appends; without this a
                    // recycled card would pile up meters from earlier binds.
                    healthViewHolder.meters.removeAllViews();
                    // Memory is added before disk, so memory always appears first when both totals
                    // are known.
                    bindMeter(healthViewHolder, R.string.admin_server_health_memory, serverHealth.memoryUsed, serverHealth.memoryTotal);
                    bindMeter(healthViewHolder, R.string.admin_server_health_disk, serverHealth.diskUsed, serverHealth.diskTotal);
                    String str3 = serverHealth.nodeVersion;
                    // Each version line is formatted only when its value exists; a card with
                    // neither version hides the versions line below.
                    String strString = str3 != null ? context.getString(R.string.admin_server_health_node, str3) : null;
                    String str4 = serverHealth.databaseVersion;
                    String strDatabase = str4 != null ? context.getString(R.string.admin_server_health_database, str4) : null;
                    String strJoinToString2 = CollectionUtils.joinToString(ArrayUtils.listOfNotNull(new String[]{strString, strDatabase}), " · ", null, null, null, 62);
                    textView3.setText(strJoinToString2);
                    textView3.setVisibility(strJoinToString2.length() == 0 ? 8 : 0);
                    return;
                }
                if (!(item instanceof QueuesItem)) {
                    TypeDispatcher.throwUnsupported();
                    return;
                }
                // The queue table is rebuilt on every bind: first a header row, then one data row
                // per queue, in the order the queues iterate.
                TextView[] headerViews = new TextView[5];
                QueuesViewHolder queuesViewHolder = (QueuesViewHolder) rootViewHolder;
                Iterable queues = ((QueuesItem) item).queues;
                Context context4 = queuesViewHolder.root.getContext();
                LayoutInflater layoutInflater = LayoutInflater.from(context4);
                ViewGroup queueRows = queuesViewHolder.rows;
                // Clears rows left from a previous bind of this recycled holder before the header
                // is added again.
                queueRows.removeAllViews();
                QueueRowBinding header = QueueRowBinding.inflate(layoutInflater, queueRows);
                LinearLayout headerRow = (LinearLayout) header.root;
                (headerViews[0] = (TextView) header.nameView).setText(R.string.admin_server_queue_name);
                (headerViews[1] = (TextView) header.waitingView).setText(R.string.admin_server_queue_waiting);
                (headerViews[2] = (TextView) header.activeView).setText(R.string.admin_server_queue_active);
                (headerViews[3] = (TextView) header.delayedView).setText(R.string.admin_server_queue_delayed);
                (headerViews[4] = (TextView) header.failedView).setText(R.string.admin_server_queue_failed);
                // Header cells use the secondary text colour at 85 percent of their inflated size
                // in pixels (unit 0), so a 16 px cell becomes 13.6 px.
                for (TextView headerView : (List<TextView>) ListUtils.listOf(headerViews)) {
                    headerView.setTextColor(RichTextUtilsKt.resolveThemeColor(context4, android.R.attr.textColorSecondary));
                    headerView.setTextSize(0, headerView.getTextSize() * 0.85F);
                }
                // the header row is skipped by accessibility; each data row has its own description
                headerRow.setImportantForAccessibility(4);
                queueRows.addView(headerRow);
                // Each queue row is freshly inflated, so the warning and bad colours set below
                // never need to be reset for a later bind.
                for (QueueStats queue : (Iterable<QueueStats>) queues) {
                    QueueRowBinding row = QueueRowBinding.inflate(layoutInflater, queueRows);
                    LinearLayout rowView = (LinearLayout) row.root;
                    TextView failedView = (TextView) row.failedView;
                    TextView delayedView = (TextView) row.delayedView;
                    long active = queue.active;
                    long waiting = queue.waiting;
                    long delayed = queue.delayed;
                    // The same formatted name is used both on screen and in the row's spoken
                    // description.
                    String queueName = Logger2.formatQueueName(context4, queue.name);
                    ((TextView) row.nameView).setText(queueName);
                    ((TextView) row.waitingView).setText(Logger2.formatCompact(waiting));
                    ((TextView) row.activeView).setText(Logger2.formatCompact(active));
                    delayedView.setText(Logger2.formatCompact(delayed));
                    Long failed = queue.failed;
                    // An unknown failed count is shown as an en dash; the description below uses
                    // the "unknown" string for it instead.
                    failedView.setText(failed != null ? Logger2.formatCompact(failed.longValue()) : "\u2013");
                    // Only a known, positive failed count is coloured as bad; null counts as zero
                    // here.
                    if ((failed != null ? failed.longValue() : 0L) > 0L) {
                        failedView.setTextColor(context4.getColor(R.color.admin_status_bad));
                    }
                    // Any delayed job turns the delayed cell to the warning colour.
                    if (delayed > 0L) {
                        delayedView.setTextColor(context4.getColor(R.color.admin_status_warning));
                    }
                    // Descriptions use the full CountFormatter values, while the cells use compact
                    // forms.
                    String waitingText = CountFormatter.format(waiting);
                    String activeText = CountFormatter.format(active);
                    String delayedText = CountFormatter.format(delayed);
                    String failedText;
                    if (failed != null) {
                        failedText = CountFormatter.format(failed.longValue());
                    } else {
                        failedText = context4.getString(R.string.admin_server_unknown);
                    }
                    rowView.setContentDescription(context4.getString(R.string.admin_server_queue_description, queueName, waitingText, activeText, delayedText, failedText));
                    queueRows.addView(rowView);
                }
                return;
            }
            // Breakdown card: title as an accessibility heading, subtitle hidden, then one row per
            // entry with a label, a value, an optional share and a bar scaled to the largest
            // entry.
            BreakdownViewHolder breakdownViewHolder = (BreakdownViewHolder) rootViewHolder;
            BreakdownItem breakdownItem = (BreakdownItem) item;
            Context context2 = breakdownViewHolder.root.getContext();
            BreakdownData breakdownData = breakdownItem.breakdown;
            TextView textView4 = breakdownViewHolder.title;
            textView4.setText(breakdownItem.titleResId);
            ViewCompat.setAccessibilityHeading(textView4, true);
            breakdownViewHolder.subtitle.setVisibility(8);
            ViewGroup viewGroup = breakdownViewHolder.rows;
            // Rows are cleared before the empty check, so an empty breakdown leaves the card with
            // a title and no rows.
            viewGroup.removeAllViews();
            LayoutInflater layoutInflaterFrom = LayoutInflater.from(context2);
            List<BreakdownEntry> list = breakdownData.entries;
            Iterator<BreakdownEntry> it = list.iterator();
            // An empty entry list is reported and no rows are built.
            if (!it.hasNext()) {
                ErrorReporter.reportEmpty();
                return;
            }
            // Finds the largest value, which sets the bar scale; j4 raises it to at least 1 so the
            // later division never divides by zero. For example values 0 and 0 give j4 = 1.
            long j = ((BreakdownEntry) it.next()).value;
            while (it.hasNext()) {
                long j2 = ((BreakdownEntry) it.next()).value;
                if (j < j2) {
                    j = j2;
                }
            }
            long j4 = j >= 1 ? j : 1L;
            Iterator<BreakdownEntry> it2 = list.iterator();
            // j5 is the sum of all values, used as the denominator for share percentages.
            long j5 = 0;
            while (it2.hasNext()) {
                j5 += ((BreakdownEntry) it2.next()).value;
            }
            // bars are only shown when at least one entry has a positive value
            long j3 = 0;
            if (!list.isEmpty()) {
                Iterator<BreakdownEntry> it3 = list.iterator();
                while (it3.hasNext()) {
                    if (((BreakdownEntry) it3.next()).value > 0) {
                        j3 = 1;
                        break;
                    }
                }
            }
            for (BreakdownEntry breakdownEntry : list) {
                View viewInflate = layoutInflaterFrom.inflate(R.layout.item_admin_breakdown_row, viewGroup, false);
                int i3 = R.id.bar;
                LinearProgressIndicator linearProgressIndicator = (LinearProgressIndicator) DrawerUtils.findChildView(viewInflate, R.id.bar);
                if (linearProgressIndicator != null) {
                    i3 = R.id.label;
                    TextView textView5 = (TextView) DrawerUtils.findChildView(viewInflate, R.id.label);
                    if (textView5 != null) {
                        TextView textView6 = (TextView) DrawerUtils.findChildView(viewInflate, R.id.value);
                        if (textView6 != null) {
                            LinearLayout linearLayout = (LinearLayout) viewInflate;
                            AdminDataCategory category = breakdownData.category;
                            String str = null;
                            boolean zBooleanValue = false;
                            // For language breakdowns the key is read as a BCP 47 tag and shown by
                            // its name in the device locale. That name is used only when the
                            // language is in the ISO code set and os7.f0 returns false for it.
                            if (category == AdminDataCategory.LANGUAGES) {
                                Locale locale = Locale.forLanguageTag(breakdownEntry.key);
                                str = locale.getDisplayName(Locale.getDefault());
                                // known languages are shown by their localized display name
                                zBooleanValue = ((Set) languageCodes.getValue()).contains(locale.getLanguage()) && !os7.f0(str);
                            }
                            // When the language name is not used, space usage entries map known
                            // keys to localized strings and any other key falls back to the
                            // entry's own label. All other categories always use the label.
                            if (!zBooleanValue) {
                                if (category == AdminDataCategory.SPACE_USAGE) {
                                    String str5 = breakdownEntry.key;
                                    switch (str5) {
                                        case "posts":
                                            str = context2.getString(R.string.admin_server_storage_posts);
                                            break;
                                        case "media":
                                            str = context2.getString(R.string.admin_server_storage_media);
                                            break;
                                        case "files":
                                            str = context2.getString(R.string.admin_server_storage_files);
                                            break;
                                        case "statistics":
                                            str = context2.getString(R.string.admin_server_storage_statistics);
                                            break;
                                        case "logins":
                                            str = context2.getString(R.string.admin_server_storage_logins);
                                            break;
                                        case "other":
                                            str = context2.getString(R.string.admin_server_storage_other);
                                            break;
                                        case "messages":
                                            str = context2.getString(R.string.admin_server_storage_messages);
                                            break;
                                        case "accounts":
                                            str = context2.getString(R.string.admin_server_storage_accounts);
                                            break;
                                        case "moderation":
                                            str = context2.getString(R.string.admin_server_storage_moderation);
                                            break;
                                        case "federation":
                                            str = context2.getString(R.string.admin_server_storage_federation);
                                            break;
                                        default:
                                            str = null;
                                            break;
                                    }
                                    if (str == null) {
                                        str = breakdownEntry.label;
                                    }
                                } else {
                                    str = breakdownEntry.label;
                                }
                            }
                            long j6 = breakdownEntry.value;
                            textView5.setText(str);
                            String strValue;
                            // With bytesVisible the value is a short file size. Otherwise the
                            // server's formatted text is used, unless it is null or os7.f0 returns
                            // true for it, in which case CountFormatter formats the raw value.
                            if (breakdownItem.bytesVisible) {
                                strValue = Formatter.formatShortFileSize(context2, j6);
                            } else {
                                strValue = breakdownEntry.formatted;
                                if (strValue != null && os7.f0(strValue)) {
                                    strValue = null;
                                }
                                if (strValue == null) {
                                    strValue = CountFormatter.format(j6);
                                }
                            }
                            // The share is shown only when enabled, some value is positive and the
                            // sum is positive. For values 30 and 70 the sum is 100, so the first
                            // row shows 30 percent.
                            String strFormatPercent = (breakdownItem.sharesVisible && j3 != 0 && j5 > 0) ? Logger2.formatPercent((double) j6 / j5) : null;
                            // Gives for example "30 · 30%", or only the value when there is no
                            // share.
                            textView6.setText(CollectionUtils.joinToString(ArrayUtils.listOfNotNull(new String[]{strValue, strFormatPercent}), " · ", null, null, null, 62));
                            if (j3 != 0) {
                                linearProgressIndicator.setVisibility(0);
                                // Bars are relative to the largest entry, not to the sum. With 30
                                // and 70, the 70 row gets 1000 and the 30 row gets 30*1000/70 =
                                // 428.
                                linearProgressIndicator.setProgress((int) ((j6 * 1000) / j4));
                            } else {
                                linearProgressIndicator.setVisibility(8);
                            }
                            // The description reuses the value text exactly as displayed, share
                            // included.
                            linearLayout.setContentDescription(context2.getString(R.string.admin_server_breakdown_row_description, str, textView6.getText()));
                            viewGroup.addView(linearLayout);
                            continue;
                        }
                        i3 = R.id.value;
                    }
                }
                // A missing child view stops the whole bind; rows already added stay and later
                // entries are skipped.
                ErrorReporter.reportError("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i3)));
                return;
            }
            return;
        }
        // SAME is the default direction, used when there is no change and as the neutral case in
        // the colour and text choices below.
        ScrollDirection scrollDirection = ScrollDirection.SAME;
        MetricViewHolder metricViewHolder = (MetricViewHolder) rootViewHolder;
        MetricItem metricItem = (MetricItem) item;
        View view = metricViewHolder.root;
        SparklineView sparklineView = metricViewHolder.sparkline;
        TextView textView7 = metricViewHolder.deltaView;
        Context context3 = view.getContext();
        AdminMetric adminMetric = metricItem.metric;
        MetricKind metricKind = adminMetric.key;
        long j7 = adminMetric.total;
        ValueUnit valueUnit = adminMetric.unit;
        String strString2 = context3.getString(MetricLabels.getLabelResId(metricKind));
        metricViewHolder.labelView.setText(strString2);
        int largeTextSize = RichTextUtilsKt.resolveThemeDimension(context3, R.attr.status_text_large);
        // The value is drawn at 4/3 of the theme's large status text size, in pixels (unit 0).
        metricViewHolder.valueView.setTextSize(0, largeTextSize * 1.3333334f);
        // The card shows the compact form; strFormatValue keeps the full form for the spoken
        // description.
        metricViewHolder.valueView.setText(formatValue(context3, j7, valueUnit, true));
        String strFormatValue = formatValue(context3, j7, valueUnit, false);
        Long l = adminMetric.previousTotal;
        TrendResult trendResult = null;
        if (l != null) {
            long jLongValue = l.longValue();
            // Direction comes from comparing the current total with the previous one, for example
            // 120 against 100 is UP.
            ScrollDirection scrollDirection2 = j7 > jLongValue ? ScrollDirection.UP : j7 < jLongValue ? ScrollDirection.DOWN : scrollDirection;
            // The relative change is null when the previous total is 0, which avoids a division by
            // zero. For 120 against 100 it is 0.2.
            trendResult = new TrendResult(scrollDirection2, l, jLongValue == 0 ? null : Double.valueOf((double) (j7 - jLongValue) / jLongValue));
        }
        TrendResult trendResult2 = trendResult;
        StringBuilder sb2 = new StringBuilder();
        if (trendResult2 == null) {
            textView7.setVisibility(8);
            sb2.append(context3.getString(R.string.admin_server_metric_description, strString2, strFormatValue));
        } else {
            long j8 = trendResult2.previous;
            ScrollDirection scrollDirection3 = trendResult2.direction;
            textView7.setVisibility(0);
            String strFormatValue2 = formatValue(context3, j8, valueUnit, false);
            // whether a rising value counts as an improvement for this metric
            Boolean higherIsBetter;
            // Selects by the metric kind's ordinal. For ordinal 3 a rise is bad, for ordinals 0 to
            // 2 and 4 to 6 a rise is good, and any other kind gets neutral colouring.
            switch (adminMetric.key.ordinal()) {
                case 0:
                case 1:
                case 2:
                case 4:
                case 5:
                case 6:
                    higherIsBetter = Boolean.TRUE;
                    break;
                case 3:
                    higherIsBetter = Boolean.FALSE;
                    break;
                default:
                    higherIsBetter = null;
                    break;
            }
            int color;
            // Green for a change in the better direction and red for the worse one. No change, or
            // a metric without a preference, uses the secondary text colour.
            if (scrollDirection3 != scrollDirection && higherIsBetter != null) {
                if (Boolean.valueOf(scrollDirection3 == ScrollDirection.UP).equals(higherIsBetter)) {
                    color = context3.getColor(R.color.admin_status_good);
                } else {
                    color = context3.getColor(R.color.admin_status_bad);
                }
            } else {
                color = RichTextUtilsKt.resolveThemeColor(context3, android.R.attr.textColorSecondary);
            }
            Double d = trendResult2.percent;
            String str;
            if (scrollDirection3 == scrollDirection) {
                str = context3.getString(R.string.admin_server_delta_same);
            } else if (d != null) {
                double dDoubleValue = d.doubleValue();
                NumberFormat percentInstance = NumberFormat.getPercentInstance();
                // Changes below 10 percent keep one decimal, so 0.053 shows as 5.3%, while 0.25
                // shows as 25%. The absolute value is formatted and the sign is added below, using
                // a true minus sign for drops.
                percentInstance.setMaximumFractionDigits(Math.abs(dDoubleValue) < 0.1d ? 1 : 0);
                String strConcat = percentInstance.format(Math.abs(dDoubleValue));
                if (dDoubleValue > 0.0d) {
                    strConcat = StringUtils.concat("+", strConcat);
                } else if (dDoubleValue < 0.0d) {
                    strConcat = StringUtils.concat("−", strConcat);
                }
                str = context3.getString(R.string.admin_server_delta_change, strConcat, formatValue(context3, j8, valueUnit, true));
            } else {
                // Reached when the previous total was 0 and the value changed, so no percentage
                // can be given.
                str = context3.getString(R.string.admin_server_delta_from_zero);
            }
            textView7.setText(str);
            textView7.setTextColor(color);
            // The arrow is picked by the direction's ordinal, so the order in which
            // ScrollDirection declares UP, DOWN and SAME must stay as it is.
            int iOrdinal = scrollDirection3.ordinal();
            GoogleMaterial.Icon icon;
            if (iOrdinal == 0) {
                icon = GoogleMaterial.Icon.gmd_arrow_upward;
            } else if (iOrdinal == 1) {
                icon = GoogleMaterial.Icon.gmd_arrow_downward;
            } else {
                if (iOrdinal != 2) {
                    TypeDispatcher.throwUnsupported();
                    return;
                }
                icon = GoogleMaterial.Icon.gmd_arrow_forward;
            }
            textView7.setCompoundDrawablesRelativeWithIntrinsicBounds(buildIcon(context3, icon, color, 14), null, null, null);
            // The percentage is unsigned here because the description wording already carries the
            // direction.
            String strFormatPercent2 = d != null ? Logger2.formatPercent(Math.abs(d.doubleValue())) : null;
            String str4;
            // Up and down descriptions need a percentage; a change from zero falls to the generic
            // "from" wording with only the previous value.
            if (scrollDirection3 == scrollDirection) {
                str4 = context3.getString(R.string.admin_server_metric_description_same, strString2, strFormatValue);
            } else if (scrollDirection3 == ScrollDirection.UP && strFormatPercent2 != null) {
                str4 = context3.getString(R.string.admin_server_metric_description_up, strString2, strFormatValue, strFormatPercent2, strFormatValue2);
            } else if (scrollDirection3 == ScrollDirection.DOWN && strFormatPercent2 != null) {
                str4 = context3.getString(R.string.admin_server_metric_description_down, strString2, strFormatValue, strFormatPercent2, strFormatValue2);
            } else {
                str4 = context3.getString(R.string.admin_server_metric_description_from, strString2, strFormatValue, strFormatValue2);
            }
            sb2.append(str4);
        }
        // Series points are filtered through SeriesCallback before their values are collected for
        // the sparkline.
        Iterable iterableFilter = CollectionUtils.filter(adminMetric.series, new SeriesCallback((byte) 1));
        // The list's starting capacity is the filtered size when that is known, otherwise 10.
        ArrayList<Long> arrayList = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(iterableFilter, 10));
        for (DataPoint dataPoint : (Iterable<DataPoint>) iterableFilter) {
            arrayList.add(Long.valueOf(dataPoint.value));
        }
        // A line needs at least two points, so a single point, or a trend switched off, hides the
        // sparkline and leaves it out of the description.
        if (metricItem.showTrend && arrayList.size() > 1) {
            sparklineView.setVisibility(0);
            sparklineView.setValues(arrayList);
            sb2.append(". ");
            // The trend sentence gives the first, last and peak values in full form, after ". " so
            // it reads as a separate sentence.
            String string = context3.getString(R.string.admin_server_metric_description_trend,
                    formatValue(context3, ((Number) CollectionUtils.first(arrayList)).longValue(), valueUnit, false),
                    formatValue(context3, ((Number) CollectionUtils.last(arrayList)).longValue(), valueUnit, false),
                    formatValue(context3, ((Number) CollectionUtils.peak(arrayList)).longValue(), valueUnit, false));
            sb2.append(string);
        } else {
            sparklineView.setVisibility(8);
        }
        // The whole card gets one content description built from the value sentence plus the
        // optional trend sentence.
        view.setContentDescription(sb2);
    }

    /**
     * Matches the layout id returned by getItemViewType and builds the binding by looking up each
     * required child. If a child is missing it reports the id and returns null.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflaterFrom = LayoutInflater.from(parent.getContext());
        if (viewType == R.layout.item_admin_dashboard_summary) {
            View viewInflate = layoutInflaterFrom.inflate(R.layout.item_admin_dashboard_summary, parent, false);
            if (viewInflate != null) {
                // The summary layout's root is itself the TextView, so the same view fills both
                // binding fields.
                AdminViewHolder adminViewHolder = new AdminViewHolder(new SummaryViewHolder((TextView) viewInflate, (TextView) viewInflate));
                return adminViewHolder;
            }
            ErrorReporter.reportError("rootView");
            return null;
        }
        if (viewType == R.layout.item_admin_dashboard_title) {
            View viewInflate2 = layoutInflaterFrom.inflate(R.layout.item_admin_dashboard_title, parent, false);
            if (viewInflate2 != null) {
                // The title layout's root is an AdminSectionTitle that serves as both root and
                // content.
                AdminViewHolder adminViewHolder2 = new AdminViewHolder(new AdminSectionTitlesBinding((AdminSectionTitle) viewInflate2, (AdminSectionTitle) viewInflate2));
                return adminViewHolder2;
            }
            ErrorReporter.reportError("rootView");
            return null;
        }
        if (viewType == R.layout.item_admin_metric) {
            View viewInflate3 = layoutInflaterFrom.inflate(R.layout.item_admin_metric, parent, false);
            int i = R.id.delta;
            TextView textView = (TextView) DrawerUtils.findChildView(viewInflate3, R.id.delta);
            if (textView != null) {
                i = R.id.label;
                TextView textView2 = (TextView) DrawerUtils.findChildView(viewInflate3, R.id.label);
                if (textView2 != null) {
                    i = R.id.sparkline;
                    SparklineView sparklineView = (SparklineView) DrawerUtils.findChildView(viewInflate3, R.id.sparkline);
                    if (sparklineView != null) {
                        i = R.id.value;
                        TextView textView3 = (TextView) DrawerUtils.findChildView(viewInflate3, R.id.value);
                        if (textView3 != null) {
                            AdminViewHolder adminViewHolder3 = new AdminViewHolder(new MetricViewHolder((MaterialCardView) viewInflate3, textView, textView2, sparklineView, textView3));
                            return adminViewHolder3;
                        }
                    }
                }
            }
            // i names the first child id that was not found, because each check sets it before its
            // lookup.
            ErrorReporter.reportError("Missing required view with ID: ".concat(viewInflate3.getResources().getResourceName(i)));
            return null;
        }
        // i2 starts at the rows id because both the breakdown and the queues layouts look up rows
        // first; the queues error below reuses this value.
        int i2 = R.id.rows;
        if (viewType == R.layout.item_admin_breakdown) {
            View viewInflate4 = layoutInflaterFrom.inflate(R.layout.item_admin_breakdown, parent, false);
            LinearLayout linearLayout = (LinearLayout) DrawerUtils.findChildView(viewInflate4, R.id.rows);
            if (linearLayout != null) {
                i2 = R.id.subtitle;
                TextView textView4 = (TextView) DrawerUtils.findChildView(viewInflate4, R.id.subtitle);
                if (textView4 != null) {
                    i2 = R.id.title;
                    TextView textView5 = (TextView) DrawerUtils.findChildView(viewInflate4, R.id.title);
                    if (textView5 != null) {
                        AdminViewHolder adminViewHolder4 = new AdminViewHolder(new BreakdownViewHolder(linearLayout, textView4, textView5, (MaterialCardView) viewInflate4));
                        return adminViewHolder4;
                    }
                }
            }
            ErrorReporter.reportError("Missing required view with ID: ".concat(viewInflate4.getResources().getResourceName(i2)));
            return null;
        }
        if (viewType == R.layout.item_admin_health) {
            View viewInflate5 = layoutInflaterFrom.inflate(R.layout.item_admin_health, parent, false);
            int i3 = R.id.cpu;
            TextView textView6 = (TextView) DrawerUtils.findChildView(viewInflate5, R.id.cpu);
            if (textView6 != null) {
                i3 = R.id.meters;
                LinearLayout linearLayout2 = (LinearLayout) DrawerUtils.findChildView(viewInflate5, R.id.meters);
                if (linearLayout2 != null) {
                    i3 = R.id.versions;
                    TextView textView7 = (TextView) DrawerUtils.findChildView(viewInflate5, R.id.versions);
                    if (textView7 != null) {
                        AdminViewHolder adminViewHolder5 = new AdminViewHolder(new HealthViewHolder(linearLayout2, textView6, textView7, (MaterialCardView) viewInflate5));
                        return adminViewHolder5;
                    }
                }
            }
            ErrorReporter.reportError("Missing required view with ID: ".concat(viewInflate5.getResources().getResourceName(i3)));
            return null;
        }
        // Any view type not matched above inflates the queues layout, so an unknown type is
        // treated as a queue card.
        final View viewInflate6 = layoutInflaterFrom.inflate(R.layout.item_admin_queues, parent, false);
        LinearLayout linearLayout3 = (LinearLayout) DrawerUtils.findChildView(viewInflate6, R.id.rows);
        if (linearLayout3 != null) {
            AdminViewHolder adminViewHolder6 = new AdminViewHolder(new QueuesViewHolder((MaterialCardView) viewInflate6, linearLayout3));
            return adminViewHolder6;
        }
        ErrorReporter.reportError("Missing required view with ID: " + viewInflate6.getResources().getResourceName(i2));
        return null;
    }
}
