/*
 * On each result, removes pending message 2 from the owner's shared pool and sends message 22; the
 * timeline argument is ignored.
 */
package unnamed;

import androidx.media3.common.Timeline;

public final class FrameCallback implements ResultCallback {

    public final ResultOwner owner;

    public FrameCallback(ResultOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(ResultData resultData, Timeline timeline) {
        MessagePool pool = this.owner.state.pool;
        pool.removeMessages(2);
        pool.sendMessage(22);
    }
}
