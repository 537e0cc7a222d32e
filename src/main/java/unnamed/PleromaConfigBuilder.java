package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import okhttp3.RequestBody;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonArray;

public final class PleromaConfigBuilder {

    public static final String GROUP = ":pleroma";
    private static final String GUARD = "\u200b";
    public static final PleromaConfigBuilder INSTANCE = new PleromaConfigBuilder();
    /**
     * Checked only for values that contain a dot, against the part before the first dot; e.g.
     * Pleroma.Web.Endpoint matches Pleroma.
     */
    private static final Set<String> MODULE_PREFIXES = ArrayUtils.asSet(new String[]{"Pleroma", "Phoenix", "Tesla", "Ueberauth", "Swoosh", "Logger", "LoggerBackends"});
    /**
     * Checked only for values without a dot, as a whole; e.g. Oban matches.
     */
    private static final Set<String> MODULES = ArrayUtils.asSet(new String[]{"Oban", "Ueberauth", "ExSyslogger", "ConcurrentLimiter"});
    private static final Gson GSON;

    static {
        // Writes nulls out instead of omitting them, and leaves characters such as < and &
        // unescaped in the body.
        GsonBuilder config = new GsonBuilder();
        config.serializeNulls();
        config.disableHtmlEscaping();
        GSON = config.create();
    }

    private PleromaConfigBuilder() {
    }

    public static RequestBody buildRequest(List configs) {
        JsonObject instance = new JsonObject();
        JsonArray configArray = new JsonArray();
        Iterator it = configs.iterator();
        while (it.hasNext()) {
            JsonElement configEntry = (JsonElement) it.next();
            configArray.add(configEntry);
        }
        instance.add("configs", configArray);
        return toJsonBody(instance);
    }

    public static JsonObject buildConfigEntry(PleromaConfigBuilder builder, String key, JsonArray value) {
        JsonObject instance = new JsonObject();
        instance.addProperty("group", GROUP);
        // The key gains a leading colon, e.g. foo becomes :foo.
        instance.addProperty("key", ":".concat(key));
        instance.add("value", value);
        return instance;
    }

    /**
     * Returns an empty list for anything but a JSON array. Each element is either a bare string,
     * giving a host with an empty reason, or a tuple whose first item is the host string and whose
     * optional second item is the reason. Elements of any other shape, and tuples without a string
     * host, are skipped.
     */
    public static List parseConfigs(JsonElement value) {
        if (value instanceof JsonArray) {
            JsonArray array = value.getAsJsonArray();
            ArrayList result = new ArrayList<>();
            List elements = array.asList();
            int size = elements.size();
            int i = 0;
            while (i < size) {
                JsonElement property = (JsonElement) elements.get(i);
                i++;
                String reason = "";
                HostEntry hostEntry;
                if (property instanceof JsonPrimitive) {
                    hostEntry = new HostEntry(Objects.requireNonNull(property.getAsString()), "");
                } else {
                    List values = getTupleValues(property);
                    if (values != null) {
                        JsonElement domainEntry = (JsonElement) CollectionUtils.getOrNull(0, values);
                        String domain = domainEntry instanceof JsonPrimitive ? domainEntry.getAsString() : null;
                        if (domain != null) {
                            JsonElement reasonEntry = (JsonElement) CollectionUtils.getOrNull(1, values);
                            String reasonValue = reasonEntry instanceof JsonPrimitive ? reasonEntry.getAsString() : null;
                            if (reasonValue != null) {
                                reason = reasonValue;
                            }
                            // Drop the guard marker that normalizeModule may have put in front
                            hostEntry = new HostEntry(domain, StringUtils2.removePrefix(reason, "\u200b"));
                        } else {
                            hostEntry = null;
                        }
                    } else {
                        hostEntry = null;
                    }
                }
                if (hostEntry != null) {
                    result.add(hostEntry);
                }
            }
            return result;
        }
        return EmptyList.INSTANCE;
    }

    /**
     * Inverse of parseConfigs. Each entry becomes a two-item tuple, and its reason is trimmed and
     * may be marked by normalizeModule.
     */
    public static JsonArray toConfigArray(List entries) {
        JsonArray configArray = new JsonArray();
        for (HostEntry entry : (List<HostEntry>) entries) {
            JsonPrimitive host = new JsonPrimitive(entry.getHost());
            String reason = entry.getReason();
            configArray.add(tuple(host, normalizeModule(reason)));
        }
        return configArray;
    }

    public static RequestBody toJsonBody(JsonElement value) {
        String json = GSON.toJson(value);
        // The body is sent as UTF-8 JSON.
        return RequestBodies.create(json, Utils.parseMediaType("application/json; charset=utf-8"));
    }

    /**
     * Each entry becomes a tuple of the key with a leading colon and the value as given. For
     * example, key foo with value true gives {"tuple": [":foo", true]}. Order follows the map's
     * iteration order.
     */
    public static JsonArray mapToTuples(Map map) {
        JsonArray tupleArray = new JsonArray();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            String str = (String) entry.getKey();
            JsonElement entryValue = (JsonElement) entry.getValue();
            JsonElement[] jsonValueArr = {new JsonPrimitive(StringUtils.concat(":", str)), entryValue};
            tupleArray.add(tuple(jsonValueArr));
        }
        return tupleArray;
    }

    /**
     * A single string becomes a one-item list, and an array keeps only its string primitives.
     * Anything else, including null, gives an empty list.
     */
    public static List parseStrings(JsonElement value) {
        if (value instanceof JsonPrimitive) {
            return AppUtils.singletonList(value.getAsString());
        }
        ArrayList result = null;
        if (value instanceof JsonArray) {
            JsonArray array = value.getAsJsonArray();
            result = new ArrayList<>();
            List elements = array.asList();
            int size = elements.size();
            int i = 0;
            while (i < size) {
                JsonElement element = (JsonElement) elements.get(i);
                i++;
                String str = element instanceof JsonPrimitive ? element.getAsString() : null;
                if (str != null) {
                    result.add(str);
                }
            }
        }
        if (result == null) {
            return EmptyList.INSTANCE;
        }
        return result;
    }

    public static JsonPrimitive normalizeModule(String module) {
        // Trims first, so both the check and the output use the trimmed text.
        String raw = StringUtils2.trim(module).toString();

        // Atoms, regexes and known module names get a guard prefix
        boolean needsGuard = StringExtensions.startsWith(raw, false, ":")
                || StringExtensions.startsWith(raw, false, "~r")
                || (StringUtils2.containsChar(raw, '.')
                    ? MODULE_PREFIXES.contains(StringUtils2.substringBefore(raw, '.'))
                    : MODULES.contains(raw));
        return new JsonPrimitive(needsGuard ? "\u200b".concat(raw) : raw);
    }

    /**
     * Returns the items of the object's "tuple" array. It returns null when the value is not an
     * object, or when that member is missing or is not an array.
     */
    public static List getTupleValues(JsonElement tuple) {
        if (tuple instanceof JsonObject) {
            JsonElement tupleElement = tuple.getAsJsonObject().get("tuple");
            if (tupleElement instanceof JsonArray) {
                return CollectionUtils.toList(tupleElement.getAsJsonArray());
            }
        }
        return null;
    }

    /**
     * Items keep their argument order.
     */
    public static JsonObject tuple(JsonElement... values) {
        JsonObject instance = new JsonObject();
        JsonArray valuesArray = new JsonArray();
        for (JsonElement value : values) {
            valuesArray.add(value);
        }
        instance.add("tuple", valuesArray);
        return instance;
    }
}
