/*
 * Keeps a list of catalogue entries in one state flow and all their emojis, flattened, in a
 * second, each exposed as a read-only flow. saveInstances writes the entries to SharedPreferences
 * under "instances" as JSON, restores the old value if the write fails, and publishes through
 * updateInstances only after a successful commit. The constructor launches a job in the given
 * scope on the IO dispatcher.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import com.google.gson.JsonObject;
import com.google.gson.JsonArray;

public final class InstanceRepository {
    public final EmojiFetcher api;
    public final CoroutineDispatcher dispatcher;
    public final StateFlow emojisFlow;
    public final MutableStateFlow emojisState;
    public final StateFlow instancesFlow;
    public final MutableStateFlow<List<CatalogueEntry>> instancesState;
    public final ComposeSource lock;
    public final SharedPreferences preferences;
    public final Job syncJob;

    public InstanceRepository(SharedPreferences sharedPreferences, EmojiFetcher emojiFetcher, CoroutineScope flowStatePreference) {
        CoroutineDispatcher defaultDispatcher = Defaults2.DEFAULT;
        CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
        // These getClass calls reject null arguments with a NullPointerException before any state
        // is built.
        emojiFetcher.getClass();
        flowStatePreference.getClass();
        ioDispatcher.getClass();
        this.preferences = sharedPreferences;
        this.api = emojiFetcher;
        this.dispatcher = ioDispatcher;
        EmptyLists emptyList = EmptyLists.INSTANCE;
        this.instancesState = StateFactory.create(emptyList);
        // Callers see these wrapped flows, while the class alone writes through the mutable
        // states.
        this.instancesFlow = ThemeUtils.wrapCallbackFlow(this.instancesState);
        this.emojisState = StateFactory.create(emptyList);
        this.emojisFlow = ThemeUtils.wrapCallbackFlow(this.emojisState);
        this.lock = new ComposeSource();
        this.syncJob = CoroutineLauncher.launch(flowStatePreference, this.dispatcher, null, new SyncBlock((byte) 1, null, this), 2);
    }

    /**
     * Entries are published before emojis, so a collector of both may briefly see new entries with
     * the old emoji list.
     */
    public final void updateInstances(List list) {
        MutableStateFlow stateFlowHolder = this.instancesState;
        stateFlowHolder.getClass();
        stateFlowHolder.setValue(list);
        ArrayList arrayList = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            // Emojis are appended in entry order, e.g. entries with 2 and 3 emojis give 5 emojis,
            // the first entry's two first.
            ListHelpers.addAll(arrayList, ((CatalogueEntry) it.next()).getEmojis());
        }
        MutableStateFlow stateFlowHolder2 = this.emojisState;
        stateFlowHolder2.getClass();
        stateFlowHolder2.setValue(arrayList);
    }

    public final void saveInstances(List list) {
        try {
            FetchError kind = FetchError.STORAGE;
            SharedPreferences sharedPreferences = this.preferences;
            String string;
            String string2;
            try {
                // The stored value is read before writing, so a failed write can put it back.
                string = sharedPreferences.getString("instances", null);
                com.google.gson.Gson gson = new com.google.gson.Gson();
                JsonArray array = new JsonArray();
                // Each entry becomes an object with "domain" and "emojis", the emojis turned into
                // a JSON tree by Gson.
                for (CatalogueEntry info : (List<CatalogueEntry>) list) {
                    JsonObject entry = new JsonObject();
                    entry.addProperty("domain", info.getDomain());
                    entry.add("emojis", gson.toJsonTree(info.getEmojis()));
                    array.add(entry);
                }
                string2 = array.toString();
            } catch (CancellationException e3) {
                throw e3;
            } catch (Exception e4) {
                throw new FederatedEmojiCatalogueException(kind, null, e4, 2);
            }
            try {
                // A false commit is raised inside the try, so it also gets the restore below;
                // being already the catalogue exception, it is rethrown as is.
                if (!sharedPreferences.edit().putString("instances", string2).commit()) {
                    throw new FederatedEmojiCatalogueException(kind, null, null, 6);
                }
            } catch (Exception e) {
                // Restore the previous value before reporting the failure
                try {
                    sharedPreferences.edit().putString("instances", string).commit();
                } catch (Exception e2) {
                    // A failed restore is attached to the first failure as suppressed, unless both
                    // are the same object.
                    if (e2 != e) {
                        ExceptionUtils.addSuppressedSafely(e, e2);
                    }
                }
                // Other failures are wrapped as storage errors with the cause kept.
                if (!(e instanceof CancellationException) && !(e instanceof FederatedEmojiCatalogueException)) {
                    throw new FederatedEmojiCatalogueException(kind, null, e, 2);
                }
                throw e;
            }
            // The flows change only after the commit succeeded.
            updateInstances(list);
        } catch (Throwable thrown) {
            // Anything caught here, including failures from updateInstances, leaves unchanged and
            // undeclared.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
