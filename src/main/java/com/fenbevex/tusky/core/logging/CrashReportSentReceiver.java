/*
 * Broadcast receiver that deletes a crash report file. It acts only on an intent whose data URI
 * has the crash-report scheme, and looks for the unsent report whose file name equals that URI's
 * scheme-specific part. An intent with no data, another scheme, or a name matching no listed
 * report changes nothing. A failed delete is not acted on further.
 */
package com.fenbevex.tusky.core.logging;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.util.Iterator;

import unnamed.CrashReportUtils;
import unnamed.EmptyHolder;
import unnamed.Objects2;

import kotlin.text.Regex;

public final class CrashReportSentReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        context.getClass();
        intent.getClass();
        Regex reportNameRegex = CrashReportUtils.FILE_NAME_PATTERN;
        Uri data = intent.getData();
        String schemeSpecificPart;
        // The inline assignment keeps data only when its scheme is crash-report, so any other URI
        // lands in the null branch.
        if (data == null
                || (data = Objects2.equalsNullSafe(data.getScheme(), "crash-report") ? data : null)
                == null) {
            schemeSpecificPart = null;
        } else {
            schemeSpecificPart = data.getSchemeSpecificPart();
        }
        if (schemeSpecificPart == null) {
            return;
        }
        Iterator report;
        Object file;
        File crashReportFile;
        report = CrashReportUtils.listUnsentReports(context).iterator();
        // Linear search that stops at the first exact name match. When the list runs out, file is
        // left null, so nothing is deleted.
        do {
            if (!report.hasNext()) {
                file = null;
                break;
            }
            file = report.next();
        } while (!(Objects2.equalsNullSafe(((File) file).getName(), schemeSpecificPart)));
        crashReportFile = (File) file;
        if (crashReportFile != null && !crashReportFile.delete()) {
            EmptyHolder.INSTANCE.getClass();
        }
    }
}
