package unnamed

/** A file of a TempFileStore: its [name] there and its [size] in bytes. */
class FileEntry(@JvmField val name: String, @JvmField val size: Long)
