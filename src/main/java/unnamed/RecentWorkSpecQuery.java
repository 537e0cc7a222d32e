/*
 * Run with a SQLiteConnection, reads the workspec rows last enqueued at or after a given bound and
 * stored with state code 2, 3 or 5, newest first, and returns them as a list of CacheEntry
 * objects. The columns are found by name once; then each row is stepped through, and its stored
 * ints and blobs are turned back into WorkManager types by the AdapterConfig and AvatarLoader
 * converters, with the requirement columns gathered into one Constraints. The statement is closed
 * whether the read ends normally or throws.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.work.BackoffPolicy;
import androidx.work.Data;
import androidx.work.OutOfQuotaPolicy;
import androidx.work.impl.utils.NetworkRequestCompat;

import java.util.ArrayList;
import java.util.LinkedHashSet;

/**
 * WorkManager's query of the recently finished work specs (DatabaseTask's last opcode, moved out of
 * that merged database task): a copy of androidx.work's WorkSpecDao query, on its library-internal
 * workspec table and type converters.
 */
public final class RecentWorkSpecQuery implements Function1 {
    /**
     * Lower bound, inclusive, on last_enqueue_time, compared with the stored value as it is, with
     * no conversion.
     */
    public final long argument;

    public RecentWorkSpecQuery(long argument) {
        this.argument = argument;
    }

    private ArrayList loadRecentWorkSpecs(SQLiteConnection db) {
        long since = this.argument;
        // The state filter and the DESC order are done in SQL, so the list comes back filtered and
        // newest first; for a bound of 1000, rows enqueued at 1000 and at 1500 both match, the
        // 1500 one listed first.
        SQLiteStatement statement = db.prepare("SELECT * FROM workspec WHERE last_enqueue_time >= ? AND state IN (2, 3, 5) ORDER BY last_enqueue_time DESC");
        try {
            statement.bindLong(1, since);
            // Each index is resolved by column name once, before any row is read, so the loop
            // below reads by position and does not depend on the order in which SELECT * returns
            // the columns.
            int idIndex = StatementUtils.getColumnIndexOrThrow(statement, "id");
            int stateIndex = StatementUtils.getColumnIndexOrThrow(statement, "state");
            int workerClassNameIndex = StatementUtils.getColumnIndexOrThrow(statement, "worker_class_name");
            int inputMergerClassNameIndex = StatementUtils.getColumnIndexOrThrow(statement, "input_merger_class_name");
            int inputIndex = StatementUtils.getColumnIndexOrThrow(statement, "input");
            int outputIndex = StatementUtils.getColumnIndexOrThrow(statement, "output");
            int initialDelayIndex = StatementUtils.getColumnIndexOrThrow(statement, "initial_delay");
            int intervalDurationIndex = StatementUtils.getColumnIndexOrThrow(statement, "interval_duration");
            int flexDurationIndex = StatementUtils.getColumnIndexOrThrow(statement, "flex_duration");
            int runAttemptCountIndex = StatementUtils.getColumnIndexOrThrow(statement, "run_attempt_count");
            int backoffPolicyIndex = StatementUtils.getColumnIndexOrThrow(statement, "backoff_policy");
            int backoffDelayDurationIndex = StatementUtils.getColumnIndexOrThrow(statement, "backoff_delay_duration");
            int lastEnqueueTimeIndex = StatementUtils.getColumnIndexOrThrow(statement, "last_enqueue_time");
            int minimumRetentionDurationIndex = StatementUtils.getColumnIndexOrThrow(statement, "minimum_retention_duration");
            int scheduleRequestedAtIndex = StatementUtils.getColumnIndexOrThrow(statement, "schedule_requested_at");
            int runInForegroundIndex = StatementUtils.getColumnIndexOrThrow(statement, "run_in_foreground");
            int outOfQuotaPolicyIndex = StatementUtils.getColumnIndexOrThrow(statement, "out_of_quota_policy");
            int periodCountIndex = StatementUtils.getColumnIndexOrThrow(statement, "period_count");
            int generationIndex = StatementUtils.getColumnIndexOrThrow(statement, "generation");
            int nextScheduleTimeOverrideIndex = StatementUtils.getColumnIndexOrThrow(statement, "next_schedule_time_override");
            int nextScheduleTimeOverrideGenerationIndex = StatementUtils.getColumnIndexOrThrow(statement, "next_schedule_time_override_generation");
            int stopReasonIndex = StatementUtils.getColumnIndexOrThrow(statement, "stop_reason");
            int traceTagIndex = StatementUtils.getColumnIndexOrThrow(statement, "trace_tag");
            int backoffOnSystemInterruptionsIndex = StatementUtils.getColumnIndexOrThrow(statement, "backoff_on_system_interruptions");
            int requiredNetworkTypeIndex = StatementUtils.getColumnIndexOrThrow(statement, "required_network_type");
            int requiredNetworkRequestIndex = StatementUtils.getColumnIndexOrThrow(statement, "required_network_request");
            int requiresChargingIndex = StatementUtils.getColumnIndexOrThrow(statement, "requires_charging");
            int requiresDeviceIdleIndex = StatementUtils.getColumnIndexOrThrow(statement, "requires_device_idle");
            int requiresBatteryNotLowIndex = StatementUtils.getColumnIndexOrThrow(statement, "requires_battery_not_low");
            int requiresStorageNotLowIndex = StatementUtils.getColumnIndexOrThrow(statement, "requires_storage_not_low");
            int triggerContentUpdateDelayIndex = StatementUtils.getColumnIndexOrThrow(statement, "trigger_content_update_delay");
            int triggerMaxContentDelayIndex = StatementUtils.getColumnIndexOrThrow(statement, "trigger_max_content_delay");
            int contentUriTriggersIndex = StatementUtils.getColumnIndexOrThrow(statement, "content_uri_triggers");
            ArrayList rows = new ArrayList();
            // step() returns false once no rows remain, so when nothing matches the result is an
            // empty list rather than null.
            while (statement.step()) {
                String id = statement.getText(idIndex);
                // The state column holds an int that AdapterConfig maps to a WorkState; the long
                // from SQLite is narrowed to int first, as for every other small integer column
                // here.
                WorkState state = AdapterConfig.toWorkState((int) statement.getLong(stateIndex));
                String workerClassName = statement.getText(workerClassNameIndex);
                String inputMergerClassName = statement.getText(inputMergerClassNameIndex);
                Data empty = Data.EMPTY;
                // input and output are stored as blobs and rebuilt into Data objects by
                // AvatarLoader.fromByteArray.
                Data input = AvatarLoader.fromByteArray(statement.getBlob(inputIndex));
                Data output = AvatarLoader.fromByteArray(statement.getBlob(outputIndex));
                long initialDelay = statement.getLong(initialDelayIndex);
                long intervalDuration = statement.getLong(intervalDurationIndex);
                long flexDuration = statement.getLong(flexDurationIndex);
                int runAttemptCount = (int) statement.getLong(runAttemptCountIndex);
                BackoffPolicy backoffPolicy = AdapterConfig.toBackoffPolicy((int) statement.getLong(backoffPolicyIndex));
                long backoffDelayDuration = statement.getLong(backoffDelayDurationIndex);
                long lastEnqueueTime = statement.getLong(lastEnqueueTimeIndex);
                long minimumRetentionDuration = statement.getLong(minimumRetentionDurationIndex);
                long scheduleRequestedAt = statement.getLong(scheduleRequestedAtIndex);
                // SQLite has no boolean type: flags are stored as integers and read as true for
                // any nonzero value, so 0 gives false and 1 or 2 give true.
                boolean runInForeground = ((int) statement.getLong(runInForegroundIndex)) != 0;
                OutOfQuotaPolicy outOfQuotaPolicy = AdapterConfig.toOutOfQuotaPolicy((int) statement.getLong(outOfQuotaPolicyIndex));
                int periodCount = (int) statement.getLong(periodCountIndex);
                int generation = (int) statement.getLong(generationIndex);
                long nextScheduleTimeOverride = statement.getLong(nextScheduleTimeOverrideIndex);
                int nextScheduleTimeOverrideGeneration = (int) statement.getLong(nextScheduleTimeOverrideGenerationIndex);
                int stopReason = (int) statement.getLong(stopReasonIndex);
                // trace_tag may be NULL, so it is checked before reading; the other text columns
                // are read without such a check.
                String traceTag = statement.isNull(traceTagIndex) ? null : statement.getText(traceTagIndex);
                // backoff_on_system_interruptions keeps three states: NULL becomes a null Boolean,
                // 0 becomes FALSE and any other value TRUE, passing through a nullable Integer so
                // the NULL case is kept.
                Number backoffOnSystemInterruptionsValue = statement.isNull(backoffOnSystemInterruptionsIndex) ? null : Integer.valueOf((int) statement.getLong(backoffOnSystemInterruptionsIndex));
                Boolean backoffOnSystemInterruptions = backoffOnSystemInterruptionsValue != null ? Boolean.valueOf(backoffOnSystemInterruptionsValue.intValue() != 0) : null;
                NetworkType requiredNetworkType = AdapterConfig.toNetworkType((int) statement.getLong(requiredNetworkTypeIndex));
                // The network request blob is decoded by AdapterConfig next to the plain network
                // type; both go into the Constraints.
                NetworkRequestCompat requiredNetworkRequest = AdapterConfig.toNetworkRequest(statement.getBlob(requiredNetworkRequestIndex));
                boolean requiresCharging = ((int) statement.getLong(requiresChargingIndex)) != 0;
                boolean requiresDeviceIdle = ((int) statement.getLong(requiresDeviceIdleIndex)) != 0;
                boolean requiresBatteryNotLow = ((int) statement.getLong(requiresBatteryNotLowIndex)) != 0;
                boolean requiresStorageNotLow = ((int) statement.getLong(requiresStorageNotLowIndex)) != 0;
                long triggerContentUpdateDelay = statement.getLong(triggerContentUpdateDelayIndex);
                long triggerMaxContentDelay = statement.getLong(triggerMaxContentDelayIndex);
                // content_uri_triggers is a blob that AdapterConfig turns into an
                // insertion-ordered set.
                LinkedHashSet contentUriTriggers = AdapterConfig.toContentUriTriggers(statement.getBlob(contentUriTriggersIndex));
                // The nine requirement columns are gathered into one Constraints, passed as the
                // tenth argument; every other value is passed by position, so the order here must
                // match CacheEntry's parameter order.
                rows.add(new CacheEntry(id, state, workerClassName, inputMergerClassName, input, output, initialDelay, intervalDuration, flexDuration, new Constraints(requiredNetworkRequest, requiredNetworkType, requiresCharging, requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow, triggerContentUpdateDelay, triggerMaxContentDelay, contentUriTriggers), runAttemptCount, backoffPolicy, backoffDelayDuration, lastEnqueueTime, minimumRetentionDuration, scheduleRequestedAt, runInForeground, outOfQuotaPolicy, periodCount, generation, nextScheduleTimeOverride, nextScheduleTimeOverrideGeneration, stopReason, traceTag, backoffOnSystemInterruptions));
            }
            // Closed here on the normal path, before the list is returned.
            statement.close();
            return rows;
        } catch (Throwable th) {
            statement.close();
            throw th;
        }
    }

    @Override
    public final Object invoke(Object obj) {
        // Entry point as a Function1: the argument must be a SQLiteConnection, or the cast throws
        // ClassCastException before any query runs.
        return loadRecentWorkSpecs((SQLiteConnection) obj);
    }
}
