/*
 * Acts on one stream id of a bc3 connection, chosen by type. The four-argument constructor ignores
 * the headers and the finished flag and always chooses type 2. Types 0 and 2 call K.u with the id
 * and ErrorCode.CANCEL and then remove the id from M, while type 1 only removes it. Every path
 * returns ErrorMapper3.INSTANCE.
 */
package unnamed;

import java.io.IOException;
import okhttp3.internal.http2.ErrorCode;
import java.util.List;

public final class StreamCancelTask implements Provider2 {
    public final byte type;
    public final bc3 connection;
    public final int streamId;

    public StreamCancelTask(bc3 connection, int streamId, List responseHeaders, boolean out_finished) {
        this.type = (byte) 2;
        this.connection = connection;
        this.streamId = streamId;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0: {
                bc3 http2Connection = connection;
                int i = streamId;
                // Dereferences x first, so a null x throws NullPointerException before any stream
                // work.
                http2Connection.x.getClass();
                try {
                    // Keeps the IOException handler valid for the compiler.
                    if (false) {
                        throw (IOException) null;
                    }
                    // An IOException from this call is swallowed and skips the removal below; the
                    // method still returns normally.
                    http2Connection.K.u(i, ErrorCode.CANCEL);
                    synchronized (http2Connection) {
                        http2Connection.M.remove(i);
                    }
                } catch (IOException unused) {
                }
                return ErrorMapper3.INSTANCE;
            }
            case 1: {
                bc3 http2Connection = connection;
                int i2 = streamId;
                http2Connection.x.getClass();
                // M is changed only while holding the connection's monitor.
                synchronized (http2Connection) {
                    http2Connection.M.remove(i2);
                }
                return ErrorMapper3.INSTANCE;
            }
            default: {
                bc3 http2Connection = connection;
                int i3 = streamId;
                http2Connection.x.getClass();
                try {
                    // Keeps the IOException handler valid for the compiler.
                    if (false) {
                        throw (IOException) null;
                    }
                    http2Connection.K.u(i3, ErrorCode.CANCEL);
                    synchronized (http2Connection) {
                        http2Connection.M.remove(i3);
                    }
                } catch (IOException unused) {
                }
                return ErrorMapper3.INSTANCE;
            }
        }
    }

    /**
     * Takes the type directly; extra is ignored.
     */
    public StreamCancelTask(bc3 connection, int streamId, Object extra, byte type) {
        this.type = type;
        this.connection = connection;
        this.streamId = streamId;
    }
}
