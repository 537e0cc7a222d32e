/*
 * Sends one keep-alive ping per invoke, on an HTTP/2 connection when type is 1 and otherwise on a
 * web socket. Each branch first checks, under the target's own lock, whether the previous ping was
 * answered, and updates its counters there; the network write happens after the lock is released.
 * An unanswered ping closes or fails the target instead of sending another.
 */
package unnamed;

import java.io.IOException;
import okhttp3.internal.http2.ErrorCode;
import java.net.SocketTimeoutException;
import okio.ByteString;

/**
 * DeferredTask's library kinds: type 1 pings a MultiplexedConnection (OkHttp's HTTP/2 connection),
 * any other type pings a SocketLink (OkHttp's web socket).
 */
public final class ConnectionPingTask implements Provider2 {
   /**
    * Fixed at construction; only the value 1 selects the HTTP/2 branch.
    */
   public final byte type;
   public final Object state;
   /**
    * Returned by every path except the HTTP/2 missing-pong close, which returns -1.
    */
   public final long storageId;

   public ConnectionPingTask(byte type, long storageId, Object state) {
      this.type = type;
      this.state = state;
      this.storageId = storageId;
   }

   public final Object invoke() {
      byte type = this.type;
      long id = this.storageId;
      Object target = this.state;
      boolean matches = false;
      switch (type) {
         case 1: {
            MultiplexedConnection connection = (MultiplexedConnection)target;
            boolean pongMissing;
            // A ping is only sent when every earlier ping got its pong.
            synchronized (connection) {
               // Example: 3 pings sent and 2 pongs received leaves one outstanding, so this run
               // closes the connection rather than sending a fourth.
               if (connection.pongsReceived < connection.pingsSent) {
                  pongMissing = true;
               } else {
                  connection.pingsSent++;
                  pongMissing = false;
               }
            }

            if (pongMissing) {
               ErrorCode code = ErrorCode.PROTOCOL_ERROR;
               connection.close(code, code, null);
               return -1L;
            } else {
               try {
                  connection.writer.ping(1, 0, false);
                  return id;
               } catch (IOException e) {
                  // A failed write closes the connection with the exception as its cause, yet
                  // still returns the id.
                  ErrorCode code = ErrorCode.PROTOCOL_ERROR;
                  connection.close(code, code, e);
                  return id;
               }
            }
         }
         default: {
            SocketLink socket = (SocketLink)target;
            FrameWriter writer;
            int failedPing;
            synchronized (socket) {
               // A failed socket, or one without a writer, sends nothing.
               if (socket.failed) {
                  return id;
               }

               writer = socket.writer;
               if (writer == null) {
                  return id;
               }

               // -1 means the previous ping was answered.
               if (socket.awaitingPong) {
                  failedPing = socket.sentPingCount;
               } else {
                  failedPing = -1;
               }

               socket.sentPingCount++;
               socket.awaitingPong = true;
            }

            if (failedPing != -1) {
               // Example: with pingIntervalMillis 30000 and failedPing 4 the message ends "within
               // 30000ms (after 3 successful ping/pongs)", because the count includes the ping
               // left unanswered.
               SocketLink.fail(
                  socket,
                  new SocketTimeoutException(
                     StringBuilders.appendAndBuild(
                        new StringBuilder("sent ping but didn't receive pong within ")
                           .append(socket.pingIntervalMillis)
                           .append("ms (after "),
                        failedPing - 1,
                        " successful ping/pongs)"
                     )
                  ),
                  null,
                  2
               );
               return id;
            }

            try {
               if (false) {
                  throw (IOException)null;
               }

               ByteString payload = ByteString.EMPTY;
               payload.getClass();
               // Opcode 9 is the WebSocket ping frame, sent here with an empty payload.
               writer.writeFrame(9, payload);
               return id;
            } catch (IOException e) {
               SocketLink.fail(socket, e, null, 2);
               return id;
            }
         }
      }
   }
}
