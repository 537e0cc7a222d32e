package unnamed

import com.google.gson.reflect.TypeToken

/** The account's filters as stored: FiltersViewModel keeps the v1 filters under [FILTERS]. */
interface FilterRepository {
    companion object {
        /** The v1 filters' stored snapshot (a list of LegacyFilter). */
        @JvmField
        val FILTERS = StoredSnapshotKey("filters", object : TypeToken<List<LegacyFilter>>() {}.type)
    }
}
