package unnamed

/** The type under which the images module also stores Glide's definition (RegistryBuilder kind 14). */
interface ImageService
