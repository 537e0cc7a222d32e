/*
 * Runs SnapshotRepository over a CacheRepository backed by an in-memory Room database, calling its
 * suspend functions from Java through runBlocking. The first test makes one accepted write and
 * three refused ones, then reads the stored snapshot back through snapshotsFlow. The second saves
 * a status translation and asks for it at the same edit and at another.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.text.SpannedString;

import androidx.room.Room;

import com.fenbevex.tusky.db.AppDatabase;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A snapshot write is refused when the stored one is not the one the writer read, when a newer one
 * is stored, and for an account that keeps no cache; the stored one then still reads back.
 */
@RunWith(RobolectricTestRunner.class)
public class SnapshotRepositoryTest {
    @Test
    public void staleOrRejectedWritesKeepTheStoredSnapshot() throws Exception {
        // A fresh in-memory database per test, closed in finally, so nothing stored carries over
        // to the other test.
        AppDatabase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class).build();
        try {
            // The predicate accepts only account id 7, so account 8 plays the account that keeps
            // no cache.
            SnapshotRepository repo = new SnapshotRepository(new CacheRepository(db, id -> id == 7L, it -> it, () -> null));
            // The key pairs the name "tags" with the stored value's type List<String>.
            // TypeToken.getParameterized builds it at run time, since Java has no class literal
            // for a parameterized type.
            StoredSnapshotKey key = new StoredSnapshotKey("tags", TypeToken.getParameterized(List.class, String.class).getType());
            long now = System.currentTimeMillis();
            // runBlocking's continuation c is handed to the suspend function as its last argument.
            // The Boolean comes back boxed, hence the comparison with true. This first write
            // passes null as the save time it read, and is accepted.
            assertEquals(true, BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> repo.updateSnapshot(7L, key, List.of("a"), now, null, c)));
            // Read at another save time: refused.
            assertEquals(false, BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> repo.updateSnapshot(7L, key, List.of("b"), now + 1, now - 1, c)));
            // Older than the stored one: refused.
            assertEquals(false, BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> repo.updateSnapshot(7L, key, List.of("c"), now - 1000, null, c)));
            // Account 8 fails the id == 7L predicate, so its write is refused.
            assertEquals(false, BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> repo.updateSnapshot(8L, key, List.of("d"), now, null, c)));
            // Only the first emission of the flow is taken. It still holds the first write, its
            // save time now and ["a"], after the three refused writes.
            PagedList read = (PagedList) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> FlowKt.first(repo.snapshotsFlow(7L, key), c));
            assertEquals(new FetchResult(now, List.of("a")), read.source);
            // The read-back items are the account id and the key name.
            assertEquals(List.of(7L, "tags"), read.items);
        } finally {
            db.close();
        }
    }

    /** A stored translation is read back only for the edit of the status it was made from. */
    @Test
    public void storedTranslationMatchesItsEdit() throws Exception {
        AppDatabase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class).build();
        try {
            // Every account passes the predicate here, so only the edit argument decides whether
            // the translation is found.
            SnapshotRepository repo = new SnapshotRepository(new CacheRepository(db, id -> true, it -> it, () -> null));
            StatusTranslation translation = new StatusTranslation(new SpannedString("Hallo"), null, null, Map.of(), "en", "deepl", null);
            // Stored under account 7, status "9", German, provider "deepl" and edit 100.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> repo.saveTranslation(7L, "9", Locale.GERMAN, "deepl", 100L, translation, c));
            StatusTranslation read = (StatusTranslation) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> repo.getTranslation(7L, "9", Locale.GERMAN, "deepl", 100L, c));
            // Compared after trim, so whitespace around the read-back text does not count.
            assertEquals("Hallo", read.content.toString().trim());
            // Same account, status, language and provider, but edit 200, gives null instead of the
            // edit-100 translation.
            assertNull(BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> repo.getTranslation(7L, "9", Locale.GERMAN, "deepl", 200L, c)));
        } finally {
            db.close();
        }
    }
}
