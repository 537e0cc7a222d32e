/*
 * Round-trips a draft that holds one image attachment through an in-memory Room AppDatabase:
 * insert, find by the returned id, compare, delete, then find again and expect null. The DAO's
 * suspending methods are called from Java through runBlocking, and the database is closed even
 * when an assertion fails.
 */
package com.fenbevex.tusky.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.room.Room;

import com.fenbevex.tusky.entity.Status;

import java.util.Collections;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.DraftDaoImpl;
import unnamed.DraftEntity;

/**
 * A draft with an attachment goes into AppDatabase through its draft DAO and comes back equal;
 * deleting it leaves nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class DraftAttachmentTest {
    @Test
    public void savesADraftWithAnAttachmentAndReadsItBack() throws Exception {
        AppDatabase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class).build();
        DraftDaoImpl dao = (DraftDaoImpl) db.draftDao();
        // Built with id 0, and the real row id is taken from what insertOrReplace returns.
        DraftEntity draft = draft(0);
        try {
            long id = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> dao.insertOrReplace(draft, c));
            DraftEntity read = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> dao.find((int) id, c));
            // The expected draft is rebuilt with the stored id, so the comparison covers every
            // other field, the attachment included.
            assertEquals(draft((int) id), read);
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> dao.delete((int) id, c));
            assertNull(BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> dao.find((int) id, c)));
        } finally {
            db.close();
        }
    }

    /**
     * Gives the same field values for any id, so two calls differ only in the id.
     */
    private static DraftEntity draft(int id) {
        DraftAttachment attachment = new DraftAttachment("content://media/1", "a cat", DraftAttachment.Type.IMAGE, null, null, "0.5,0.5");
        return new DraftEntity(id, 7L, null, "hello", null, true, Status.Visibility.UNLISTED, Collections.singletonList(attachment),
                null, "", false, null, "en", null, null, null, null, null, null, null, 3600, null, null, Collections.emptyList());
    }
}
