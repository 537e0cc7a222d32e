/*
 * Gson adapter that writes a notification type as its presentation string and reads that string
 * back through the companion lookup. A JSON null maps to a null type and back. The store codec
 * registers the single shared instance.
 */
package com.fenbevex.tusky.components.store;

import com.google.gson.TypeAdapter;
import com.fenbevex.tusky.entity.Notification;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.JsonToken;
import java.io.IOException;

final class StoreCodec$NotificationTypeCodes extends TypeAdapter {
    public static final StoreCodec$NotificationTypeCodes INSTANCE = new StoreCodec$NotificationTypeCodes();

    private StoreCodec$NotificationTypeCodes() {
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        // Throws NullPointerException at once if no reader is passed.
        reader.getClass();
        // peek() reports a JSON null as NULL
        if (reader.peek() == JsonToken.NULL) {
            // The null token has to be consumed here, or it would still be waiting when the next
            // value is read.
            reader.nextNull();
            return null;
        }
        return Notification.Type.Companion.fromPresentation(reader.nextString());
    }

    @Override
    public final void write(JsonWriter writer, Object value) throws IOException {
        Notification.Type type = (Notification.Type) value;
        writer.getClass();
        if (type == null) {
            writer.nullValue();
        } else {
            writer.value(type.getPresentation());
        }
    }
}
