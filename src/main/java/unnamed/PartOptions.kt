package unnamed

/** The options of an upload's file part (flag bits), with the caller's metadata once built. */
class PartOptions(
    @JvmField val flags: Int,
    @JvmField val meta: UploadMeta? = null,
) {
    fun build(meta: UploadMeta?): PartOptions = PartOptions(flags, meta)
}
