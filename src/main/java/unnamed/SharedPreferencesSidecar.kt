package unnamed

/** The API module's companion of the shared preferences, made when Koin starts (RegistryBuilder kind 14). */
class SharedPreferencesSidecar
