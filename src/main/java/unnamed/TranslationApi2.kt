package unnamed

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The outside translation servers TranslationManager asks (RegistryBuilder registers it, built on the
 * app's Retrofit): each request goes to the full address the manager gives (a LibreTranslate
 * server's, from the settings, or DeepL's), not to an account's instance.
 */
interface TranslationApi2 {
    /** A LibreTranslate server's languages. */
    @GET
    suspend fun getLanguages(@Url url: String): List<LibreTranslateServerLanguage>

    @POST
    suspend fun translateDeepL(@Url url: String, @Header("Authorization") authorization: String, @Body request: DeepLRequest): DeepLResponse

    @POST
    suspend fun translateLibreTranslate(@Url url: String, @Body request: LibreTranslateRequest): LibreTranslateResponse
}
