package unnamed

/** MetaStore's name for the one cached load that [SharedPackCache] is (loaded once, until invalidated). */
typealias ScopedRunner<T> = SharedPackCache<T>
