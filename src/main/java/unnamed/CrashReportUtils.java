/*
 * Manages crash reports kept as files under the app cache. listUnsentReports finds numbered report
 * files in the unsent directory, and clearUnsentReports deletes them and cancels the crash-report
 * notification. createReportIntent builds an email share for one report. The report text is
 * written to a separate file under the crashes directory and shared through a FileProvider URI.
 * When a report file is given, the chooser also gets an IntentSender, which Android fires once the
 * user picks a target.
 */
package unnamed;

import kotlin.Pair;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Build;
import android.util.AtomicFile;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.FileProvider;

import com.fenbevex.tusky.core.logging.CrashReportSentReceiver;

import java.io.File;
import java.util.ArrayList;

import kotlin.text.MatchResult;
import kotlin.text.Regex;

import social.ree.chudsky.R;

public abstract class CrashReportUtils {
    /**
     * Matches a whole name of 1 to 18 digits followed by .txt, for example 123.txt. Eighteen
     * digits always fit in a long, so parseLong below cannot overflow.
     */
    public static final Regex FILE_NAME_PATTERN = new Regex("([0-9]{1,18})\\.txt");

    public static void clearUnsentReports(Context context) {
        // listFiles returns null when the directory is missing or cannot be read, and that case is
        // treated as nothing to delete.
        File[] files = getUnsentDir(context).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
        // The notification is cancelled even if no file existed.
        NotificationManagerCompat.from(context).cancel("crash-report", 0);
    }

    public static Intent createReportIntent(Context context, String report, File file) {
        String osVersion = "OS Version: " + Build.VERSION.RELEASE;
        String sdkVersion = "SDK: " + Build.VERSION.SDK_INT;
        StringBuilder emailText = new StringBuilder()
            .append("## Steps to reproduce the crash:\n1. ###\n2. ###\n...\n\n")
            .append("## Instance: INSTANCE_DOMAIN\n\n")
            .append("## Device details\n")
            .append("Version name: ").append("2.6.2").append("\n")
            .append("Version code: ").append("216").append("\n")
            .append(osVersion).append("\n")
            .append(sdkVersion).append("\n");

        Intent type = new Intent(Intent.ACTION_SEND).setType("message/rfc822");
        type.putExtra(Intent.EXTRA_SUBJECT, ("Chudsky 2.6.2 crash"));
        type.putExtra(Intent.EXTRA_TEXT, emailText.toString());

        File crashCache = new File(context.getCacheDir(), "crashes");
        // This file is written beside the unsent directory, not inside it, so listUnsentReports
        // never picks this copy up.
        File reportFile = new File(crashCache, context.getString(R.string.crashhandler_email_report_filename));
        MiscHelpers.writeAtomically(new AtomicFile(reportFile), report);

        Uri path = FileProvider.getUriForFile(context, "social.ree.chudsky.fileprovider", reportFile);
        type.putExtra(Intent.EXTRA_STREAM, path);
        type.setFlags(1);

        String title = LocaleUtils.getLocalizedContext(context)
            .getString(R.string.crash_report_send);
        // Without a file, no callback is attached and a plain chooser is returned.
        if (file == null) {
            Intent chooser = Intent.createChooser(type, title);
            return chooser;
        }

        // The data URI carries the report's file name under the crash-report scheme, for example
        // crash-report:123.txt.
        Intent callbackIntent = new Intent(context, CrashReportSentReceiver.class)
            .setData(Uri.fromParts("crash-report", file.getName(), null));

        IntentSender intentSender = PendingIntent.getBroadcast(context, 0, callbackIntent, 67108864).getIntentSender();

        Intent chooser = Intent.createChooser(type, title, intentSender);
        return chooser;
    }

    public static ArrayList listUnsentReports(Context context) {
        File[] files = getUnsentDir(context).listFiles();
        // A null listing becomes an empty array, so the method returns an empty list instead of
        // failing.
        File[] array = files == null ? new File[0] : files;

        ArrayList list = new ArrayList<>();
        int i = 0;
        int length = array.length;
        while (i < length) {
            File file = array[i];
            i++;

            Pair longFilePair = null;
            MatchResult matchResult = FILE_NAME_PATTERN.matchEntire(file.getName());

            // Files whose names do not match the pattern are skipped.
            if (matchResult != null) {
                String group = matchResult.getGroupValues().get(1);
                Long value = Long.parseLong(group);
                longFilePair = new Pair(value, file);
            }

            if (longFilePair != null) {
                list.add(longFilePair);
            }
        }

        // The pairs are ordered by the given comparator and then reduced to their files, so the
        // numeric key only drives the order.
        Iterable sorted = CollectionUtils.sortedWith(list, new NonZeroPredicate((byte) 14));
        ArrayList<File> result = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(sorted, 10));
        for (Pair pair : (Iterable<Pair>) sorted) {
            File second = (File) pair.getSecond();
            File file = second;

            result.add(file);
        }

        return result;
    }

    public static File getUnsentDir(Context context) {
        File appCrashDir = new File(context.getCacheDir(), "crashes");
        return new File(appCrashDir, "unsent");
    }
}
