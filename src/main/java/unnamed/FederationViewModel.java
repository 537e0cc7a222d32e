/*
 * Reads federation settings from a JSON object nested under pleroma, metadata and federation into
 * lists of policies and quarantined domains, simple-policy domains grouped by action, reason text
 * per domain, and an exclusions flag. Companion.parse walks the nesting through getChildObject,
 * which yields null at any missing or non-object step, so an absent section leaves its field null,
 * while the two reason maps become empty maps instead. getSimpleReasonsFor then pairs each domain
 * of one action with its reason, and hasWildcardDomain scans all simple-policy domains.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import com.google.gson.JsonObject;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonArray;

public final class FederationViewModel {
    public static final Companion Companion = new Companion(0);
    private final List policies;
    /**
     * Action name to its list of domains, from mrf_simple.
     */
    private final Map simple;
    /**
     * Action name to a map from domain to reason, from mrf_simple_info.
     */
    private final Map simpleReasons;
    private final Boolean exclusions;
    private final List quarantined;
    /**
     * Domain to reason for quarantined domains; parse never leaves it null.
     */
    private final Map quarantinedReasons;

    public FederationViewModel(List list, LinkedHashMap linkedHashMap, Map map, Boolean bool, List list2, Map map2) {
        this.policies = list;
        this.simple = linkedHashMap;
        this.simpleReasons = map;
        this.exclusions = bool;
        this.quarantined = list2;
        this.quarantinedReasons = map2;
    }

    public final Boolean getExclusions() {
        return this.exclusions;
    }

    /**
     * Strips one leading "*." from each domain and reports whether any '*' remains:
     * "*.example.com" does not count, while "bad*.example" and "*.*.example" do. A null or empty
     * map gives false.
     */
    public final boolean hasWildcardDomain() {
        Map map = this.simple;
        if (map == null) {
            map = EmptyMaps.n;
        }
        List arrayList = kotlin.collections.CollectionsKt.flatten(map.values());
        if (arrayList.isEmpty()) {
            return false;
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            if (kotlin.text.StringsKt.contains(kotlin.text.StringsKt.removePrefix((String) it.next(), "*."), '*', false)) {
                return true;
            }
        }
        return false;
    }

    public final List getPolicies() {
        return this.policies;
    }

    public final List getQuarantined() {
        return this.quarantined;
    }

    public final Map getQuarantinedReasons() {
        return this.quarantinedReasons;
    }

    public final Map getSimple() {
        return this.simple;
    }

    /**
     * The key must not be null. Returns null when no simple map exists and an empty list when the
     * action is unknown; otherwise one HostEntry per domain in list order.
     */
    public final ArrayList getSimpleReasonsFor(String str) {
        str.getClass();
        Map map = this.simple;
        if (map != null) {
            Iterable iterable = (List) map.get(str);
            if (iterable == null) {
                iterable = KotlinEmptyList.n;
            }
            ArrayList arrayList = new ArrayList(CollectionSizes.collectionSizeOrDefault(iterable, 10));
            for (Object obj : iterable) {
                Map map2 = this.simpleReasons;
                Map map3 = (Map) map2.get(str);
                // A reason is found only when both the action and the domain have entries; either
                // one missing gives "".
                String str2 = map3 != null ? (String) map3.get(obj) : null;
                if (str2 == null) {
                    str2 = "";
                }
                arrayList.add(new HostEntry((String) obj, str2));
            }
            return arrayList;
        }
        return null;
    }

    public static final class Companion {
        /**
         * The int argument is ignored; the call just runs the private constructor.
         */
        public Companion(int i) {
            this();
        }

        private Companion() {
        }

        /**
         * Returns null when the key is absent or its value is not an object, arrays and JSON null
         * included, so callers can chain lookups and test the result once.
         */
        public static JsonObject getChildObject(JsonObject jsonObject, String str) {
            JsonElement jsonElement = jsonObject.get(str);
            if (jsonElement == null) {
                return null;
            }
            if (!(jsonElement instanceof JsonObject)) {
                jsonElement = null;
            }
            if (jsonElement != null) {
                return jsonElement.getAsJsonObject();
            }
            return null;
        }

        public static FederationViewModel parse(JsonObject jsonObject) {
            jsonObject.getClass();
            JsonObject pleroma = getChildObject(jsonObject, "pleroma");
            Map quarantinedReasons = null;
            JsonObject metadata;
            JsonObject federation;
            // The assignment inside the condition lets one test cover both pleroma and metadata;
            // federation is null if either is missing.
            if (pleroma != null && (metadata = getChildObject(pleroma, "metadata")) != null) {
                federation = getChildObject(metadata, "federation");
            } else {
                federation = null;
            }
            JsonObject mrfSimple = federation != null ? getChildObject(federation, "mrf_simple") : null;
            JsonObject mrfSimpleInfo = federation != null ? getChildObject(federation, "mrf_simple_info") : null;
            JsonObject quarantinedInfo;
            JsonObject quarantinedInstances;
            if (federation != null
                    && (quarantinedInfo = getChildObject(federation, "quarantined_instances_info")) != null) {
                quarantinedInstances = getChildObject(quarantinedInfo, "quarantined_instances");
            } else {
                quarantinedInstances = null;
            }
            List policies = null;
            if (federation != null) {
                // Only an array is read; any other shape leaves policies null rather than failing.
                JsonElement policiesElement = federation.get("mrf_policies");
                if (!(policiesElement instanceof JsonArray)) {
                    policiesElement = null;
                }
                if (policiesElement != null) {
                    EntityConverter.Companion.getClass();
                    policies = EntityConverter.Companion.toStringList(policiesElement);
                }
            }
            LinkedHashMap simple = null;
            if (mrfSimple != null) {
                Set set = mrfSimple.entrySet();
                int capacity = MapUtils.mapCapacity(CollectionSizes.collectionSizeOrDefault(set, 10));
                // Capacity is floored at 16; LinkedHashMap keeps the JSON key order, so actions
                // come out in the order the JSON lists them.
                simple = new LinkedHashMap(capacity < 16 ? 16 : capacity);
                for (Map.Entry entry : (Set<Map.Entry>) set) {
                    String key = (String) entry.getKey();
                    JsonElement value = (JsonElement) entry.getValue();
                    value.getClass();
                    EntityConverter.Companion.getClass();
                    simple.put(key, EntityConverter.Companion.toStringList(value));
                }
            }
            Map simpleReasonsMap = null;
            if (mrfSimpleInfo != null) {
                Set set = mrfSimpleInfo.entrySet();
                int capacity = MapUtils.mapCapacity(CollectionSizes.collectionSizeOrDefault(set, 10));
                simpleReasonsMap = new LinkedHashMap(capacity < 16 ? 16 : capacity);
                for (Map.Entry entry : (Set<Map.Entry>) set) {
                    String key = (String) entry.getKey();
                    JsonElement value = (JsonElement) entry.getValue();
                    value.getClass();
                    // Each action's value goes through parseReasons; a non-object value gives an
                    // empty map for that action instead of an error.
                    simpleReasonsMap.put(key, parseReasons(value));
                }
            }
            Map emptyMap = EmptyMaps.n;
            // A missing mrf_simple_info becomes an empty map, so getSimpleReasonsFor can look up
            // in it without a null check.
            Map simpleReasons = simpleReasonsMap == null ? emptyMap : simpleReasonsMap;
            Boolean exclusions = null;
            if (federation != null) {
                JsonElement exclusionsElement = federation.get("exclusions");
                if (!(exclusionsElement instanceof JsonPrimitive)) {
                    exclusionsElement = null;
                }
                if (exclusionsElement != null) {
                    // Gson's getAsBoolean parses a string primitive, so only text equal to "true",
                    // ignoring case, gives true; a number gives false.
                    exclusions = exclusionsElement.getAsBoolean();
                }
            }
            List quarantined = null;
            if (federation != null) {
                JsonElement quarantinedElement = federation.get("quarantined_instances");
                if (!(quarantinedElement instanceof JsonArray)) {
                    quarantinedElement = null;
                }
                if (quarantinedElement != null) {
                    EntityConverter.Companion.getClass();
                    quarantined = EntityConverter.Companion.toStringList(quarantinedElement);
                }
            }
            // Reasons come from quarantined_instances_info.quarantined_instances, an object
            // separate from the quarantined_instances list read above.
            if (quarantinedInstances != null) {
                quarantinedReasons = parseReasons(quarantinedInstances);
            }
            return new FederationViewModel(policies, simple, simpleReasons, exclusions, quarantined,
                    quarantinedReasons == null ? emptyMap : quarantinedReasons);
        }

        /**
         * Turns an object of domain to detail object into domain to reason text, keeping key
         * order; anything but an object gives EmptyMaps.n.
         */
        public static Map parseReasons(JsonElement jsonElement) {
            if (!(jsonElement instanceof JsonObject)) {
                jsonElement = null;
            }
            if (jsonElement != null) {
                Set set = jsonElement.getAsJsonObject().entrySet();
                int capacity = MapUtils.mapCapacity(CollectionSizes.collectionSizeOrDefault(set, 10));
                LinkedHashMap linkedHashMap = new LinkedHashMap(capacity < 16 ? 16 : capacity);
                Iterator it = set.iterator();
                while (it.hasNext()) {
                    Map.Entry entry = (Map.Entry) it.next();
                    String str = (String) entry.getKey();
                    JsonElement jsonElement2 = (JsonElement) entry.getValue();
                    jsonElement2.getClass();
                    // A detail that is not an object still gets an entry with reason "", so every
                    // key in the input appears in the result: {"a.com":5} gives a.com mapped to
                    // "".
                    if (!(jsonElement2 instanceof JsonObject)) {
                        jsonElement2 = null;
                    }
                    String stringField = null;
                    if (jsonElement2 != null) {
                        JsonObject jsonObject = jsonElement2.getAsJsonObject();
                        EntityConverter.Companion.getClass();
                        stringField = EntityConverter.Companion.getStringField(jsonObject, "reason");
                    }
                    String string = null;
                    if (stringField != null) {
                        // drop the zero-width space prefix
                        string = kotlin.text.StringsKt.removePrefix(stringField, "\u200b");
                    }
                    if (string == null) {
                        string = "";
                    }
                    linkedHashMap.put(str, string);
                }
                return linkedHashMap;
            }
            return EmptyMaps.n;
        }
    }
}
