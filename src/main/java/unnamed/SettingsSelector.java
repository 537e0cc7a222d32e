/*
 * A two-argument operation whose behavior kind selects. Kinds 0 and 1 read one field from instance
 * JSON, returning null when any step is missing or not an object. Other kinds update a
 * SearchLibrary's saved list, returning a copy with a new list rather than changing the given
 * library.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class SettingsSelector implements BinaryOperation {
    public final byte kind;

    public SettingsSelector(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object combine(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // Reads metadata.invitesEnabled from the second object; the first object is only
                // null-checked.
                JsonObject jsonObject = (JsonObject) obj;
                JsonObject jsonObject2 = (JsonObject) obj2;
                String str = PleromaInstanceAdmin.TERMS;
                jsonObject.getClass();
                if (jsonObject2 != null) {
                    JsonElement metadata = jsonObject2.get("metadata");
                    if (metadata != null) {
                        return !(metadata instanceof JsonObject) ? null : metadata.getAsJsonObject().get("invitesEnabled");
                    }
                    return null;
                }
                return null;
            case 1:
                // Walks two nested objects down from the first argument to
                // account_activation_required; the second argument is unused.
                JsonObject jsonObject3 = (JsonObject) obj;
                JsonObject jsonObject4 = (JsonObject) obj2;
                String str2 = PleromaInstanceAdmin.TERMS;
                jsonObject3.getClass();
                JsonElement pleroma = jsonObject3.get("pleroma");
                if (pleroma != null) {
                    JsonElement pleromaMetadata = !(pleroma instanceof JsonObject) ? null : pleroma.getAsJsonObject().get("metadata");
                    if (pleromaMetadata != null) {
                        return !(pleromaMetadata instanceof JsonObject) ? null : pleromaMetadata.getAsJsonObject().get("account_activation_required");
                    }
                    return null;
                }
                return null;
            case 2:
                // Removes every saved entry equal to the given one and keeps the order of the
                // rest.
                SearchLibrary listState = (SearchLibrary) obj;
                SearchQueryEntry searchQueryEntry = (SearchQueryEntry) obj2;
                listState.getClass();
                searchQueryEntry.getClass();
                Iterable<SearchQueryEntry> iterable = listState.saved;
                ArrayList arrayList = new ArrayList();
                for (SearchQueryEntry searchQueryEntry2 : iterable) {
                    if (!DrawerUtils.equalsNullSafe(searchQueryEntry2, searchQueryEntry)) {
                        arrayList.add(searchQueryEntry2);
                    }
                }
                return SearchLibrary.copy(listState, arrayList, null, 2);
            default:
                // Moves the entry to the front; the other entries keep their order and any
                // duplicates of it collapse to one. Example: saved [a, b, c] with entry b gives
                // [b, a, c], and an absent entry d gives [d, a, b, c].
                SearchLibrary listState2 = (SearchLibrary) obj;
                SearchQueryEntry searchQueryEntry3 = (SearchQueryEntry) obj2;
                listState2.getClass();
                searchQueryEntry3.getClass();
                List singletonList = AppUtils.singletonList(searchQueryEntry3);
                Iterable<SearchQueryEntry> iterable2 = listState2.saved;
                ArrayList arrayList2 = new ArrayList();
                for (SearchQueryEntry searchQueryEntry4 : iterable2) {
                    if (!DrawerUtils.equalsNullSafe(searchQueryEntry4, searchQueryEntry3)) {
                        arrayList2.add(searchQueryEntry4);
                    }
                }
                return SearchLibrary.copy(listState2, CollectionUtils.plus(singletonList, arrayList2), null, 2);
        }
    }
}
