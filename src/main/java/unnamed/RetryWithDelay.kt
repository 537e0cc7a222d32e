/*
 * Holds a post request's arguments so that invoking it with a delay repeats apiService.post.
 */
package unnamed

class RetryWithDelay(
    private val apiService: ApiService,
    private val apiResponse: ApiResponse2,
    private val delayMillis: RequestSettings,
    private val apiResponse2: RequestTarget,
) {
    suspend operator fun invoke(delay: Long): Any? {
        return apiService.post(apiResponse, delayMillis, apiResponse2, delay)
    }
}
