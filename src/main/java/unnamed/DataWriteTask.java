/*
 * Writes one frame for a stream on a FrameConnection's writer and returns the unit object whether
 * or not the write succeeds.
 */
package unnamed;

import java.io.IOException;
import okhttp3.internal.http2.ErrorCode;

public final class DataWriteTask implements Provider2 {
    public final FrameConnection connection;
    public final int streamId;
    public final int count;

    public DataWriteTask(FrameConnection connection, int streamId, int count) {
        this.connection = connection;
        this.streamId = streamId;
        this.count = count;
    }

    @Override
    public final Object invoke() {
        FrameConnection connection = this.connection;
        int streamId = this.streamId;
        int count = this.count;
        try {
            // The stream id and count are forwarded as captured at construction, and the third
            // argument is always true.
            connection.writer.sendFrame(streamId, count, true);
            return UnitObject.instance;
        } catch (IOException e) {
            // A failed write closes the connection with a protocol error
            ErrorCode streamErrorCode = ErrorCode.PROTOCOL_ERROR;
            // The same PROTOCOL_ERROR code is passed as both close arguments, and the IOException
            // is handed on as the cause rather than rethrown.
            connection.close(streamErrorCode, streamErrorCode, e);
            return UnitObject.instance;
        }
    }
}
