/*
 * Gathers static helpers for the admin server screens. bindTrendRow fills one trending-tag row by
 * combining bindUsageChart for the usage header and sparkline, buildStatusTags plus extra chips
 * for the badges, and bindApprovalButtons for the approve and reject buttons. The three short
 * wrappers route links, posts and publishers through the same helpers. The rest are standalone
 * utilities: copying streams or raw resources into files, creating a temporary font file,
 * memory-mapping a content uri, reading lines or all text, setting window flags, building intents
 * and suppressing layout. The only shared state is the fastPathEnabled flag that suppressLayout
 * reads and clears.
 */
package unnamed;

import android.app.job.JobInfo;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.NetworkRequest;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.os.Process;
import android.os.StrictMode;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.fenbevex.tusky.ViewThreadActivity;
import com.fenbevex.tusky.components.admin.ui.server.SparklineView;
import com.fenbevex.tusky.components.admin.ui.server.trends.AdminTrendsActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import social.ree.chudsky.R;

public abstract class AdminServerUiUtils {
    /**
     * Cleared the first time suppressLayout hits NoSuchMethodError, after which pre-29 calls do
     * nothing. It is static and unsynchronized, so the setting applies to the whole process.
     */
    public static boolean fastPathEnabled = true;

    public static final void bindApprovalButtons(LayoutBinding layoutBinding, Object item, String name, boolean requiresReview, Boolean approved, boolean loading, boolean visible, AdminTrendsActivity adminTrendsActivity) {
        MaterialButton rejectButton = (MaterialButton) layoutBinding.secondChild;
        MaterialButton approveButton = (MaterialButton) layoutBinding.firstChild;
        name.getClass();
        adminTrendsActivity.getClass();
        LinearLayout linearLayout = (LinearLayout) layoutBinding.root;
        Context context = linearLayout.getContext();
        // 8 is View.GONE and 0 is View.VISIBLE. When hidden, nothing else on the row is touched,
        // so listeners from an earlier bind remain.
        if (!visible) {
            linearLayout.setVisibility(8);
        } else {
            linearLayout.setVisibility(0);
            ((ProgressBar) layoutBinding.thirdChild).setVisibility(loading ? 0 : 8);
            // Hide the action that matches a decision already made, unless the item awaits review.
            approveButton.setVisibility((!requiresReview && DrawerUtils.equalsNullSafe(approved, Boolean.TRUE)) ? 8 : 0);
            // Reject is hidden only when no review is pending and approved is FALSE. With approved
            // TRUE, approve is hidden and reject is shown, and with approved null both are shown.
            rejectButton.setVisibility((requiresReview || !DrawerUtils.equalsNullSafe(approved, Boolean.FALSE)) ? 0 : 8);
            // Both buttons are disabled while loading, at the same time as the progress bar is
            // shown.
            boolean enabled = loading ? false : true;
            approveButton.setEnabled(enabled);
            rejectButton.setEnabled(enabled);
            approveButton.setContentDescription(context.getString(R.string.admin_server_approve_description, name));
            rejectButton.setContentDescription(context.getString(R.string.admin_server_reject_description, name));
            // Both listeners carry the same item and differ only by case byte, 0 for approve and 1
            // for reject.
            approveButton.setOnClickListener(new TrendsClickListener(adminTrendsActivity, item, (byte) 0));
            rejectButton.setOnClickListener(new TrendsClickListener(adminTrendsActivity, item, (byte) 1));
        }
    }

    public static final void bindTrendRow(ItemTrendsBinding itemTrendsBinding, AdminTrendItem adminTrendItem, boolean loading, boolean showActions, AdminTrendsActivity adminTrendsActivity) {
        View content = itemTrendsBinding.content;
        boolean approved = adminTrendItem.trendable;
        adminTrendsActivity.getClass();
        Context context = itemTrendsBinding.root.getContext();
        // For example, name "cats" gives "#cats", which is used as the row text, the first part of
        // the description and the name in the button descriptions.
        String tag = StringUtils.concat("#", adminTrendItem.name);
        itemTrendsBinding.tagName.setText(tag);
        // Null when the history is empty, in which case the usage header is hidden.
        String usageDescription = AdminServerUiUtils.bindUsageChart(itemTrendsBinding.usage, adminTrendItem.history, false);
        context.getClass();
        ChipItem notUsableChip = adminTrendItem.usable ? null : new ChipItem(Integer.valueOf(context.getColor(R.color.admin_status_bad)), context.getString(R.string.admin_server_tag_not_usable));
        boolean notListed = DrawerUtils.equalsNullSafe(adminTrendItem.listable, Boolean.FALSE);
        // The not-listed chip appears only when listable is exactly FALSE; a null listable adds no
        // chip.
        ChipItem notListedChip = notListed ? new ChipItem((Integer) null, context.getString(R.string.admin_server_tag_not_listed)) : null;
        // While review is pending, approval is passed as null, so the status chip can only be the
        // review chip. The not-usable and not-listed chips, when present, follow it.
        List chips = CollectionUtils.plus(AdminServerUiUtils.buildStatusTags(context, adminTrendItem.requiresReview, adminTrendItem.requiresReview ? null : Boolean.valueOf(approved)), ArrayUtils.listOfNotNull(new ChipItem[]{notUsableChip, notListedChip}));
        AppHelpers.renderBadges(itemTrendsBinding.badges, chips);
        String chipDescription = CollectionUtils.joinToString(chips, ", ", null, null, new WorkSpecQuery((byte) 1), 30);
        // Joins the tag, the usage summary and the chip text with ", ", dropping a null summary
        // and an empty chip text. For example, the result might be "#cats, <summary>, Approved".
        content.setContentDescription(CollectionUtils.joinToString(ArrayUtils.listOfNotNull(new String[]{tag, usageDescription, chipDescription.length() <= 0 ? null : chipDescription}), ", ", null, null, null, 62));
        content.setOnClickListener(new TrendClickListener(adminTrendsActivity, adminTrendItem, (byte) 29));
        // approved comes from a primitive, so the buttons here never see a null approval.
        AdminServerUiUtils.bindApprovalButtons(itemTrendsBinding.actions, adminTrendItem, tag, adminTrendItem.requiresReview, Boolean.valueOf(approved), loading, showActions, adminTrendsActivity);
    }

    public static final String bindUsageChart(MediaCaptionBinding headerBinding2, List list, boolean shares) {
        SparklineView sparklineView = (SparklineView) headerBinding2.sparkline;
        LinearLayout linearLayout = (LinearLayout) headerBinding2.root;
        Context context = linearLayout.getContext();
        // An empty history hides the header and returns null, leaving the sparkline with its old
        // values.
        if (list.isEmpty()) {
            linearLayout.setVisibility(8);
            return null;
        }
        linearLayout.setVisibility(0);
        List sorted = CollectionUtils.sortedWith(list, new UsageComparator((byte) 10));
        Iterator it = sorted.iterator();
        // Totals are summed as longs over every record, so large histories do not wrap.
        long accounts = 0;
        long uses = 0;
        while (it.hasNext()) {
            uses += ((UsageRecord) it.next()).uses;
        }
        Iterator it2 = sorted.iterator();
        while (it2.hasNext()) {
            accounts += ((UsageRecord) it2.next()).accounts;
        }
        Resources resources = context.getResources();
        // getQuantityString takes an int, so only the count used to pick the plural is clamped to
        // Integer.MAX_VALUE. For example, 3000000000 uses pick the plural for 2147483647, while
        // the displayed text still formats the full 3000000000.
        String quantityString = resources.getQuantityString(shares ? R.plurals.admin_server_usage_shares : R.plurals.admin_server_usage_uses, (int) (uses > 2147483647L ? 2147483647L : uses), CountFormatter.format(uses));
        quantityString.getClass();
        Object[] args = new Object[3];
        String quantityString2 = resources.getQuantityString(R.plurals.admin_server_usage_accounts, (int) (accounts <= 2147483647L ? accounts : 2147483647L), CountFormatter.format(accounts));
        quantityString2.getClass();
        args[0] = Integer.valueOf(sorted.size());
        args[1] = quantityString;
        args[2] = quantityString2;
        // The outer plural is chosen by the number of records, and its three arguments are that
        // count, the uses text and the accounts text.
        String summary = resources.getQuantityString(R.plurals.admin_server_usage, sorted.size(), args);
        summary.getClass();
        ((TextView) headerBinding2.summary).setText(summary);
        // The sparkline is shown only when there are at least two points to draw.
        sparklineView.setVisibility(sorted.size() > 1 ? 0 : 8);
        ArrayList arrayList = new ArrayList(CollectionUtils2.sizeOrDefault(sorted, 10));
        Iterator it3 = sorted.iterator();
        while (it3.hasNext()) {
            // One point per record, taken from its uses in the sorted order.
            arrayList.add(Long.valueOf(((UsageRecord) it3.next()).uses));
        }
        sparklineView.setValues(arrayList);
        return summary;
    }

    /** The usage of a trending link: {@link #bindUsageChart} on its usage binding. */
    public static final String bindUsage(MediaCaptionBinding binding, List list, boolean shares) {
        return AdminServerUiUtils.bindUsageChart(binding, list, shares);
    }

    /** The review chip of a trending link, post or publisher: {@link #buildStatusTags} for its approval. */
    public static final List badgeLabels(Context context, Boolean trendable, boolean requiresReview) {
        // Passes the arguments on in a different order, with requiresReview before the approval
        // value.
        return AdminServerUiUtils.buildStatusTags(context, requiresReview, trendable);
    }

    /** The review buttons of a trending link, post or publisher: {@link #bindApprovalButtons}. */
    public static final void bindActions(LayoutBinding layoutBinding, Object item, String name, Boolean approved, boolean requiresReview, boolean loading, boolean visible, AdminTrendsActivity adminTrendsActivity) {
        AdminServerUiUtils.bindApprovalButtons(layoutBinding, item, name, requiresReview, approved, loading, visible, adminTrendsActivity);
    }

    public static byte longToByte(long value) {
        // value >> 8 is zero only for 0 to 255, because the arithmetic shift keeps a negative
        // value's sign. For example, 200 passes and becomes byte -56, while 256 and -1 fail the
        // check.
        Checks.checkArgument(value, "out of range: %s", value >> 8 == 0);
        return (byte) value;
    }

    /**
     * The resource stream is closed in every case, and any error from closing is ignored; the
     * result is that of copyStreamToFile.
     */
    public static boolean copyRawResource(File file, Resources resources, int id) {
        InputStream stream = null;
        try {
            stream = resources.openRawResource(id);
            return AdminServerUiUtils.copyStreamToFile(file, stream);
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Overwrites the file in 1 KB chunks and returns true once the input is exhausted. An
     * IOException returns false, while any other throwable is rethrown. On every exit the output
     * is closed and the saved thread policy is restored, and the input stream is left open for the
     * caller.
     */
    public static boolean copyStreamToFile(File file, InputStream inputStream) {
        // The returned previous policy is restored on each exit path below.
        StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskWrites();
        FileOutputStream outputStream = null;
        try {
            try {
                outputStream = new FileOutputStream(file, false);
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    outputStream.write(buffer, 0, read);
                }
            } catch (IOException e) {
                // The message is read and then discarded, so the caller sees only false.
                e.getMessage();
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException ignored) {
                    }
                }
                StrictMode.setThreadPolicy(policy);
                return false;
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
            StrictMode.setThreadPolicy(policy);
            return true;
        } catch (Throwable th) {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
            StrictMode.setThreadPolicy(policy);
            throw th;
        }
    }

    /**
     * Tries up to 100 names in the cache directory and returns the first file it newly creates. It
     * returns null when there is no cache directory or when all 100 names already exist or fail.
     * The pid and tid in the prefix keep names apart between processes and threads.
     */
    public static File createTempFontFile(Context context) {
        File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            return null;
        }
        String prefix = ".font" + Process.myPid() + "-" + Process.myTid() + "-";
        for (int i = 0; i < 100; i++) {
            File file = new File(cacheDir, StringFormatter.concat(i, prefix));
            try {
                // createNewFile returns false for an existing file, and the loop then moves on to
                // the next index.
                if (file.createNewFile()) {
                    return file;
                }
            } catch (IOException ignored) {
            }
        }
        return null;
    }

    /**
     * Maps the whole file behind the uri read-only. A null descriptor or any IOException returns
     * null, while other throwables propagate after the stream and descriptor are closed, with
     * close errors added as suppressed. The mapping stays usable after the channel is closed.
     */
    public static MappedByteBuffer mapUriToBuffer(Context context, Uri uri) {
        ContentResolver contentResolver = context.getContentResolver();
        try {
            ParcelFileDescriptor descriptor = contentResolver.openFileDescriptor(uri, "r", null);
            if (descriptor == null) {
                return null;
            }
            MappedByteBuffer buffer;
            try {
                FileInputStream fileInputStream = new FileInputStream(descriptor.getFileDescriptor());
                try {
                    FileChannel channel = fileInputStream.getChannel();
                    buffer = channel.map(FileChannel.MapMode.READ_ONLY, 0L, channel.size());
                } catch (Throwable th) {
                    try {
                        fileInputStream.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                    throw th;
                }
                fileInputStream.close();
            } catch (Throwable th) {
                try {
                    descriptor.close();
                } catch (Throwable th2) {
                    th.addSuppressed(th2);
                }
                throw th;
            }
            descriptor.close();
            return buffer;
        } catch (IOException ignored) {
            return null;
        }
    }

    /**
     * Collects every line of the reader into a list. On success the reader is closed directly; on
     * failure closeFinally closes it with the pending throwable, and the throwable is rethrown
     * through rethrowUnchecked without wrapping.
     */
    public static final ArrayList readLines(BufferedReader bufferedReader) {
        try {
            ArrayList lines = new ArrayList();
            try {
                Iterator it = new OnceSequence(new MultiSourceIterable(bufferedReader, (byte) 1)).iterator();
                while (it.hasNext()) {
                    String line = (String) it.next();
                    line.getClass();
                    lines.add(line);
                }
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    CloseHelper.closeFinally(bufferedReader, th);
                }
            }
            bufferedReader.close();
            return lines;
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Reads in 8192-char chunks until read returns a negative count, then returns everything read.
     * The reader is not closed here.
     */
    public static final String readAllText(InputStreamReader inputStreamReader) throws IOException {
        char[] chars = new char[8192];
        StringWriter stringWriter = new StringWriter();
        for (int read = inputStreamReader.read(chars); read >= 0; read = inputStreamReader.read(chars)) {
            stringWriter.write(chars, 0, read);
        }
        String text = stringWriter.toString();
        text.getClass();
        return text;
    }

    /**
     * Picks at most one chip by priority: pending review, then approved TRUE, then FALSE. A null
     * approval without review leaves the chip null.
     */
    public static final List buildStatusTags(Context context, boolean requiresReview, Boolean approved) {
        ChipItem chipItem;
        if (requiresReview) {
            String string = context.getString(R.string.admin_server_trend_needs_review);
            string.getClass();
            chipItem = new ChipItem(Integer.valueOf(context.getColor(R.color.admin_status_warning)), string);
        } else if (DrawerUtils.equalsNullSafe(approved, Boolean.TRUE)) {
            String string2 = context.getString(R.string.admin_server_trend_approved);
            string2.getClass();
            chipItem = new ChipItem(Integer.valueOf(context.getColor(R.color.admin_status_good)), string2);
        } else if (DrawerUtils.equalsNullSafe(approved, Boolean.FALSE)) {
            String string3 = context.getString(R.string.admin_server_trend_rejected);
            string3.getClass();
            chipItem = new ChipItem(Integer.valueOf(context.getColor(R.color.admin_status_bad)), string3);
        } else {
            chipItem = null;
        }
        return AppUtils.listOfNullable(chipItem);
    }

    // Throws any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        // The cast is unchecked because T is erased, so any throwable, checked or not, leaves as
        // it is; the RuntimeException return type only lets callers write throw.
        throw (T) th;
    }

    public static void setLayoutFullscreen(Window window, boolean decorFitsSystemWindows) {
        View decorView = window.getDecorView();
        int systemUiVisibility = decorView.getSystemUiVisibility();
        // 0x700: LAYOUT_STABLE | LAYOUT_HIDE_NAVIGATION | LAYOUT_FULLSCREEN
        decorView.setSystemUiVisibility(decorFitsSystemWindows ? systemUiVisibility & ~0x700 : systemUiVisibility | 0x700);
    }

    public static final void setJobNetworkRequest(JobInfo.Builder builder, NetworkRequest networkRequest) {
        builder.getClass();
        builder.setRequiredNetwork(networkRequest);
    }

    public static Intent createViewThreadIntent(Context context, String id, String url) {
        // ViewThreadActivity receives the post through the "id" and "url" extras.
        Intent intent = new Intent(context, ViewThreadActivity.class).putExtra("id", id).putExtra("url", url);
        intent.getClass();
        return intent;
    }

    public static void suppressLayout(ViewGroup viewGroup, boolean suppress) {
        // From API 29 the method is called directly; below that, the existing flag decides whether
        // to try it.
        if (Build.VERSION.SDK_INT >= 29) {
            viewGroup.suppressLayout(suppress);
            return;
        }
        // Older releases may lack the method; stop trying after the first failure.
        if (fastPathEnabled) {
            try {
                viewGroup.suppressLayout(suppress);
            } catch (NoSuchMethodError e) {
                fastPathEnabled = false;
            }
        }
    }
}
