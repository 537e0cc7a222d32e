/*
 * Holds ViewModels by string key in insertion order.
 */
package unnamed;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import androidx.lifecycle.ViewModel;

public final class ViewModelStore {

    public final LinkedHashMap<String, ViewModel> map = new LinkedHashMap<>();

    /**
     * The map is copied and emptied first, and only then is each model cleared from the copy, so a
     * model's clear touching the store cannot disturb the iteration.
     */
    public final void clear() {
        LinkedHashMap<String, ViewModel> map = this.map;
        Map copy = MapUtils.toMap(map);
        map.clear();
        for (ViewModel value : (Collection<ViewModel>) copy.values()) {
            value.clear();
        }
    }

    /**
     * Produces the simple class name, "@", the hash in hex and the keys, such as
     * ViewModelStore@ff(keys=[a, b]) for hash 255. A null simple name falls back to
     * "ViewModelStore".
     */
    public final String toString() {
        String str = ReflectionHelper.classOf(ViewModelStore.class).getSimpleName();
        if (str == null) {
            str = "ViewModelStore";
        }
        int iHashCode = hashCode();
        CoroutineUtils.checkRadix(16);
        String hexHash = Integer.toString(iHashCode, 16);
        Set keys = CollectionUtils2.toSet(this.map.keySet());
        return new StringBuilder(str).append("@").append(hexHash).append("(keys=").append(keys).append(")").toString();
    }

}
