package unnamed

/**
 * A status row's translation state (StatusViewData.translationState) while it shows a translation:
 * the row binds the translation's content and content warning in place of the status' own
 * (StatusDataPreparer, shownWarning), and its menu offers the original again.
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

/**
 * The content warning of the row's data as the row shows it: the translation's where it shows one
 * that has its own, else the post's (as the first commit's conversation rows show a translation).
 */
fun shownWarning(data: StatusViewData): String? =
    (data.translationState as? TranslatedState)?.translation?.spoilerText ?: data.status.actionableStatus.spoilerText
