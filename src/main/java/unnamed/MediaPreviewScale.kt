package unnamed

/**
 * The scale of media previews in the timeline (ApiHelper's MediaPreviewSize, the "mediaPreviewSize"
 * setting, whose stored string is an entry's [value]); [DEFAULT] draws them at their normal size.
 */
enum class MediaPreviewScale(@JvmField val scale: Float, @JvmField val value: String) {
    DEFAULT(1f, "default"),
    ;

    companion object
}
