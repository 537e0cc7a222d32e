package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Holds a paged list flow next to a map of local entries keyed by keyMapper, and combines both
 * into flow. entries and count are only changed by replacing the whole value through
 * compare-and-set.
 */
public final class PageCache {

    public final KeyFunction keyMapper;
    public final MutableStateFlow count;
    public final MutableStateFlow entries;
    public final PageSourceFactory pending;
    public final CombinedFlow flow;

    public PageCache(CoroutineScopeHolder scope, int page, KeyFunction mapper, SuspendTaskCoroutine suspendVar) {

        keyMapper = mapper;
        count = StateFactory.create(null);
        entries = StateFactory.create(EmptyMapSingleton.INSTANCE);
        pending = new PageSourceFactory(new AdminActionTask(this, suspendVar, (byte) 15));

        // The second PageConfig value is half the page size, but at least 1. For example, page 20
        // gives 10, and page 1 gives 0, which is raised to 1.
        int half = page / 2;
        if (half < 1) {
            half = 1;
        }

        PageConfig config = new PageConfig(page, half, page, page * 10, 32);

        PageLoader pager = new PageLoader(new SourceLambda((byte) 2, null, pending), null, config);

        ErrorPolicy cachedFlow = Logger2.cacheIn(pager.flow, scope);

        CacheLambda transform = new CacheLambda((byte) 0, null, this);

        flow = new CombinedFlow(cachedFlow, entries, transform);
    }

    public final CombinedFlow getFlow() {
        return flow;
    }

    /**
     * The entries map is emptied before the sources are invalidated, so the combined flow holds no
     * stale entries when the sources reload.
     */
    public final void clear() {

        MutableStateFlow stateFlow = entries;
        EmptyMapSingleton newMap = EmptyMapSingleton.INSTANCE;
        stateFlow.setValue(newMap);

        List copiedList;
        // The list is swapped out under the lock, and its sources are invalidated after the lock
        // is released. Sources registered after the swap are left alone.
        synchronized (pending.lock) {
            copiedList = pending.sources;
            pending.sources = EmptyListSingleton.INSTANCE;
        }

        for (PageSource item : (List<PageSource>) copiedList) {
            if (!item.state.invalid) {
                item.invalidate();
            }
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
            Object key = keyMapper.apply(item);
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
            Object key = keyMapper.apply(item);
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
