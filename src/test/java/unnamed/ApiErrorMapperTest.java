/*
 * Hands ApiErrorMapper.callApi a call that only throws a prepared ApiException, then checks the
 * exception it rethrows. An INTERNAL_ERROR whose info carries a not-found message comes back as
 * 404 with that message. An INVALID_PARAM error keeps its status and gets a message that names the
 * param.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import java.lang.reflect.Proxy;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.ResponseBody;
import org.junit.Test;
import retrofit2.Response;

/** ApiErrorMapper gives a Misskey error the HTTP status its code or message means. */
public class ApiErrorMapperTest {
    /**
     * The InstanceApi proxy throws AssertionError on any method call, so these tests also show
     * that the mapping makes no request.
     */
    private final ApiErrorMapper mapper = new ApiErrorMapper(new MisskeyClient(
            (InstanceApi) Proxy.newProxyInstance(InstanceApi.class.getClassLoader(), new Class<?>[]{InstanceApi.class},
                    (proxy, method, args) -> { throw new AssertionError("no request expected"); }),
            new Gson(), "example.org", "token", EmptyCoroutineContext.INSTANCE, new MisskeyRequestCache()));

    private ApiException mapped(int status, ApiError error) throws Exception {
        // Response.error builds a reply with the given status and a "{}" body; the ApiError
        // carries the Misskey code and its info.
        ApiException thrown = new ApiException(Response.error(status, ResponseBody.create("{}", null)), "admin/update-meta", error);
        try {
            // The lambda throws at once, so callApi only sees the failure and never a result.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) ->
                    mapper.callApi(cont -> { throw thrown; }, c));
        } catch (ApiException e) {
            return e;
        }
        // Reached only if callApi returned normally instead of rethrowing.
        fail("the error was not rethrown");
        return null;
    }

    @Test
    public void internalErrorWithANotFoundMessageBecomes404() throws Exception {
        JsonObject info = new JsonObject();
        JsonObject e = new JsonObject();
        e.addProperty("message", "No such user");
        info.add("e", e);
        // A 500 goes in; the "No such user" message under info.e is what turns it into 404.
        ApiException result = mapped(500, new ApiError("INTERNAL_ERROR", null, null, info));
        assertEquals(404, result.code());
        assertEquals("No such user", result.getError().getMessage());
    }

    @Test
    public void invalidParamKeepsItsStatusAndNamesTheParam() throws Exception {
        JsonObject info = new JsonObject();
        info.addProperty("param", "limit");
        info.addProperty("reason", "too big");
        ApiException result = mapped(400, new ApiError("INVALID_PARAM", null, null, info));
        assertEquals(400, result.code());
        // The message is built from info: param "limit" and reason "too big" give "Invalid param.
        // (limit too big)".
        assertEquals("Invalid param. (limit too big)", result.getError().getMessage());
    }
}
