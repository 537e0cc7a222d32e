package unnamed

/**
 * A status row's translation state (StatusViewData.translationState) while it shows a translation:
 * the row binds the translation's content in place of the status' own
 * (StatusDataPreparer), and its menu offers the original again.
 */
data class TranslatedState(@JvmField val translation: StatusTranslation)

/**
 * The row's data as the row shows it: with the translation it shows (its state's, else, for a row
 * built again from the server's or the cache's status, the one the translator still shows for the
 * post), the translation's content stands in the post's (the first commit's conversation rows bind
 * a translation so).
 */
fun withShownTranslation(data: StatusViewData): StatusViewData {
    val translation = (data.translationState as? TranslatedState)?.translation
        ?: org.koin.core.context.GlobalContext.getOrNull()?.getOrNull<TranslationManager>()?.getCachedTranslation(data.status.actionableStatus)
        ?: return data
    return StatusViewDataBuilder(data).apply {
        content = translation.content
        translationState = TranslatedState(translation)
    }.build()
}
