package unnamed

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * The Mastodon API. Requests go to the placeholder base URL; the instance comes from the "domain"
 * header or the active account (see PlaceholderHostInterceptor).
 */
interface ApiService {
    @FormUrlEncoded
    @POST("api/v1/apps")
    suspend fun authenticateApp(
        @Header(DOMAIN_HEADER) domain: String,
        @Field("client_name") clientName: String,
        @Field("redirect_uris") redirectUris: String,
        @Field("scopes") scopes: String,
        @Field("website") website: String,
    ): AppCredentials

    @FormUrlEncoded
    @POST("oauth/token")
    suspend fun fetchOAuthToken(
        @Header(DOMAIN_HEADER) domain: String,
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
        @Field("redirect_uri") redirectUri: String,
        @Field("code") code: String,
        @Field("grant_type") grantType: String,
    ): AccessToken

    /** Used at login, before the account is stored. */
    @GET("api/v1/accounts/verify_credentials")
    suspend fun accountVerifyCredentials(
        @Header(DOMAIN_HEADER) domain: String,
        @Header("Authorization") auth: String,
    ): AccountDto

    @GET("api/v1/accounts/verify_credentials")
    suspend fun verifyCredentials(): AccountDto

    companion object {
        const val DOMAIN_HEADER = "domain"
    }
}
