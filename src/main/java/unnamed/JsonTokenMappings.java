package unnamed;

import com.google.gson.stream.JsonToken;

public abstract class JsonTokenMappings {
    public static final int[] KINDS;

    static {
        // Maps each JsonToken ordinal to the case SettingsUtils.parseJsonValue reads: 1 object,
        // 2 array, 3 string, 4 boolean, 5 number. Other tokens stay 0 and are refused there.
        int[] map = new int[JsonToken.values().length];
        map[JsonToken.BEGIN_OBJECT.ordinal()] = 1;
        map[JsonToken.BEGIN_ARRAY.ordinal()] = 2;
        map[JsonToken.STRING.ordinal()] = 3;
        map[JsonToken.BOOLEAN.ordinal()] = 4;
        map[JsonToken.NUMBER.ordinal()] = 5;
        KINDS = map;
    }
}
