/*
 * Checks that the store codec, registered with Gson for Notification.Type only, writes a type as
 * its wire string rather than its constant name, reads that string back to the same constant, and
 * reads JSON null as null.
 */
package com.fenbevex.tusky.components.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.fenbevex.tusky.entity.Notification;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.junit.Test;

public class NotificationTypeCodesTest {
    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(Notification.Type.class, StoreCodec$NotificationTypeCodes.INSTANCE)
            .create();

    @Test
    public void typeIsStoredAsItsPresentationAndNullStaysNull() {
        String json = gson.toJson(Notification.Type.PLEROMA_REPORT, Notification.Type.class);
        // The stored text is the colon form, not the constant name PLEROMA_REPORT.
        assertEquals("\"pleroma:report\"", json);
        assertEquals(Notification.Type.PLEROMA_REPORT, gson.fromJson(json, Notification.Type.class));
        assertNull(gson.fromJson("null", Notification.Type.class));
    }
}
