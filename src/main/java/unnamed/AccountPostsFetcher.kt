package unnamed

import com.fenbevex.tusky.entity.Status
import kotlinx.coroutines.sync.Mutex
import retrofit2.HttpException
import java.util.concurrent.CancellationException

/** Fetches one page of an account's posts ([LockedRequest] runs its calls one at a time through [mutex]). */
class AccountPostsFetcher(private val api: ApiService) {
    val mutex = Mutex()

    /**
     * The posts of the account whose id is [query], replies included: below [target]'s cursor when
     * [paginated], else the newest. A failed request comes back as an [ApiFailure].
     */
    suspend fun fetch(target: FetchTarget?, query: String?, paginated: Boolean): ApiResult2<List<Status>> = try {
        val response = api.accountStatuses(query!!, true, if (paginated) target?.cursor else null, null)
        if (!response.isSuccessful) throw HttpException(response)
        ApiSuccess(response.body().orEmpty())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        ApiFailure(ReportError.from(e))
    }
}
