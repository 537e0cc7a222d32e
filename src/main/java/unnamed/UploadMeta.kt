package unnamed

/** What the caller says about a file it uploads: the size it declares (-1 when it declares none). */
interface UploadMeta {
    fun declaredLength(): Long
}
