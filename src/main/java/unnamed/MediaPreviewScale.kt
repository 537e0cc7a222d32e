package unnamed

/** The scale of media previews in the timeline; [DEFAULT] draws them at their normal size. */
enum class MediaPreviewScale(@JvmField val scale: Float) {
    DEFAULT(1f),
    ;

    companion object
}
