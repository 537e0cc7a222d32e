/*
 * Builds a ReportService around a proxy admin API that throws on any call, so the only request
 * comes from the lambda passed to performRequest. That lambda throws an HTTP 400 whose body lists
 * a not_found error for id 7. The test expects performRequest to rethrow an HttpException carrying
 * 404 instead.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.google.gson.Gson;
import java.lang.reflect.Proxy;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.ResponseBody;
import org.junit.Test;
import retrofit2.HttpException;
import retrofit2.Response;

/** A Pleroma report call's 400 answer names the report's own error: "not found" becomes a 404. */
public class ReportServiceTest {
    @Test
    public void notFoundEntryOfA400AnswerBecomes404() throws Exception {
        // Any call on the proxy throws AssertionError, so a request sent through the API would
        // fail the test.
        PleromaAdminApi api = (PleromaAdminApi) Proxy.newProxyInstance(PleromaAdminApi.class.getClassLoader(),
                new Class<?>[]{PleromaAdminApi.class}, (proxy, method, args) -> { throw new AssertionError("no request expected"); });
        ReportService reports = new ReportService(api, new EntityConverter(new Gson()), ServerCapabilities.UNKNOWN,
                new Account("example.org", "token", "1", "admin"));
        // A null media type leaves the body untyped; Response.error builds the failed response
        // that HttpException wraps.
        HttpException answer = new HttpException(Response.error(400,
                ResponseBody.create("[{\"id\":\"7\",\"error\":\"not_found\"}]", null)));
        try {
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) ->
                    reports.performRequest("7", cont -> { throw answer; }, c));
            // Reached only if performRequest returns normally instead of throwing.
            fail("the error was not rethrown");
        } catch (HttpException e) {
            assertEquals(404, e.code());
        }
    }
}
