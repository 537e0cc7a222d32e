package unnamed

/** Sends media uploads. */
interface UploadClient
