package com.fenbevex.tusky.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.room.RoomDatabase;

import com.fenbevex.tusky.entity.Status;

import java.util.Collections;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppDatabaseOpenDelegateTest.SchemaDatabase;
import unnamed.DraftDaoImpl;
import unnamed.DraftEntity;

/**
 * A draft with an attachment goes into AppDatabase's schema through the draft DAO and comes back
 * equal; deleting it leaves nothing. (On SchemaDatabase until AppDatabase_Impl is in the build.)
 */
@RunWith(RobolectricTestRunner.class)
public class DraftAttachmentTest {
    @Test
    public void savesADraftWithAnAttachmentAndReadsItBack() throws Exception {
        SchemaDatabase db = new RoomDatabase.Builder<SchemaDatabase>(Reflection.getOrCreateKotlinClass(SchemaDatabase.class), null,
                (Function0<SchemaDatabase>) SchemaDatabase::new, RuntimeEnvironment.getApplication()).build();
        DraftDaoImpl dao = new DraftDaoImpl(db);
        DraftEntity draft = draft(0);
        try {
            long id = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> dao.insertOrReplace(draft, c));
            DraftEntity read = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> dao.find((int) id, c));
            assertEquals(draft((int) id), read);
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> dao.delete((int) id, c));
            assertNull(BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> dao.find((int) id, c)));
        } finally {
            db.close();
        }
    }

    private static DraftEntity draft(int id) {
        DraftAttachment attachment = new DraftAttachment("content://media/1", "a cat", DraftAttachment.Type.IMAGE, null, null, "0.5,0.5");
        return new DraftEntity(id, 7L, null, "hello", null, true, Status.Visibility.UNLISTED, Collections.singletonList(attachment),
                null, "", false, null, "en", null, null, null, null, null, null, null, 3600, null, null, Collections.emptyList());
    }
}
