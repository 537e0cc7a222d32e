package unnamed

import com.google.gson.reflect.TypeToken

/** The type of FiltersViewModel's "filters:v2" snapshot: the v2 filters. */
class FiltersTypeToken : TypeToken<List<PoFilter>>()
