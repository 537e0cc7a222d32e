/*
 * Takes the Koin container the app's start set up and resolves SharedPreferences and DraftDao from
 * it. It checks that the preferences are the application's default instance itself, not an equal
 * copy. It then writes a draft through the DAO, reads it back by the returned id and compares the
 * content, closing the app database afterwards.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.fenbevex.tusky.db.AppDatabase;
import com.fenbevex.tusky.entity.Status;

import java.util.Collections;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.JvmClassMappingKt;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start serves RegistryBuilder's registrations: the default preferences, and the drafts'
 * DAO of the app's database, which keeps a draft.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistryModulesTest {
    @Test
    public void startServesPreferencesAndTheDraftsOfTheDatabase() throws Exception {
        Koin koin = GlobalContext.INSTANCE.get();
        SharedPreferences preferences = koin.get(JvmClassMappingKt.getKotlinClass(SharedPreferences.class), null, null);
        assertSame(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()), preferences);
        // The cast pins the registration to the Room-generated DraftDaoImpl; any other DraftDao
        // implementation fails here with ClassCastException.
        DraftDaoImpl dao = (DraftDaoImpl) koin.get(JvmClassMappingKt.getKotlinClass(DraftDao.class), null, null);
        DraftEntity draft = new DraftEntity(0, 7L, null, "hello", null, true, Status.Visibility.PUBLIC, Collections.emptyList(),
                null, "", false, null, "en", null, null, null, null, null, null, null, 3600, null, null, Collections.emptyList());
        // The database is closed in finally, so it does not stay open even when an assertion
        // fails.
        try {
            // insertOrReplace gives the new row's id as a long, while find takes an int, hence the
            // cast.
            long id = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> dao.insertOrReplace(draft, c));
            DraftEntity read = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> dao.find((int) id, c));
            // hello is the only draft field checked after the round trip.
            assertEquals("hello", read.content);
        } finally {
            ((AppDatabase) koin.get(JvmClassMappingKt.getKotlinClass(AppDatabase.class), null, null)).close();
        }
    }
}
