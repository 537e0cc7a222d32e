/*
 * Checks the two factory paths of ApiException. fromResponse parses a JSON error body with Gson
 * into a code and a message. create takes the message directly and leaves the error code null.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import org.junit.Test;
import retrofit2.Response;

public class ApiExceptionTest {
    @Test
    public void errorBodyOfTheReplyGivesCodeAndMessage() {
        Response response = Response.error(400, ResponseBody.create(
                "{\"error\":{\"code\":\"NO_SUCH_NOTE\",\"message\":\"No such note.\"}}",
                MediaType.get("application/json")));
        // The endpoint name passed here appears in the message text.
        ApiException e = ApiException.Factory.fromResponse(response, "notes/show", new Gson());
        assertEquals(400, e.getCode());
        assertEquals("NO_SUCH_NOTE", e.getError().getCode());
        // The message reads "HTTP", the status, "from" and the endpoint, then a colon with the
        // error code and message.
        assertEquals("HTTP 400 from notes/show: NO_SUCH_NOTE No such note.", e.getMessage());
    }

    @Test
    public void unreadableBodyLeavesNoErrorAndCreateKeepsOnlyTheMessage() {
        // An HTML body cannot be parsed as a JSON error, so no ApiError is set and the message
        // stops after the endpoint.
        Response response = Response.error(502, ResponseBody.create("<html>", MediaType.get("text/html")));
        ApiException e = ApiException.Factory.fromResponse(response, "meta", new Gson());
        assertNull(e.getError());
        assertEquals("HTTP 502 from meta", e.getMessage());

        ApiException created = ApiException.Factory.create("admin/emoji/list", 404, "No such emoji: x");
        // create still builds an ApiError, but with a null code.
        assertNull(created.getError().getCode());
        // Unlike fromResponse, there is no colon before the given message.
        assertEquals("HTTP 404 from admin/emoji/list No such emoji: x", created.getMessage());
    }
}
