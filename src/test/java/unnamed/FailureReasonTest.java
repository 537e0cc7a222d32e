/*
 * Checks how FailureReason turns HTTP and network exceptions into reasons, and that fromCode has
 * no reason for 429.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import org.junit.Test;
import retrofit2.HttpException;
import retrofit2.Response;

public class FailureReasonTest {
    private static HttpException http(int code) {
        // Every error response here carries the same empty body, so the cases differ only by
        // status code.
        return new HttpException(Response.error(code, ResponseBody.create("", MediaType.get("text/plain"))));
    }

    @Test
    public void statusCodesGiveTheirReasonOnlyWithDetailedErrors() {
        assertEquals(FailureReason.NOT_FOUND, FailureReason.fromException(http(404), true));
        // Without detailed errors even a 404 falls back to INTERNAL_SERVER_ERROR, and so does the
        // unmapped 418 with them.
        assertEquals(FailureReason.INTERNAL_SERVER_ERROR, FailureReason.fromException(http(404), false));
        assertEquals(FailureReason.INTERNAL_SERVER_ERROR, FailureReason.fromException(http(418), true));
        assertEquals(FailureReason.NO_NETWORK, FailureReason.fromException(new IOException(), false));
        assertNull(FailureReason.fromCode(429));
    }
}
