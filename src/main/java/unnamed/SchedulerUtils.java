/*
 * Runs three work-spec queries inside one WorkDatabase transaction, stamps the eligible entries
 * with the current enqueue time, and then hands them to ExecutionListeners. cancelAndReschedule
 * does nothing when the listener list is null or empty. After the transaction closes, listeners
 * whose isEnabledFor() is true get the eligible specs, and those returning false get the cancelled
 * specs.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import androidx.work.Configuration;

public abstract class SchedulerUtils {

    public static final int MAX_PRIORITY = 0;

    static {
        FilterUtils.warn("Schedulers");
    }

    /**
     * All entries in one call get the same System.currentTimeMillis value; an empty list writes
     * nothing.
     */
    public static void scheduleEligible(WorkSpecDao workSpecDao, MiscHelper clock, List<CacheEntry> eligibleWorkSpecs) {
        if (eligibleWorkSpecs.size() > 0) {
            long now = System.currentTimeMillis();
            Iterator it = eligibleWorkSpecs.iterator();
            while (it.hasNext()) {
                workSpecDao.setLastEnqueueTime(now, ((CacheEntry) it.next()).id);
            }
        }
    }

    public static void cancelAndReschedule(Configuration msg, WorkDatabase workDatabase, List<ExecutionListener> privacyListeners) {
        List<CacheEntry> cancelledWorkSpecs;
        List<CacheEntry> eligibleWorkSpecs;
        if (privacyListeners != null && !privacyListeners.isEmpty()) {
            WorkSpecDao workSpecDao = workDatabase.workSpecDao();
            new ArrayList<>();
            // The queries and both stamping passes share this transaction. endTransaction in
            // finally rolls them all back if anything throws before setTransactionSuccessful.
            workDatabase.beginTransaction();
            try {
                AccountRepository2 db = workSpecDao.db;
                AccountRepository2 db2 = workSpecDao.db;
                List<CacheEntry> firstWorkSpecs = (List)Coroutines2.runInTransaction(db, true, false, new ImageTransitionFactory((byte) 22));
                scheduleEligible(workSpecDao, msg.getClock(), firstWorkSpecs);
                cancelledWorkSpecs = (List)Coroutines2.runInTransaction(db2, true, false, new ImageTransitionFactory((byte) 24));
                eligibleWorkSpecs = (List)Coroutines2.runInTransaction(db2, true, false, new ImageTransitionFactory((byte) 26));
                scheduleEligible(workSpecDao, msg.getClock(), eligibleWorkSpecs);
                // The first batch joins the eligible list, so both stamped batches reach the same
                // listeners together.
                eligibleWorkSpecs.addAll(firstWorkSpecs);
                workDatabase.setTransactionSuccessful();
            } finally {
                // Close the transaction
                workDatabase.endTransaction();
            }
            // Reached only after a committed transaction, because an exception skips these calls.
            notifyListeners(eligibleWorkSpecs, privacyListeners, true);
            notifyListeners(cancelledWorkSpecs, privacyListeners, false);
        }
    }

    /**
     * Empty input notifies nobody. Otherwise the list is copied once into an array shared by every
     * listener whose isEnabledFor() matches isEligible.
     */
    public static void notifyListeners(List<CacheEntry> workSpecs, List<ExecutionListener> listeners, boolean isEligible) {
        if (!workSpecs.isEmpty()) {
            CacheEntry[] workSpecsArray = new CacheEntry[workSpecs.size()];
            CacheEntry[] newWorkSpecArray = (CacheEntry[])workSpecs.toArray(workSpecsArray);
            Iterator it = listeners.iterator();

            while(it.hasNext()) {
                ExecutionListener executionListener = (ExecutionListener)it.next();
                if(executionListener.isEnabledFor() == isEligible){
                    executionListener.onExecuted(newWorkSpecArray);
                }
            }
        }
    }
}
