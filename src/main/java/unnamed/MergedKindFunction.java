/*
 * Applies one of several small operations to an argument, chosen by kind, using the captured
 * target as the second input. Kinds 0 and 1 set a field on an AccountMapper and return it, kind 2
 * chooses a visibility option for a server, kind 3 looks up an account through a Koin scope, and
 * kind 4 adds a preference to two holders. Kind 12 upserts an ApiResponse into a list by id, and
 * every other kind runs a two-pass workspec query. Any throwable raised on the way leaves invoke
 * unwrapped through sneakyThrow.
 */
package unnamed;
import androidx.work.Data;
import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.SQLiteConnection;

import android.app.Dialog;
import android.view.View;

import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;

import com.fenbevex.tusky.AccountActivity;
import com.fenbevex.tusky.entity.Status;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Reflection;
import androidx.work.BackoffPolicy;

/**
 * DispatchFunction2's kinds 0 to 4, 12 and its default (the workspec query), moved out of that
 * merged function: kind picks the branch, target is the captured value and obj the argument.
 */
public final class MergedKindFunction implements Function1 {
    /**
     * Selects the branch in invoke; values not handled by a case all fall to the workspec query.
     */
    public final byte kind;
    /**
     * Captured value whose expected type depends on kind, cast unchecked in each branch, so a
     * mismatched pair fails with ClassCastException only when invoke runs.
     */
    public final Object target;

    public MergedKindFunction(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Casts obj to the type its branch expects and returns the branch result, or
     * UnitObject.instance for kind 4.
     */
    @Override
    public final Object invoke(Object obj) {
        try {
            ArrayList ctx;
            switch (this.kind) {
                case 0:
                    Poll poll = (Poll) this.target;
                    AccountMapper appDocumentsCache = (AccountMapper) obj;
                    // Calling getClass on a null argument throws NullPointerException, so each
                    // branch rejects null before touching it.
                    appDocumentsCache.getClass();
                    appDocumentsCache.poll = ChannelFlows.of(poll);
                    // Returns the same mapper it was given, changed in place rather than copied.
                    return appDocumentsCache;
                case 1:
                    ThemeUtils decorThemeUtils = (ThemeUtils) this.target;
                    AccountMapper updatedMapper = (AccountMapper) obj;
                    updatedMapper.getClass();
                    updatedMapper.theme = decorThemeUtils;
                    return updatedMapper;
                case 2:
                    ComposeStatusData composeStatusData = (ComposeStatusData) this.target;
                    ServerCapabilities serverEntity = (ServerCapabilities) obj;
                    List list = VisibilityOptions.DEFAULTS;
                    serverEntity.getClass();
                    // The option list is built from the server's capabilities and the compose data
                    // before the stored visibility picks from it.
                    ctx = VisibilityOptions.build(serverEntity, true, composeStatusData);
                    Status.Visibility visibility = composeStatusData.visibility;
                    // An UNKNOWN visibility is treated as DIRECT, so select never receives
                    // UNKNOWN.
                    if (visibility == Status.Visibility.UNKNOWN) {
                        visibility = Status.Visibility.DIRECT;
                    }
                    return VisibilityOptions.select(visibility, ctx);
                case 3:
                    Scope scope = (Scope) this.target;
                    String it = (String) obj;
                    it.getClass();
                    // Resolves the instance registered under ServerInfoRepository in the scope and
                    // casts it to AccountLookup before searching by the given string.
                    return ((AccountLookup) scope.get(Reflection.getOrCreateKotlinClass(ServerInfoRepository.class), null, null)).find(it);
                case 4:
                    Splitter splitter = (Splitter) this.target;
                    Preference preference = (Preference) obj;
                    preference.getClass();
                    ((PreferenceScreen) splitter.primary).S(preference);
                    ((ArrayList) splitter.secondary).add(preference);
                    // Both holders in the splitter receive the same preference object.
                    return UnitObject.instance;
                case 12:
                    ApiResponse apiResponse = (ApiResponse) this.target;
                    List responses = (List) obj;
                    responses.getClass();
                    // An empty list can hold no matching id, so it goes straight to
                    // CollectionUtils.plus.
                    if (!responses.isEmpty()) {
                        Iterator iterator = responses.iterator();
                        while (true) {
                            if (!iterator.hasNext()) {
                                // No element matched, so the response is passed to
                                // CollectionUtils.plus with the original list; the list is not
                                // changed in place.
                                ctx = CollectionUtils.plus(responses, apiResponse);
                                break;
                            }
                            Object next = iterator.next();
                            // The first matching id (compared null-safely) switches to replacement
                            // mode, which rebuilds the whole list, so the outer scan stops here.
                            if (DrawerUtils.equalsNullSafe(((ApiResponse) next).id(), apiResponse.id())) {
                                ArrayList arrayList = new ArrayList(CollectionUtils2.sizeOrDefault(responses, 10));
                                // Replaces every element whose id matches, keeping order and size;
                                // for [a(id 1), b(id 2)] and a response with id 2 the result is
                                // [a, response].
                                for (Object item : responses) {
                                    if (DrawerUtils.equalsNullSafe(((ApiResponse) item).id(), apiResponse.id())) {
                                        item = apiResponse;
                                    }
                                    arrayList.add((ApiResponse) item);
                                }
                                return arrayList;
                            }
                        }
                    } else {
                        ctx = CollectionUtils.plus(responses, apiResponse);
                    }
                    return ctx;
                default:
                    WorkSpecQueries workSpecQueries = (WorkSpecQueries) this.target;
                    SQLiteConnection cursorSource = (SQLiteConnection) obj;
                    cursorSource.getClass();
                    SQLiteStatement statement = cursorSource.prepare("SELECT id, state, output, run_attempt_count, generation, required_network_type, required_network_request, requires_charging, requires_device_idle, requires_battery_not_low, requires_storage_not_low, trigger_content_update_delay, trigger_max_content_delay, content_uri_triggers, initial_delay, interval_duration, flex_duration, backoff_policy, backoff_delay_duration, last_enqueue_time, period_count, next_schedule_time_override, stop_reason, worker_class_name FROM workspec WHERE id IN (SELECT work_spec_id FROM workname WHERE name=?)");
                    try {
                        // Binds the single name parameter, so only work specs registered under
                        // that work name are returned.
                        statement.bindText(1, "appUpdatesNow");
                        ArrayMapBase arrayMapBase = new ArrayMapBase(0);
                        ArrayMapBase arrayMapBase2 = new ArrayMapBase(0);
                        // The first pass only collects each distinct id as a key in both maps,
                        // each mapped to an empty list; repeated ids are skipped by containsKey.
                        while (statement.step()) {
                            String string = statement.getText(0);
                            if (!arrayMapBase.containsKey(string)) {
                                arrayMapBase.put(string, new ArrayList());
                            }
                            String string2 = statement.getText(0);
                            if (!arrayMapBase2.containsKey(string2)) {
                                arrayMapBase2.put(string2, new ArrayList());
                            }
                        }
                        // Rewinds the statement so the second loop reads the same rows again from
                        // the start.
                        statement.reset();
                        // Both maps must be filled before the second pass, because each row takes
                        // its lists from them by id.
                        workSpecQueries.fillPrimaryLists(cursorSource, arrayMapBase);
                        workSpecQueries.fillSecondaryLists(cursorSource, arrayMapBase2);
                        ArrayList arrayList2 = new ArrayList();
                        while (statement.step()) {
                            // Column indexes follow the SELECT order, from 0 for id to 23 for
                            // worker_class_name.
                            String id = statement.getText(0);
                            WorkStatus state = AdapterConfig.toState((int) statement.getLong(1));
                            byte[] outputBlob = statement.getBlob(2);
                            Data emptyData = Data.EMPTY;
                            Data output = AvatarLoader.decode(outputBlob);
                            int runAttemptCount = (int) statement.getLong(3);
                            int generation = (int) statement.getLong(4);
                            long initialDelay = statement.getLong(14);
                            long intervalDuration = statement.getLong(15);
                            long flexDuration = statement.getLong(16);
                            BackoffPolicy backoffPolicy = AdapterConfig.toBackoffPolicy((int) statement.getLong(17));
                            long backoffDelayDuration = statement.getLong(18);
                            long lastEnqueueTime = statement.getLong(19);
                            int periodCount = (int) statement.getLong(20);
                            long nextScheduleTimeOverride = statement.getLong(21);
                            int stopReason = (int) statement.getLong(22);
                            String workerClassName = statement.getText(23);
                            NetworkKind networkType = AdapterConfig.toNetworkType((int) statement.getLong(5));
                            NetworkRequestSpec networkRequest = AdapterConfig.toNetworkRequest(statement.getBlob(6));
                            // Integer flag columns count as true when nonzero, so 0 gives false
                            // and any other value gives true.
                            boolean requiresCharging = (int) statement.getLong(7) != 0;
                            boolean requiresDeviceIdle = (int) statement.getLong(8) != 0;
                            boolean requiresBatteryNotLow = (int) statement.getLong(9) != 0;
                            boolean requiresStorageNotLow = (int) statement.getLong(10) != 0;
                            long contentUpdateDelay = statement.getLong(11);
                            long maxContentDelay = statement.getLong(12);
                            LinkedHashSet contentUriTriggers = AdapterConfig.toContentUriTriggers(statement.getBlob(13));
                            // The network, charging, idle, battery, storage, content-delay and
                            // URI-trigger columns are gathered into one Constraints value for the
                            // row.
                            Constraints constraints = new Constraints(networkRequest, networkType, requiresCharging, requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow, contentUpdateDelay, maxContentDelay, contentUriTriggers);
                            Object primaryValue = MapUtils.getValue(arrayMapBase, statement.getText(0));
                            // Every id read here was put into both maps in the first pass, so this
                            // lookup is expected to find a list; a null value throws
                            // NullPointerException.
                            primaryValue.getClass();
                            List primaryList = (List) primaryValue;
                            Object secondaryValue = MapUtils.getValue(arrayMapBase2, statement.getText(0));
                            secondaryValue.getClass();
                            List secondaryList = (List) secondaryValue;
                            // Rows are added in the order the query returns them, each holding the
                            // lists gathered for its id.
                            arrayList2.add(new WorkSpecRow(id, state, output, initialDelay, intervalDuration, flexDuration, constraints, runAttemptCount, backoffPolicy, backoffDelayDuration, lastEnqueueTime, periodCount, generation, nextScheduleTimeOverride, stopReason, primaryList, workerClassName, secondaryList));
                        }
                        return arrayList2;
                    } finally {
                        // Closing in finally releases the statement whether the loops finish or
                        // throw.
                        statement.close();
                    }
            }
        } catch (Throwable thrown) {
            // Rethrows the original throwable itself instead of wrapping it, so callers see the
            // real exception type.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so any Throwable passes through; the
        // RuntimeException return type lets callers write throw at the call site.
        throw (T) thrown;
    }
}
