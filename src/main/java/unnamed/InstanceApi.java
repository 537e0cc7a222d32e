/*
 * Declares Retrofit endpoints for an instance, and every method sends the target host in a
 * "domain" header. Methods taking a Continuation are suspending calls returning Object, while push
 * registration and unregistration return Calls. The generic POSTs accept any endpoint path, with
 * encoded=true so slashes in it are not escaped.
 */
package unnamed;

import com.google.gson.JsonElement;
import kotlin.coroutines.Continuation;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface InstanceApi {
    @POST("api/sw/unregister")
    Call<ResponseBody> unregisterPush(@Header("domain") String domain, @Body RequestBody body);

    /**
     * Same call as requestEndpoint, but the Cache-Control: no-store header keeps the response out
     * of caches.
     */
    @POST("api/{endpoint}")
    @Headers("Cache-Control: no-store")
    Object requestEndpointUncached(@Header("domain") String domain, @Path(encoded = true, value = "endpoint") String endpoint, @Body RequestBody body, Continuation<? super Response<JsonElement>> continuation);

    /**
     * A multipart upload that sends the token in part "i" next to the file, comment and sensitive
     * flag.
     */
    @POST("api/drive/files/create")
    @Multipart
    Object uploadDriveFile(@Header("domain") String domain, @Part("i") RequestBody token, @Part MultipartBody.Part filePart, @Part("comment") RequestBody comment, @Part("isSensitive") RequestBody isSensitive, Continuation<? super Response<JsonElement>> continuation);

    @POST("api/sw/register")
    Call<PushRegistration> registerPush(@Header("domain") String domain, @Body RequestBody body);

    @POST("api/{endpoint}")
    Object requestEndpoint(@Header("domain") String domain, @Path(encoded = true, value = "endpoint") String endpoint, @Body RequestBody body, Continuation<? super Response<JsonElement>> continuation);

    /**
     * The relative path resolves against the base URL, so the host comes from Retrofit
     * configuration.
     */
    @GET(".well-known/nodeinfo")
    Object fetchNodeInfo(@Header("domain") String domain, Continuation<? super NodeInfoIndex> continuation);

    @GET("url")
    Object fetchUrl(@Header("domain") String domain, @Query("url") String url, @Query("lang") String lang, Continuation<? super Response<JsonElement>> continuation);
}
