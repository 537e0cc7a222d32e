package unnamed;

import androidx.media3.datasource.cache.ContentMetadata;
import androidx.media3.datasource.cache.DefaultContentMetadata;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/** A cache entry's metadata in the index file: the count, then each key and its bytes. */
public final class EntrySerializer {
    /** A value longer than this makes the index invalid. */
    private static final int MAX_VALUE_LENGTH = 10 * 1024 * 1024;

    private EntrySerializer() {
    }

    public static DefaultContentMetadata readMetadata(DataInputStream input) throws IOException {
        int count = input.readInt();
        HashMap<String, byte[]> values = new HashMap<>();
        for (int i = 0; i < count; i++) {
            String key = input.readUTF();
            int length = input.readInt();
            if (length < 0 || length > MAX_VALUE_LENGTH) {
                throw new IOException("Invalid value size: " + length);
            }
            byte[] value = new byte[length];
            input.readFully(value);
            values.put(key, value);
        }
        return new DefaultContentMetadata(values);
    }

    public static void writeMetadata(ContentMetadata metadata, DataOutputStream output) throws IOException {
        java.util.Set<Map.Entry<String, byte[]>> entries = ((DefaultContentMetadata) metadata).entrySet();
        output.writeInt(entries.size());
        for (Map.Entry<String, byte[]> entry : entries) {
            output.writeUTF(entry.getKey());
            output.writeInt(entry.getValue().length);
            output.write(entry.getValue());
        }
    }
}
