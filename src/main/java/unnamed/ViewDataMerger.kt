package unnamed

/** A status row's data with what it shows merged in. */
object ViewDataMerger {
    /** [data] showing [translation] in place of the post's content (the row's data as it is without one). */
    @JvmStatic
    fun withTranslation(data: StatusViewData, translation: StatusTranslation?): StatusViewData =
        if (translation == null) data
        else StatusViewDataBuilder(data).apply {
            content = translation.content
            translationState = TranslatedState(translation)
        }.build()
}
