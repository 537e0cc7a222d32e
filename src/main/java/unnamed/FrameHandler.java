/*
 * Declares frame handling, which may throw ParseException2, plus completion and close callbacks.
 */
package unnamed;

public interface FrameHandler {

  void handleFrame(int statusCode, FrameData frame) throws ParseException2;

  void onComplete(RequestInfo request, Context2 context, CompletionCallback callback);

  void close();
}
