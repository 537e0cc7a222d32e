package unnamed

/** The content module's pipeline, made when Koin starts (RegistryBuilder kind 1). */
class ContentPipeline
