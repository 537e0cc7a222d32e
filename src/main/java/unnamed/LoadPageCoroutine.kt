/*
 * Loads the page for pageId through DraftApi, then passes it to the repository together with the
 * requested target page.
 */
package unnamed

class LoadPageCoroutine(
    private val pageId: Long,
    private val repository: DraftApi,
    private val callback: ScheduledDraftRequest,
    private val source: CursorRef
) {

    suspend operator fun invoke(targetPage: Long): Any? {
        val page = DraftApi.loadPage(source, repository, callback, pageId)
        return repository.applyPage(page, pageId, targetPage)
    }

}
