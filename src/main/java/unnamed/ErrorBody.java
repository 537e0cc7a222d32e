/*
 * Wraps an ApiError for an error response. equals, hashCode and toString use only that field, and
 * create builds an OkHttp ResponseBody from text.
 */
package unnamed;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

public final class ErrorBody {
   private final ApiError error = null;

   public final ApiError getError() {
      return this.error;
   }

   @Override
   public final boolean equals(Object other) {
      // The same instance, or another ErrorBody whose error matches through equalsNullSafe, counts
      // as equal.
      if (this != other) {
         if (!(other instanceof ErrorBody)) {
            return false;
         }

         ErrorBody that = (ErrorBody)other;
         if (!Objects2.equalsNullSafe(this.error, that.error)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final int hashCode() {
      ApiError error = this.error;
      int hash;
      // A null error hashes to 0, so bodies without an error hash alike.
      if (error == null) {
         hash = 0;
      } else {
         hash = error.hashCode();
      }

      return hash;
   }

   @Override
   public final String toString() {
      ApiError error = this.error;
      return "MkErrorBody(error=" + error + ")";
   }

   /**
    * An error answer's body with the given text, as the error mappers build it: OkHttp's
    * ResponseBody.create.
    */
   public static ResponseBody create(String content, MediaType contentType) {
      return ResponseBody.create(content, contentType);
   }
}
