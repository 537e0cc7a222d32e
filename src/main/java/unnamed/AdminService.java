/*
 * Retrofit service whose methods take a Kotlin Continuation, so Retrofit runs each one as a
 * suspend call. It fetches one account as raw JSON, lists accounts from the v2 admin path, and
 * deletes an account or a post by id through the v1 admin paths.
 */
package unnamed;

import com.google.gson.JsonObject;

import java.util.List;

import kotlin.coroutines.Continuation;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface AdminService {
    @GET("api/v1/accounts/{id}")
    Object getAccount(@Path("id") String str, Continuation<? super JsonObject> continuation);

    @GET("api/v2/admin/accounts")
    Object getAccounts(Continuation<? super List<AccountRecord>> continuation);

    @DELETE("api/v1/admin/accounts/{id}")
    Object deleteAccount(@Path("id") String str, Continuation<? super UnitObject> continuation);

    @DELETE("api/v1/admin/posts/{id}")
    Object deletePost(@Path("id") String str, Continuation<? super UnitObject> continuation);
}
