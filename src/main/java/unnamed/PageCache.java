package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import androidx.paging.CachedPagingDataKt;
import androidx.paging.InvalidatingPagingSourceFactory;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Holds a paged list flow next to a map of local entries keyed by keyMapper, and combines both
 * into flow. entries and count are only changed by replacing the whole value through
 * compare-and-set.
 */
public final class PageCache {

    public final Function1 keyMapper;
    public final MutableStateFlow count;
    public final MutableStateFlow entries;
    public final InvalidatingPagingSourceFactory pending;
    public final CombinedFlow flow;
    /** The name the list screens use for flow. */
    public final CombinedFlow items;

    /**
     * suspendVar loads one page: a Kotlin `suspend (String?) -> Any?` (at run time a Function2 that
     * also takes the continuation), given the cursor of the page before and giving an AdminPage.
     */
    public PageCache(CoroutineScope scope, int page, Function1 mapper, Object suspendVar) {

        keyMapper = mapper;
        count = StateFactory.create(null);
        entries = StateFactory.create(EmptyMapSingleton.INSTANCE);
        pending = new InvalidatingPagingSourceFactory(new AdminActionTask(this, suspendVar, (byte) 15));

        // The second PageConfig value is half the page size, but at least 1. For example, page 20
        // gives 10, and page 1 gives 0, which is raised to 1.
        int half = page / 2;
        if (half < 1) {
            half = 1;
        }

        PagingConfig config = new PagingConfig(page, half, false, page, page * 10);

        Pager pager = new Pager(config, null, pending);

        Flow cachedFlow = CachedPagingDataKt.cachedIn(pager.getFlow(), scope);

        CacheLambda transform = new CacheLambda((byte) 0, null, this);

        flow = new CombinedFlow(cachedFlow, entries, transform);
        items = flow;
    }

    public final CombinedFlow getFlow() {
        return flow;
    }

    /** The name some callers use for getFlow. */
    public final CombinedFlow flow() {
        return flow;
    }

    /** The name the screens' refresh actions use for clear. */
    public final void refresh() {
        clear();
    }

    /** The account posts screen's name for refresh (its filter picked, the list loads again). */
    public final void emit() {
        clear();
    }

    /** AdminTrendsActionTask's name for clear (a tab's reload). */
    public final void load() {
        clear();
    }

    /** Another name callers use for clear. */
    public final void invalidate() {
        clear();
    }

    /** The sign-ups screen's name for clear. */
    public final void reset() {
        clear();
    }

    /**
     * The entries map is emptied before the sources are invalidated, so the combined flow holds no
     * stale entries when the sources reload.
     */
    public final void clear() {

        MutableStateFlow stateFlow = entries;
        EmptyMapSingleton newMap = EmptyMapSingleton.INSTANCE;
        stateFlow.setValue(newMap);

        // The factory invalidates every source it made that is still valid, and forgets them, so
        // sources registered after this call are left alone.
        pending.invalidate();
    }

    /** Does add for each of the items in turn. */
    public final void submit(List items) {
        for (Object item : items) {
            add(item);
        }
    }

    /**
     * Records the item's key with a null value, then lowers count by one.
     */
    public final void add(Object item) {
        item.getClass();
        boolean success = false;

        MutableStateFlow stateFlow = entries;
        // This retries until no other writer changed the map between the read and the set. The
        // current map may be an immutable singleton, so it is copied rather than changed in place.
        while (!success) {

            Object flowValue = stateFlow.getValue();
            Map currentMap = (Map) flowValue;
            Object key = keyMapper.invoke(item);
            currentMap.getClass();

            Map newMap;
            if (currentMap.isEmpty()) {
                newMap = Collections.singletonMap(key, null);
                newMap.getClass();
            } else {
                newMap = new LinkedHashMap(currentMap);
                newMap.put(key, null);
            }
            success = stateFlow.compareAndSet(flowValue, newMap);
        }

        success = false;
        MutableStateFlow flow = count;
        while (!success) {

            Object countValue = flow.getValue();
            Integer countInt = (Integer) countValue;
            // A null count stays null, and the count never goes below 0. For example, 3 becomes 2
            // and 0 stays 0.
            if (countInt != null) {
                countInt = countInt - 1;
                if (countInt < 0) {
                    countInt = 0;
                }
            } else {
                countInt = null;
            }
            success = flow.compareAndSet(countValue, countInt);
        }
    }

    /**
     * Works like add, but stores the item itself under its key, replacing any earlier value. count
     * is left unchanged.
     */
    public final void put(Object item) {
        item.getClass();
        boolean success = false;

        MutableStateFlow stateFlow = entries;
        while (!success) {

            Object flowValue = stateFlow.getValue();
            Map currentMap = (Map) flowValue;
            Object key = keyMapper.invoke(item);
            currentMap.getClass();

            Map newMap;
            if (currentMap.isEmpty()) {
                newMap = Collections.singletonMap(key, item);
                newMap.getClass();
            } else {
                newMap = new LinkedHashMap(currentMap);
                newMap.put(key, item);
            }
            success = stateFlow.compareAndSet(flowValue, newMap);
        }
    }
}
