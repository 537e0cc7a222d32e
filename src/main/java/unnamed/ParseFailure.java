/*
 * HttpException2 subtype that passes its status text, underlying exception and numeric code
 * unchanged to the superclass.
 */
package unnamed;

public final class ParseFailure extends HttpException2 {
   public ParseFailure(String status, Exception message, int code) {
      super(status, message, code);
   }
}
