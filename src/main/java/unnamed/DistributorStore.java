package unnamed;

import java.util.List;
import java.util.ArrayList;
import android.content.pm.ResolveInfo;
import android.content.Intent;
import android.content.Context;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The push registrations' database.
 */
public final class DistributorStore {
    /** The database's helper (tables "distributors", "tokens" and "keys"). */
    public final SQLiteOpenHelper openHelper;

    public DistributorStore(SQLiteOpenHelper openHelper) {
        this.openHelper = openHelper;
    }

    /** The token row under the cursor (columns "distributor" and "connectorToken" of "tokens"). */
    public static DistributorRecord fromCursor(Cursor cursor) {
        return new DistributorRecord(cursor.getString(cursor.getColumnIndexOrThrow("distributor")), cursor.getString(cursor.getColumnIndexOrThrow("connectorToken")));
    }

    /** The rows of "distributors" that the selection (with its arguments) picks: each distributor with whether it was acknowledged. */
    public static Set<DistributorInfo> query(String selection, String[] selectionArgs, SQLiteDatabase database) {
        Set<DistributorInfo> distributors = new LinkedHashSet<>();
        try (Cursor cursor = database.query("distributors", new String[]{"distributor", "ack"}, selection, selectionArgs, null, null, null)) {
            while (cursor.moveToNext()) {
                distributors.add(new DistributorInfo(cursor.getString(0), cursor.getInt(1) == 1));
            }
        }
        return distributors;
    }

    /** The push distributors installed on the device: the packages that take a registration (their REGISTER receiver). */
    public static Set<DistributorKey> getDistributors(Context context) {
        Set<DistributorKey> distributors = new LinkedHashSet<>();
        Intent intent = new Intent("org.unifiedpush.android.distributor.REGISTER");
        for (ResolveInfo info : context.getPackageManager().queryBroadcastReceivers(intent, 0)) {
            if (info.activityInfo != null) {
                distributors.add(new DistributorKey(info.activityInfo.packageName));
            }
        }
        return distributors;
    }

    /** Removes the instance's token with the distributor ("tokens"). */
    public static void deleteToken(String instance, String distributor, SQLiteDatabase database) {
        database.delete("tokens", "instance = ? AND distributor = ?", new String[]{instance, distributor});
    }

    /** The instance's tokens, one a distributor ("tokens"). */
    public static List<DistributorRecord> getDistributorRecords(String instance, SQLiteDatabase database) {
        List<DistributorRecord> records = new ArrayList<>();
        try (Cursor cursor = database.query("tokens", null, "instance = ?", new String[]{instance}, null, null, null)) {
            while (cursor.moveToNext()) {
                records.add(fromCursor(cursor));
            }
        }
        return records;
    }

    /** The instance's Web Push keys ("keys"), or null when none are kept. */
    public final WebPushKeysRecord findRecord(String instance) {
        try (Cursor cursor = this.openHelper.getReadableDatabase().query("keys", new String[]{"instance", "auth", "pubKey", "privKey", "iv"},
                "instance = ?", new String[]{instance}, null, null, null)) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            return new WebPushKeysRecord(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4));
        }
    }

    /** Keeps the instance's Web Push keys, replacing the ones kept before. */
    public final void save(WebPushKeysRecord record) {
        ContentValues values = new ContentValues();
        values.put("instance", record.instance);
        values.put("auth", record.auth);
        values.put("pubKey", record.pubKey);
        values.put("privKey", record.privKey);
        values.put("iv", record.iv);
        this.openHelper.getWritableDatabase().insertWithOnConflict("keys", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
