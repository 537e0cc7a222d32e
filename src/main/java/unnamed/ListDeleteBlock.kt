package unnamed

import com.fenbevex.tusky.ListsViewModel
import kotlinx.coroutines.CoroutineScope
import org.koin.core.context.GlobalContext
import retrofit2.HttpException
import kotlin.coroutines.Continuation

/** A list's delete at work: the server's DELETE of the list; a refused one fails as an [HttpException]. */
class ListDeleteBlock(
    @Suppress("unused") private val viewModel: ListsViewModel,
    private val listId: String,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    @Suppress("unused") private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val response = GlobalContext.get().get<ApiService>().deleteList(listId)
        if (!response.isSuccessful) throw HttpException(response)
    }
}
