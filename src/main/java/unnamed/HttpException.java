/*
 * Runtime exception for a Retrofit response; the message reads "HTTP", then the status code and
 * reason, and the code and reason are also kept in fields.
 */
package unnamed;

import java.util.Objects;
import retrofit2.Response;

public class HttpException extends RuntimeException {
   private final int code;
   private final String message;
   public final transient Response response;

   public HttpException(Response response) {
      // A null response throws NullPointerException with "response == null" here, before any field
      // is set.
      super("HTTP " + Objects.requireNonNull(response, "response == null").raw().code() + " " + response.raw().message());
      this.code = response.raw().code();
      this.message = response.raw().message();
      this.response = response;
   }

   public final int getCode() {
      return this.code;
   }
}
