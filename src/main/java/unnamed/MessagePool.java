/*
 * Wraps a Handler to send, post and remove messages, and hands out MessageWrapper objects that
 * carry the Handler's Message. The wrappers come from one static pool shared by every MessagePool
 * instance: obtain takes the last pooled wrapper, or makes a new one when the pool is empty.
 */
package unnamed;

import android.os.Handler;

import java.util.ArrayList;

public final class MessagePool {
    public static final ArrayList POOL = new ArrayList(50);
    public final Handler handler;

    public MessagePool(Handler handler) {
        this.handler = handler;
    }

    public static MessageWrapper obtain() {
        ArrayList pool = POOL;
        // Locking the shared list stops two threads from removing the same wrapper.
        synchronized (pool) {
            if (pool.isEmpty())
                return new MessageWrapper();

            return (MessageWrapper) pool.remove(pool.size() - 1);
        }
    }

    public final MessageWrapper obtainMessage(int i) {
        MessageWrapper message = obtain();

        message.message = this.handler.obtainMessage(i);
        return message;
    }

    public final MessageWrapper obtainMessage(int what, int arg1, int arg2) {
        MessageWrapper message = obtain();

        message.message = this.handler.obtainMessage(what, arg1, arg2);
        return message;
    }

    public final MessageWrapper obtainMessage(int i, Object obj) {
        MessageWrapper msg = obtain();
        msg.message = this.handler.obtainMessage(i, obj);
        return msg;
    }

    public final void post(Runnable runnable) {
        this.handler.post(runnable);
    }

    public final void removeMessages(int i) {
        Preconditions.checkArgument(i != 0);
        // Handler.removeMessages drops every pending message that has this what code.
        this.handler.removeMessages(i);
    }

    public final void sendMessage(int i) {
        this.handler.sendEmptyMessage(i);
    }
}
