/*
 * Runs one of four operations on its input, picked by the byte kind fixed at construction:
 * returning a holder's thread, returning the simple name of a value's class, counting workspec
 * rows, or loading workspec rows into records. The two database branches each open a cursor, read
 * it, and close it in a finally block before returning. Every throwable raised inside invoke
 * passes through sneakyThrow, which rethrows the original object without wrapping it. The branch
 * works only when the input is of the type that branch casts to.
 */
package unnamed;

import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.impl.utils.NetworkRequestCompat;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import kotlin.jvm.functions.Function1;
import androidx.work.BackoffPolicy;

/**
 * WorkSpecQuery's kinds 2 and up, moved out of it: a thread holder's thread, a value's class name
 * and a copy of androidx.work's WorkSpecDao queries on its library-internal workspec table.
 * Each instance runs one query or mapping, chosen by kind. input must be the type that branch
 * casts to. Otherwise the cast fails and the error propagates.
 */
public final class MergedWorkSpecQuery implements Function1 {
   /**
    * Set once in the constructor and never changed, so every call on an instance takes the same
    * branch of invoke.
    */
   public final byte kind;

   /**
    * The byte is not checked: 2, 3 and 4 select their own cases, and every other value, including
    * 0, 1 and negative bytes, falls to the default branch.
    */
   public MergedWorkSpecQuery(byte kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke(Object input) {
      // This one try covers every branch, so a cast failure or a query error reaches the catch
      // below and is rethrown unchanged.
      try {
         switch (this.kind) {
            case 2: {
               ThreadEntry entry = (ThreadEntry)input;
               int screenId = ThreadScreen.SCREEN_ID;
               // The input must be a ThreadEntry, or the cast on the line above throws
               // ClassCastException.
               return entry.getThread();
            }
            case 3: {
               TaggedItem item = (TaggedItem)input;
               return item.getClass().getSimpleName();
            }
            case 4: {
               Database database = (Database)input;
               // LENGTH(...)<>0 skips rows whose trigger blob is empty. It also skips rows where
               // the column is NULL, because in SQL the comparison then yields NULL rather than
               // true. The state filter leaves out every row whose state is 2, 3 or 5.
               QueryCursor cursor = database.rawQuery(
                  "Select COUNT(*) FROM workspec WHERE LENGTH(content_uri_triggers)<>0 AND state NOT IN (2, 3, 5)"
               );
               int count;
               try {
                  // COUNT(*) returns exactly one row, so moveToNext is normally true; the fallback
                  // of 0 covers a cursor that has no rows. The long is narrowed to int.
                  count = cursor.moveToNext() ? (int)cursor.getLong(0) : 0;
               } finally {
                  // Closing in finally releases the cursor even when moveToNext or getLong throws.
                  cursor.close();
               }
               // The int is autoboxed to an Integer, because invoke returns Object.
               return count;
            }
            // This branch handles every kind other than 2, 3 and 4, not only kinds above 4.
            default: {
               Database database = (Database)input;
               // The query keeps only rows whose state is 0 and whose schedule_requested_at is not
               // -1. Because it uses SELECT *, column positions are looked up by name below and
               // are not assumed.
               QueryCursor cursor = database.rawQuery("SELECT * FROM workspec WHERE state=0 AND schedule_requested_at<>-1");
               ArrayList list;
               try {
                  // All column indexes are resolved once, before the loop, and reused for every
                  // row.
                  int idIndex = ColumnLookup.getColumnIndex(cursor, "id");
                  int stateIndex = ColumnLookup.getColumnIndex(cursor, "state");
                  int workerClassNameIndex = ColumnLookup.getColumnIndex(cursor, "worker_class_name");
                  int inputMergerClassNameIndex = ColumnLookup.getColumnIndex(cursor, "input_merger_class_name");
                  int inputIndex = ColumnLookup.getColumnIndex(cursor, "input");
                  int outputIndex = ColumnLookup.getColumnIndex(cursor, "output");
                  int initialDelayIndex = ColumnLookup.getColumnIndex(cursor, "initial_delay");
                  int intervalDurationIndex = ColumnLookup.getColumnIndex(cursor, "interval_duration");
                  int flexDurationIndex = ColumnLookup.getColumnIndex(cursor, "flex_duration");
                  int runAttemptCountIndex = ColumnLookup.getColumnIndex(cursor, "run_attempt_count");
                  int backoffPolicyIndex = ColumnLookup.getColumnIndex(cursor, "backoff_policy");
                  int backoffDelayDurationIndex = ColumnLookup.getColumnIndex(cursor, "backoff_delay_duration");
                  int lastEnqueueTimeIndex = ColumnLookup.getColumnIndex(cursor, "last_enqueue_time");
                  int minimumRetentionDurationIndex = ColumnLookup.getColumnIndex(cursor, "minimum_retention_duration");
                  int scheduleRequestedAtIndex = ColumnLookup.getColumnIndex(cursor, "schedule_requested_at");
                  int runInForegroundIndex = ColumnLookup.getColumnIndex(cursor, "run_in_foreground");
                  int outOfQuotaPolicyIndex = ColumnLookup.getColumnIndex(cursor, "out_of_quota_policy");
                  int periodCountIndex = ColumnLookup.getColumnIndex(cursor, "period_count");
                  int generationIndex = ColumnLookup.getColumnIndex(cursor, "generation");
                  int nextScheduleTimeOverrideIndex = ColumnLookup.getColumnIndex(cursor, "next_schedule_time_override");
                  int nextScheduleTimeOverrideGenerationIndex =
                     ColumnLookup.getColumnIndex(cursor, "next_schedule_time_override_generation");
                  int stopReasonIndex = ColumnLookup.getColumnIndex(cursor, "stop_reason");
                  int traceTagIndex = ColumnLookup.getColumnIndex(cursor, "trace_tag");
                  int backoffOnSystemInterruptionsIndex =
                     ColumnLookup.getColumnIndex(cursor, "backoff_on_system_interruptions");
                  int requiredNetworkTypeIndex = ColumnLookup.getColumnIndex(cursor, "required_network_type");
                  int requiredNetworkRequestIndex = ColumnLookup.getColumnIndex(cursor, "required_network_request");
                  int requiresChargingIndex = ColumnLookup.getColumnIndex(cursor, "requires_charging");
                  int requiresDeviceIdleIndex = ColumnLookup.getColumnIndex(cursor, "requires_device_idle");
                  int requiresBatteryNotLowIndex = ColumnLookup.getColumnIndex(cursor, "requires_battery_not_low");
                  int requiresStorageNotLowIndex = ColumnLookup.getColumnIndex(cursor, "requires_storage_not_low");
                  int triggerContentUpdateDelayIndex = ColumnLookup.getColumnIndex(cursor, "trigger_content_update_delay");
                  int triggerMaxContentDelayIndex = ColumnLookup.getColumnIndex(cursor, "trigger_max_content_delay");
                  int contentUriTriggersIndex = ColumnLookup.getColumnIndex(cursor, "content_uri_triggers");
                  // The list is created inside the try, so if an index lookup above throws, the
                  // cursor is still closed.
                  list = new ArrayList<>();
                  while (cursor.moveToNext()) {
                     String id = cursor.getString(idIndex);
                     // Integer columns come back as long and are narrowed to int before
                     // CloseHelper maps them to an enum. The same pattern is used for backoff
                     // policy, quota policy and network type.
                     WorkInfoState state = CloseHelper.toWorkInfoState((int)cursor.getLong(stateIndex));
                     String workerClassName = cursor.getString(workerClassNameIndex);
                     String inputMergerClassName = cursor.getString(inputMergerClassNameIndex);
                     byte[] inputBlob = cursor.getBlob(inputIndex);
                     WorkData empty = WorkData.EMPTY;
                     // The input and output blobs are each turned into a data object with
                     // Data.fromByteArray.
                     WorkData inputData = Data.fromByteArray(inputBlob);
                     WorkData outputData = Data.fromByteArray(cursor.getBlob(outputIndex));
                     long initialDelay = cursor.getLong(initialDelayIndex);
                     long intervalDuration = cursor.getLong(intervalDurationIndex);
                     long flexDuration = cursor.getLong(flexDurationIndex);
                     int runAttemptCount = (int)cursor.getLong(runAttemptCountIndex);
                     BackoffPolicy backoffPolicy = CloseHelper.toBackoffPolicy((int)cursor.getLong(backoffPolicyIndex));
                     long backoffDelayDuration = cursor.getLong(backoffDelayDurationIndex);
                     long lastEnqueueTime = cursor.getLong(lastEnqueueTimeIndex);
                     long minimumRetentionDuration = cursor.getLong(minimumRetentionDurationIndex);
                     long scheduleRequestedAt = cursor.getLong(scheduleRequestedAtIndex);
                     // Flags are stored as integers, and any non-zero value counts as true. For
                     // example, 2 gives true and 0 gives false.
                     boolean runInForeground = (int)cursor.getLong(runInForegroundIndex) != 0;
                     QuotaPolicy outOfQuotaPolicy =
                        CloseHelper.toOutOfQuotaPolicy((int)cursor.getLong(outOfQuotaPolicyIndex));
                     int periodCount = (int)cursor.getLong(periodCountIndex);
                     int generation = (int)cursor.getLong(generationIndex);
                     long nextScheduleTimeOverride = cursor.getLong(nextScheduleTimeOverrideIndex);
                     int nextScheduleTimeOverrideGeneration = (int)cursor.getLong(nextScheduleTimeOverrideGenerationIndex);
                     int stopReason = (int)cursor.getLong(stopReasonIndex);
                     // trace_tag may be NULL. isNull is checked first so that a NULL column gives
                     // a null String and getString is not called on it.
                     boolean traceTagNull = cursor.isNull(traceTagIndex);
                     Boolean backoffOnSystemInterruptions = null;
                     String traceTag = traceTagNull ? null : cursor.getString(traceTagIndex);
                     // This column has three possible results: NULL gives a null Boolean, 0 gives
                     // false, and any other value gives true. For example, 1 becomes an Integer of
                     // 1, which becomes TRUE.
                     Integer interruptionsFlag;
                     if (cursor.isNull(backoffOnSystemInterruptionsIndex)) {
                        interruptionsFlag = null;
                     } else {
                        interruptionsFlag = (int)cursor.getLong(backoffOnSystemInterruptionsIndex);
                     }
                     if (interruptionsFlag != null) {
                        backoffOnSystemInterruptions = interruptionsFlag.intValue() != 0;
                     }
                     NetworkType requiredNetworkType =
                        CloseHelper.toNetworkType((int)cursor.getLong(requiredNetworkTypeIndex));
                     // The network request is decoded from a blob, while the network type above
                     // comes from an integer column.
                     NetworkRequestCompat requiredNetworkRequest =
                        CloseHelper.toNetworkRequest(cursor.getBlob(requiredNetworkRequestIndex));
                     boolean requiresCharging = (int)cursor.getLong(requiresChargingIndex) != 0;
                     boolean requiresDeviceIdle = (int)cursor.getLong(requiresDeviceIdleIndex) != 0;
                     boolean requiresBatteryNotLow = (int)cursor.getLong(requiresBatteryNotLowIndex) != 0;
                     boolean requiresStorageNotLow = (int)cursor.getLong(requiresStorageNotLowIndex) != 0;
                     long triggerContentUpdateDelay = cursor.getLong(triggerContentUpdateDelayIndex);
                     long triggerMaxContentDelay = cursor.getLong(triggerMaxContentDelayIndex);
                     // The content URI triggers are also decoded from a blob, into an ordered set.
                     LinkedHashSet contentUriTriggers =
                        CloseHelper.toContentUriTriggers(cursor.getBlob(contentUriTriggersIndex));
                     // The nine constraint columns are grouped into one WorkConstraints value. The
                     // arguments are positional, and the network request comes before the network
                     // type here, which is not the order in which they were read.
                     WorkConstraints constraints = new WorkConstraints(
                        requiredNetworkRequest,
                        requiredNetworkType,
                        requiresCharging,
                        requiresDeviceIdle,
                        requiresBatteryNotLow,
                        requiresStorageNotLow,
                        triggerContentUpdateDelay,
                        triggerMaxContentDelay,
                        contentUriTriggers
                     );
                     // The arguments are positional and must match the WorkSpecRecord constructor.
                     // The constraints go between flexDuration and runAttemptCount, and the last
                     // two are the nullable traceTag and backoffOnSystemInterruptions.
                     list.add(new WorkSpecRecord(
                        id,
                        state,
                        workerClassName,
                        inputMergerClassName,
                        inputData,
                        outputData,
                        initialDelay,
                        intervalDuration,
                        flexDuration,
                        constraints,
                        runAttemptCount,
                        backoffPolicy,
                        backoffDelayDuration,
                        lastEnqueueTime,
                        minimumRetentionDuration,
                        scheduleRequestedAt,
                        runInForeground,
                        outOfQuotaPolicy,
                        periodCount,
                        generation,
                        nextScheduleTimeOverride,
                        nextScheduleTimeOverrideGeneration,
                        stopReason,
                        traceTag,
                        backoffOnSystemInterruptions
                     ));
                  }
               } finally {
                  // Runs after the loop ends or when any row read throws, so the cursor is
                  // released in both cases.
                  cursor.close();
               }
               // Records appear in the order the cursor returned them. If no rows match, the
               // result is an empty list, not null.
               return list;
            }
         }
      } catch (Throwable error) {
         // sneakyThrow never returns because it always throws. The throw keyword here only lets
         // the compiler see that the catch block ends, so invoke needs no return after it.
         throw sneakyThrow(error);
      }
   }

   // Rethrows checked exceptions from the query API without declaring them.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased at runtime, so nothing is checked and the original throwable,
      // checked or unchecked, propagates as it is.
      throw (T) thrown;
   }
}
