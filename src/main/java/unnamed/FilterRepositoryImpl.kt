package unnamed

/** The [FilterRepository] the timelines module provides (RegistryBuilder kind 20). */
class FilterRepositoryImpl : FilterRepository
