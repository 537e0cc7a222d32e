package unnamed

/**
 * An image address as InstanceUrlLoader takes it: a full URL, or a path from "/" on the active
 * account's instance. Two models with the same address are the same image to Glide's caches.
 */
data class UrlModel(@JvmField val url: String)
